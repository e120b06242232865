/*
 * Records the order-number-copied analytics event with the current state and a null third
 * argument, shows a confirmation message only on older Android versions, and returns the state
 * unchanged.
 */
package app.payment2

import android.os.Build
import app.cards.analytics.OrderAnalyticsEvents
import app.state2.ActionContext
import com.valvotra.bnpl.presentation.module.resultUI.OnCloseCallbackParams

class CopyOrderNumberCoroutine(private val owner: OrderDetailsViewModel) {
    suspend operator fun invoke(context: ActionContext<OrderDetailsViewModelState>): OrderDetailsViewModelState {
        owner.trackAnalyticsEvent(OrderAnalyticsEvents.orderNumberCopied, context.state, null)

        // Only Android 12L and older get the in-app confirmation popup
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
            // The message key goes to the result navigator with default close-callback parameters.
            owner.resultNavigator.showMessage("order_number_copied_success_popup", OnCloseCallbackParams.DEFAULT)
        }
        return context.state
    }
}
