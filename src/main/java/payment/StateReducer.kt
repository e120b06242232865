package payment

import androidx.core.os.bundleOf
import app.handlers.actionBucket
import app.profile.lifecycle.BankAppOpenSuccess
import app.profile.lifecycle.LoadResultIntent
import app.profile.lifecycle.OpenBankUrlEvent
import app.profile.lifecycle.SbpBanksArgsFactory
import app.profile.lifecycle.SbpBanksFragmentArgs
import app.profile.lifecycle.SbpNotInstalledErrorAction
import app.profile.lifecycle.SbpPage
import app.profile.lifecycle.SbpPageLoaded
import app.profile.lifecycle.SbpResultState
import app.profile.lifecycle.SbpStatusLoaded
import app.resultscreen.ReloadAction
import app.state2.ActionBucket
import app.state2.Failure
import app.state2.Loading
import app.state2.Ready
import com.valvotra.bnpl.R
import com.valvotra.bnpl.presentation.module.resultUI.OnCloseCallbackParams
import data.model.EarlyRepaymentSbpRequest
import data.model.OptionSbpDto
import data.model.PaymentOptionSbpRequest
import data.model.PaymentSbpDto
import data.model.SpecialSbpDto
import dependencies.DependencyHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import sbpbanks.CloseSbpBanksEvent
import sbpbanks.SbpPaymentFailed
import sbpbanks.ShowBankAppNotInstalled
import timber.log.Timber

/**
 * For `app.profile.lifecycle.SbpEventHost`: the handlers of a store, by [kind] (1: the SBP bank list).
 * The bank list opens an SBP payment on the server for the screen's order: a chosen option (its `optionId`, with the
 * payments, date and special it covers) through `payment_option_sbp`, else the order's payment (its `paymentId`)
 * through `early_repayment_sbp`; the page the server returns lists the banks. A failed request closes the list.
 * Once the bank's app has opened, the payment's status is asked (`payment_sbp/{payment_id}/status`) until it is
 * final: paid refreshes the orders and closes the list with the success screen's config (with fines, their own
 * screen), which closes to the orders list to reload; any other final status says the payment failed and closes it.
 */
class StateReducer(private val deps: DependencyHolder, private val kind: Int) {

    val buckets: List<ActionBucket>
        get() = when (kind) {
            1 -> sbpBanks()
            else -> error("no store of kind $kind")
        }

    private fun sbpBanks() = listOf(
        actionBucket<SbpResultState, LoadResultIntent>(LoadResultIntent::class) {
            val args = SbpBanksArgsFactory.fromSavedStateHandle(deps.savedStateHandle)
            val scope: CoroutineScope = this
            val job = scope.launch {
                val page = runCatching { openPayment(args) }
                dispatch(SbpPageLoaded(page))
            }
            state.copy(content = Loading.INSTANCE, job = job)
        },
        actionBucket<SbpResultState, SbpPageLoaded>(SbpPageLoaded::class) { loaded ->
            loaded.page.fold(
                { state.copy(content = Ready(it.redirectUrl), paymentId = it.paymentId, job = null) },
                {
                    Timber.e(it)
                    state.copy(content = Failure(it), job = null, effect = CloseSbpBanksEvent())
                },
            )
        },
        actionBucket<SbpResultState, OpenBankUrlEvent>(OpenBankUrlEvent::class) { state },
        actionBucket<SbpResultState, BankAppOpenSuccess>(BankAppOpenSuccess::class) {
            val paymentId = state.paymentId
            if (paymentId == null || state.job?.isActive == true) return@actionBucket state
            val orderId = SbpBanksArgsFactory.fromSavedStateHandle(deps.savedStateHandle).orderId
            val scope: CoroutineScope = this
            val job = scope.launch {
                while (true) {
                    delay(STATUS_INTERVAL_MS)
                    val status = runCatching {
                        deps.clientApi.getPaymentSbpStatus(deps.authHolder.clientId, orderId, paymentId).payment.statusCode.lowercase()
                    }.onFailure { Timber.e(it) }.getOrNull()
                    if (status != null && status in FINAL_STATUSES) {
                        dispatch(SbpStatusLoaded(status))
                        break
                    }
                }
            }
            state.copy(job = job)
        },
        actionBucket<SbpResultState, SbpStatusLoaded>(SbpStatusLoaded::class) { loaded ->
            if (loaded.status != "paid") return@actionBucket state.copy(job = null, effect = SbpPaymentFailed())
            val args = SbpBanksArgsFactory.fromSavedStateHandle(deps.savedStateHandle)
            deps.orders.refreshOrders()
            val screenId = if (args.isWithFines) "fine_pay_success_sbp_screen_popup_v2.0.0" else "pay_success_sbp_screen_popup"
            val params = OnCloseCallbackParams(
                navigateBackStackEntryId = R.id.ordersFragment,
                onBackAction = ReloadAction.RELOAD_AND_SEND_ANALYTICS_EVENT,
                dataParams = bundleOf("orderId" to args.orderId),
            )
            val components = deps.resultScreens.prepare(screenId = screenId, params = null).getOrNull()
            state.copy(job = null, effect = CloseSbpBanksEvent(deps.resultConfigBuilder.buildResultConfig(components, params)))
        },
        actionBucket<SbpResultState, SbpNotInstalledErrorAction>(SbpNotInstalledErrorAction::class) {
            state.copy(effect = ShowBankAppNotInstalled())
        },
    )

    private suspend fun openPayment(args: SbpBanksFragmentArgs): SbpPage =
        if (args.optionId.isNotEmpty()) {
            val request = PaymentOptionSbpRequest(
                args.bindingId,
                args.paymentId?.let { listOf(PaymentSbpDto(it)) },
                OptionSbpDto(args.optionId, args.newPaymentDate?.date),
                args.specialId?.let(::SpecialSbpDto),
            )
            deps.clientApi.setPaymentOptionSbp(args.orderId, request).let { SbpPage(it.paymentId, it.redirectUrl) }
        } else {
            val request = EarlyRepaymentSbpRequest(args.paymentId, args.bindingId)
            deps.clientApi.earlyRepaymentSbpWithResult(deps.authHolder.clientId, args.orderId, request)
                .let { SbpPage(it.earlyRepaymentId, it.redirectUrl) }
        }

    private companion object {
        const val STATUS_INTERVAL_MS = 2_000L
        val FINAL_STATUSES = setOf("paid", "error", "rejected", "cancelled")
    }
}
