/*
 * Produces a countdown button for an optional deadline through its invoke operator, reading the
 * button colours from ColorConstants and the time text and final button from ScreenContent.
 */
package app.login

import app.designsystem.ColorConstants
import app.text2.ButtonUiConfig
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlin.time.Clock
import kotlin.time.Instant

public class PollLoop(
    private val store: ScreenContent,
) {
    // Emits a countdown button once per second until the deadline passes, then the default button.
    public suspend operator fun invoke(collector: FlowCollector<ButtonUiConfig>, deadline: Instant?) {
        // With no deadline there is nothing to count down, so the default button is emitted
        // immediately.
        if (deadline == null) {
            collector.emit(store.deeplinkParam)
            return
        }
        while (true) {
            // Remaining time is recomputed from the clock on every pass, so time spent in emit or
            // delay is not accumulated. A deadline 2.5 s away yields about 2.5 s, 1.5 s and 0.5 s,
            // then the default button.
            val remaining = deadline - Clock.System.now()
            if (remaining <= Duration.ZERO) {
                collector.emit(store.deeplinkParam)
                return
            }
            val formatted = store.priceFormatter.format(remaining)
            val button = ButtonUiConfig(
                formatted,
                ColorConstants.primaryFirst,
                ColorConstants.primaryThird
            )

            collector.emit(button)
            delay(1.toDuration(DurationUnit.SECONDS))
        }
    }
}
