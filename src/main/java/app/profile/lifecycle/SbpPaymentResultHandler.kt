/*
 * Checks an SBP payment's status and routes the outcome. A paid status refreshes orders and opens
 * a success screen. Any other status, or a failed request, posts a PaymentResultEffect side effect
 * to the store. The status request runs on the repository's dispatcher. Screen arguments such as
 * orderId are parsed from the saved state handle each time they are read.
 */
package app.profile.lifecycle

import androidx.core.os.bundleOf
import androidx.lifecycle.SavedStateHandle
import com.valvotra.bnpl.R
import com.valvotra.bnpl.presentation.module.resultUI.OnCloseCallbackParams
import common.CloseAction
import dependencies.DependencyHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import model.PaymentStatusInfo
import mvi.StoreScope
import navigation.showScreen
import orders.OrdersRefresher
import router.Router
import status.StatusRepository
import status.StatusRequest
import status.StatusResponse

class SbpPaymentResultHandler(
    private val state: DependencyHolder,
    private val session: SbpPaymentSession,
    private val callback: StoreScope,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val dataStore = state.savedStateHandle as SavedStateHandle

        val repository: StatusRepository = state.paymentStatusRepository as SbpStatusRepository
        val params = PaymentParams(
            orderId = SbpResultArgs.fromSavedStateHandle(dataStore).orderId,
            sbpPaymentId = session.payment.paymentId(),
        )

        // withContext runs the StatusRequest block on repository.dispatcher. Only a StatusResponse
        // result carries payment status data.
        val optionResult = withContext(repository.dispatcher, StatusRequest(repository, params, null))

        // There are three outcomes. A StatusResponse with "paid" continues below. A StatusResponse
        // with another status, such as "pending", posts an effect carrying that status. Any other
        // result posts an effect built with the option flag and 1.
        if (optionResult !is StatusResponse || (
                    optionResult.data as PaymentStatusInfo
                    ).status.value != "paid") {
            if (optionResult is StatusResponse) {
                callback.postSideEffect(
                    PaymentResultEffect(
                        (optionResult.data as PaymentStatusInfo).status.value,
                        SbpResultArgs.fromSavedStateHandle(dataStore).isOptionPayment,
                    ),
                )
                return
            }
            callback.postSideEffect(
                PaymentResultEffect(SbpResultArgs.fromSavedStateHandle(dataStore).isOptionPayment, 1),
            )
            return
        }

        (state.ordersRefresher as OrdersRefresher).refresh()

        // The isFinePay flag from the arguments picks which success screen name is shown.
        val screenName = if (SbpResultArgs.fromSavedStateHandle(dataStore).isFinePay) {
            "fine_pay_success_sbp_screen_popup_v2.0.0"
        } else {
            "pay_success_sbp_screen_popup"
        }

        (state.navigator as Router).showScreen(
            screenName,
            OnCloseCallbackParams(
                actionId = R.id.exitAction,
                desetraActionName = CloseAction.RELOAD_AND_SEND_ANALYTICS_EVENT,
                nestedPopupIds = bundleOf(
                    "orderId" to SbpResultArgs.fromSavedStateHandle(dataStore).orderId,
                ),
            ),
        )
    }
}
