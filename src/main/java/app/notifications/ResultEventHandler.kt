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
import app.result3.RedesignScreenContent
import app.galvetec.ButtonClickHandler
import app.state2.Action
import app.state2.Ready
import app.state2.Resource
import app.ui.util.FragmentUtils
import app.viewmodel4.StateViewModel
import auth.AuthState
import com.valvotra.bnpl.presentation.module.result.redesign.RedesignResultConfig
import com.valvotra.bnpl.presentation.module.result.redesign.RedesignResultFragment
import com.valvotra.bnpl.presentation.module.resultUI.base.BaseScreenUiFragment
import com.valvotra.bnpl.presentation.module.sbp.SbpBanksFragment
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import zaltafen.sdk.auth.view.ZaltaFenButton
import timber.log.Timber

/**
 * One collector shared by many flows: selector picks the branch and fixes the runtime type
 * expected of target and value, so a wrong pairing fails with a ClassCastException on the first
 * emission.
 */
class ResultEventHandler(val target: Any, val selector: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (selector) {
            0 -> (target as NotificationRepository).refreshUnreadState()
            1 -> {
                val orderRepository = target as OrderRepository
                if ((value as AuthState).isAuthorized) {
                    orderRepository.refreshWithLoading(true)
                } else {
                    orderRepository.orders.value = OrdersReady(emptyList())
                }
            }
            2 -> {
                val resource = value as Resource<*>?
                if (resource is Ready<*>) {
                    val popupContent = (resource.data as RedesignScreenContent).popupResultScreenContent
                    if (popupContent != null) {
                        ((target as RedesignResultFragment).buttonsProvider.value as ButtonClickHandler).onButtonClick(popupContent.autoCloseButton)
                    }
                }
            }
            3 -> {
                val params = value as ButtonActionParams?
                val buttonConfig = params?.buttonConfig
                val orderId = params?.orderId
                if (params != null && buttonConfig != null) {
                    val action = buttonConfig.action
                    if (action != null) {
                        val url = action.url
                        val appAction = action.appAction
                        if (url != null || appAction != null || action.deepLinkUrl != null) {
                            val fragment = target as BaseScreenUiFragment
                            // The primary nav host is the grandparent fragment when present, otherwise the parent.
                            val primaryNavHost = fragment.parentFragment?.parentFragment ?: fragment.parentFragment
                            val primaryNavController = primaryNavHost?.findNavController()
                            val analyticsAction = fragment.getAnalyticsSource().createButtonAction(buttonConfig, null)
                            val closeParams = fragment.getScreenConfig().onCloseCallbackParams
                            val errors = StringBuilder()
                            // Never true here, since the enclosing check already requires at least
                            // one of url, appAction or deepLinkUrl; any text gathered below turns
                            // the click into an ErrorAction.
                            if (action.url == null && appAction == null && action.deepLinkUrl == null) {
                                errors.append("any actions in ActionConfig are null\n")
                            }
                            // Navigation actions dereference primaryNavController with !!, so a
                            // missing controller is recorded as an error first to keep those
                            // branches from throwing.
                            if (appAction != null && appAction.isRequiredPrimaryController() && primaryNavController == null) {
                                errors.append("appAction != null && primaryNavController is null")
                            }
                            val deepLinkUrl = action.deepLinkUrl
                            // A non-blank deep link always makes the action an ErrorAction, even
                            // when url or appAction is also set, because any error text takes
                            // precedence.
                            if (deepLinkUrl != null && !deepLinkUrl.isBlank()) {
                                errors.append("deepLink action is not yet implemented")
                            }
                            val errorText = errors.toString()
                            // Order of precedence is errors, then appAction, then url, then
                            // deepLinkUrl; a button with both appAction and url navigates by
                            // appAction only.
                            val clickAction: Action = if (!errorText.isBlank()) {
                                ErrorAction(errorText)
                            } else if (appAction != null) {
                                when (appAction) {
                                    // TRY_AGAIN and CONTINUE close the screen and do not need the
                                    // primary controller.
                                    ButtonType.TRY_AGAIN, ButtonType.CONTINUE ->
                                        CloseAction(analyticsAction, closeParams?.analyticsEvent, closeParams)
                                    ButtonType.GO_PROFILE ->
                                        GoToProfileAction(analyticsAction, closeParams?.analyticsEvent, primaryNavController!!)
                                    ButtonType.GO_SHOP ->
                                        GoToShopsAction(analyticsAction, closeParams?.analyticsEvent, primaryNavController!!)
                                    ButtonType.GO_MAIN_SCREEN ->
                                        GoToMainScreenAction(analyticsAction, closeParams?.analyticsEvent, primaryNavController!!)
                                    ButtonType.GO_ORDER_INFO_SCREEN -> {
                                        // Without an order id the button falls back to the main
                                        // screen rather than failing; the back stack is logged to
                                        // help trace how the id was lost.
                                        if (orderId == null) {
                                            Timber.Forest.e("Cannot build GoOrderInfoScreenAction. OrderId is null. GoMainScreenAction is built instead of.\nbackStack=" + BackStackFormatter.format(primaryNavController!!))
                                            GoToMainScreenAction(analyticsAction, closeParams?.analyticsEvent, primaryNavController)
                                        } else {
                                            GoToOrderInfoScreenAction(primaryNavController!!, closeParams?.analyticsEvent, orderId, analyticsAction)
                                        }
                                    }
                                    ButtonType.AUTHORIZATION ->
                                        GoToAuthorizationAction(analyticsAction, closeParams?.analyticsEvent, primaryNavController!!)
                                    ButtonType.LOYALTY_DELIVERY_ALFA_CARD ->
                                        LoyaltyDeliveryAlfaCardAction(primaryNavController!!, closeParams?.analyticsEvent, orderId, analyticsAction)
                                    ButtonType.CANCEL ->
                                        CancelAction(analyticsAction, closeParams?.analyticsEvent, primaryNavController!!)
                                    else -> {
                                        Timber.Forest.w("Unsupported buttonAction=" + appAction + " CloseAction is built instead of.")
                                        CloseAction(analyticsAction, closeParams?.analyticsEvent, closeParams)
                                    }
                                }
                            } else if (action.url != null) {
                                val actionUrl = action.url!!
                                UrlAction(primaryNavController!!, closeParams?.analyticsEvent, actionUrl, analyticsAction)
                            } else if (action.deepLinkUrl != null) {
                                action.deepLinkUrl!!
                                ErrorAction("deepLink action is not yet implemented")
                            } else {
                                ErrorAction("any actions in ActionConfig are null")
                            }
                            // An ErrorAction only logs; nothing is sent to the event store and no
                            // result is delivered.
                            if (clickAction is ErrorAction) {
                                Timber.Forest.w("Cannot setup clickListener for buttonConfig=" + buttonConfig + "\nError descriptions are " + clickAction.errorDescription)
                            } else {
                                val buttonText = buttonConfig.text.toString()
                                var callbackParams = fragment.getScreenConfig().onCloseCallbackParams
                                // An empty Bundle is attached when dataParams is missing so the
                                // clicked-button details and screen id below always have somewhere
                                // to go.
                                if (callbackParams != null && callbackParams.dataParams == null) {
                                    callbackParams = callbackParams.copy(dataParams = Bundle())
                                }
                                if (callbackParams != null) {
                                    val dataParams = callbackParams.dataParams
                                    if (dataParams != null) {
                                        // The url is recorded only when the click resolved to a
                                        // UrlAction; otherwise it stays null even if the config
                                        // had one.
                                        val clickedUrl = if (clickAction is UrlAction) clickAction.url else null
                                        dataParams.putParcelable("resultClickedByButtonParams", BaseScreenUiFragment.ResultButtonParams(buttonText, appAction, clickedUrl))
                                        dataParams.putString("resultShowedScreenId", fragment.getScreenConfig().screenId)
                                    }
                                }
                                Timber.Forest.d("TA_VALVOTRA click by " + buttonConfig + "\n  onCloseCallbackParams=" + callbackParams + "\n Action=" + clickAction)
                                val backStackEntryId = callbackParams?.navigateBackStackEntryId
                                // The action is dispatched before any result is delivered, for
                                // every non-error action, whatever the back stack target.
                                fragment.getEventStore().actionEvents.g(clickAction)
                                // With no target entry id, the close result goes through the
                                // fragment result API; other actions return no result here.
                                if (backStackEntryId == null) {
                                    if (clickAction is CloseAction || clickAction is CancelAction) {
                                        // A single step back with no receiver fragment is handled
                                        // by the parent's manager; every other case uses the
                                        // activity's manager so listeners higher up receive it.
                                        val fragmentManager = if (callbackParams != null && callbackParams.navigateBackSteps == 1 && callbackParams.receiverResultFragment == null) {
                                            fragment.parentFragmentManager
                                        } else {
                                            fragment.requireActivity().supportFragmentManager
                                        }
                                        fragmentManager.c0(bundleOf("TA_VALVOTRA_RESULT_CALLBACK_PARAMS" to callbackParams), "TA_VALVOTRA_RESULT_ON_CLOSE")
                                    }
                                } else if (clickAction is CloseAction || clickAction is CancelAction) {
                                    val navController = fragment.findNavController()
                                    // Look for the target entry in the primary controller first, then in the fragment's own one.
                                    val primaryEntry = primaryNavController?.let { controller ->
                                        controller.currentBackStack.value
                                            .firstOrNull { it.destination.id == backStackEntryId }
                                            ?.also { controller.popBackStack(backStackEntryId, false) }
                                    }
                                    val backStackEntry = primaryEntry
                                        ?: navController.currentBackStack.value
                                            .firstOrNull { it.destination.id == backStackEntryId }
                                            ?.also { navController.popBackStack(backStackEntryId, false) }
                                    // The result is stored on the target entry's SavedStateHandle
                                    // after popping, so the destination reads it when it resumes.
                                    if (backStackEntry != null) {
                                        Timber.Forest.d("TA_VALVOTRA found backStackEntry=" + backStackEntry.destination + " set backStackResult")
                                        backStackEntry.savedStateHandle.c(callbackParams, "TA_VALVOTRA_RESULT_BACKSTACK_ON_CLOSE")
                                    } else {
                                        // When no controller holds the entry nothing is popped and
                                        // no result is delivered; both back stacks are logged to
                                        // show where it was expected.
                                        val primaryBackStack = if (primaryNavController != null) BackStackFormatter.format(primaryNavController) else null
                                        TimberParams.logWithParams(
                                            Timber.Forest,
                                            "TA_VALVOTRA cannot return result by click button",
                                            emptyArray<Any>(),
                                            mapOf(
                                                *arrayOf(
                                                    "onCloseCallBack" to callbackParams,
                                                    "primaryNavControllerBackStack" to primaryBackStack,
                                                    "navControllerBackStack" to BackStackFormatter.format(navController)
                                                )
                                            )
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
            4 -> {
                val resource = value as Resource<*>?
                val clientInfoFlow = (target as LoyaltyPromoViewModel).clientInfoFlow
                // Any state other than Ready, including loading and error, clears the client info
                // to null.
                var result: ClientInfo? = null
                if (resource is Ready<*>) {
                    result = resource.data as ClientInfo?
                }
                clientInfoFlow.value = result
            }
            5 -> {
                val config = value as RedesignResultConfig?
                val fragment = target as SbpBanksFragment
                val supportFragmentManager = fragment.requireActivity().supportFragmentManager
                // The result is posted on the activity's manager before closing, so it is
                // delivered even though this fragment is being removed; config may be null.
                supportFragmentManager.c0(bundleOf("SBP_BANKS_RESULT_CONFIG" to config), "SBP_BANKS_REQUEST_KEY")
                FragmentUtils.close(fragment)
            }
            6 -> {
                // Only true shows the stub; false leaves the current view as it is.
                if (value as Boolean) {
                    val stubView = (target as StubPairBinding).second
                    stubView.showStub(stubView.customStub)
                }
            }
            7 -> {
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
                // Only true hides the actions; false leaves them as they are.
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
