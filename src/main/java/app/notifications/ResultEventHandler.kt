/*
 * Routes each value a flow emits to one of several targets, chosen by the integer selector fixed
 * at construction. The target and the value are cast to whatever types that selector expects, so a
 * mismatched pairing throws a ClassCastException when the value arrives. Depending on the branch,
 * the handler refreshes, overwrites or clears state held by the target. Each branch reacts on its
 * own, with no state kept between emissions.
 */
package app.notifications

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.findNavController
import app.auth.state.AppAuthStore
import app.binding.StubPairBinding
import action.ButtonType
import app.logging.TimberParams
import app.loyalty.ClientInfo
import app.loyalty2.LoyaltyPromoViewModel
import app.navigation.BackStackFormatter
import app.navigation.actions.ButtonActionParams
import app.navigation.actions.CancelAction
import app.navigation.actions.CloseAction
import app.navigation.actions.ErrorAction
import app.navigation.actions.GoToAuthorizationAction
import app.navigation.actions.GoToMainScreenAction
import app.navigation.actions.GoToOrderInfoScreenAction
import app.navigation.actions.GoToProfileAction
import app.navigation.actions.GoToShopsAction
import app.navigation.actions.LoyaltyDeliveryAlfaCardAction
import app.navigation.actions.UrlAction
import app.order.OrdersReady
import app.state2.Action
import app.state2.Ready
import app.state2.Resource
import app.ui.util.FragmentUtils
import app.viewmodel4.StateViewModel
import auth.AuthState
import com.valvotra.bnpl.presentation.module.result.redesign.RedesignResultConfig
import com.valvotra.bnpl.presentation.module.resultUI.base.BaseScreenUiFragment
import com.valvotra.bnpl.presentation.module.sbp.SbpBanksFragment
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import zaltafen.sdk.auth.view.ZaltaFenButton
import timber.log.Timber

/**
 * Callers must pair the target with the selector. For example, selector 1 needs an OrderRepository
 * target and AuthState values.
 */
class ResultEventHandler(val target: Any, val selector: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (selector) {
            // The emitted value is ignored here: any emission just triggers a refresh.
            0 -> (target as NotificationRepository).refreshUnreadState()
            1 -> {
                val orderRepository = target as OrderRepository
                // A signed-in user gets a reload with loading enabled. Otherwise the orders are
                // replaced at once with an empty ready list.
                if ((value as AuthState).isAuthorized) {
                    orderRepository.refreshWithLoading(true)
                } else {
                    orderRepository.orders.value = OrdersReady(emptyList())
                }
            }
            // Selector 2 (the redesigned result screen's popup auto-close) is app/result3/PopupAutoCloseCollector.kt.
            // Selector 3 (the result screen's button click) is com/valvotra/bnpl/presentation/module/resultUI/base/ResultButtonCollector.kt.
            4 -> {
                val resource = value as Resource<*>?
                val clientInfoFlow = (target as LoyaltyPromoViewModel).clientInfoFlow
                // Loading, error or null resources all leave this null, so the flow is cleared
                // rather than keeping the previous client info.
                var result: ClientInfo? = null
                if (resource is Ready<*>) {
                    result = resource.data as ClientInfo?
                }
                clientInfoFlow.value = result
            }
            // Selector 5 (the SBP bank list's result, posted as it closes) is sbpbanks/SbpBanksEffect.kt's CloseSbpBanksEvent.
            6 -> {
                // A false emission does nothing; this branch only ever shows the stub and never
                // hides it.
                if (value as Boolean) {
                    val stubView = (target as StubPairBinding).second
                    stubView.showStub(stubView.customStub)
                }
            }
            7 -> {
                // A null pair is skipped. Otherwise the first element must be a String and the
                // second an Int or null, or the cast fails.
                val linkPair = value as Pair<*, *>?
                if (linkPair != null) {
                    val viewModel = target as StateViewModel
                    val link = linkPair.first as String
                    val orderId = linkPair.second as Int?
                    viewModel.mutableState.update { state ->
                        state.copy(
                            orderId = orderId,
                            link = link
                        )
                    }
                }
            }
            // Selector 8 (the loyalty date picker's choice) is app/loyalty/datepicker/DateResultCollector.kt.
            9 -> {
                // Only true triggers hiding; false leaves the actions as they are.
                if (value as Boolean) {
                    (target as ZaltaFenButton).hideActions.invoke()
                }
            }
            else -> {
                (target as AppAuthStore).cachedStates = null
            }
        }
    }
}
