/*
 * Two-argument composable callback that reruns LocationReceiver.render with the enabled flag,
 * modifier and two longs captured at construction. It ignores the flags it is invoked with.
 */
package app.preview

import app.location.LocationReceiver
import androidx.compose.ui.Modifier
import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.updateChangedFlags

class ComponentPreviewLambda(
    val enabled: Boolean,
    val modifier: Modifier,
    val firstValue: Long,
    val secondValue: Long,
    val changed: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, flags: Int) {
        // Sets the low bit, which Compose reads as forcing the callee to run instead of skipping.
        val forcedFlags = changed or 1
        val resultUpdated = updateChangedFlags(forcedFlags)
        LocationReceiver.render(
            enabled,
            modifier,
            firstValue,
            secondValue,
            composer,
            resultUpdated,
        )
    }
}
