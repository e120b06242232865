/*
 * A one-argument callback whose kind picks the target: 0 sends an error-screen action, and any
 * other value sends an analytics event.
 */
package app.orders

import com.valvotra.bnpl.analytics.AnalyticsEventParameters
import app.cards.analytics.AnalyticsEvent

// Routes report analytics and error events to the correct destination.
internal class ReportHandler(
    private val owner: OrderCardOption,
    private val kind: Int,
) : (Any) -> Unit {
    override fun invoke(value: Any) {
        when (kind) {
            // The casts throw if the value's type does not match the kind.
            0 -> owner.screenState.send(ShowErrorScreenAction(value as Throwable))
            else -> owner.analytics.send(AnalyticsEvent(AnalyticsEventParameters(value as String)))
        }
    }
}
