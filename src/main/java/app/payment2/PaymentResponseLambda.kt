/*
 * Runs the purchase request for an option and, on success, pushes a completion screen chosen by
 * the option's subtype. The request returns a Kotlin Result. Both success and failure launch
 * optionBuyEnded through the event sink, but only success can navigate.
 */
package app.payment2

import com.valvotra.bnpl.data.local.entity.option.OptionDate
import com.valvotra.bnpl.data.local.entity.option.OptionLoyalty
import com.valvotra.bnpl.data.local.entity.option.OptionShift
import com.valvotra.bnpl.data.local.entity.option.OptionSplit
import app.loyalty2.BuyOptionParams
import app.state2.ActionContext
import app.state2.launch
import app.screen2.ErrorBase
import app.selvirex.ScreenType
import kotlinx.coroutines.CoroutineScope
import timber.log.Timber

class PaymentResponseLambda(
    private val viewModel: OrderDetailsViewModel,
    private val purchase: BuyOptionParams,
    private val eventSink: ActionContext<*>,
    private val loyalty: OptionLoyalty,
    private val owner: OrderPaymentViewModel,
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        val result = viewModel.resultNavigator(purchase)
        val owner = this.owner
        if (!result.isFailure) {
            val paymentDate = result.getOrNull()
            eventSink.launch(::optionBuyEnded)
            // Options that are none of Date, Shift or Split get no completion screen.
            if (loyalty is OptionDate) {
                owner.pushScreen(ScreenType.DateBuyCompletedScreen)
            } else if (loyalty is OptionShift) {
                // A shift completion needs the payment date from the response. When it is null,
                // the error is only logged at debug level and no screen is pushed.
                if (paymentDate == null) {
                    val error = ErrorBase("paymentDate missing in payment response", null)
                    Timber.d(error)
                } else {
                    owner.pushScreen(ScreenType.ShiftBuyCompletedScreen)
                }
            } else if (loyalty is OptionSplit) {
                owner.pushScreen(ScreenType.SplitBuyCompletedScreen)
            }
        }
        // A Result is either a failure or not, so exactly one of the two optionBuyEnded launches
        // runs for each response.
        val error = result.exceptionOrNull()
        if (error != null) {
            eventSink.launch(::optionBuyEnded)
        }
    }
}
