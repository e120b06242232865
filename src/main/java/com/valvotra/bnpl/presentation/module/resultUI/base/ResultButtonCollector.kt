package com.valvotra.bnpl.presentation.module.resultUI.base

import action.ButtonType
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import app.logging.logWithParams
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
import app.navigation.backStackString
import app.state2.Action
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

/**
 * The result screen's button click (kind 3 of the merged `app/notifications/ResultEventHandler.kt`, moved here): the
 * clicked button's action becomes a store action of the screen (close, navigation, link), and a close returns the
 * screen's close parameters to the screen below.
 */
class ResultButtonCollector(val target: BaseScreenUiFragment) : FlowCollector<ButtonActionParams?> {
    override suspend fun emit(value: ButtonActionParams?) {
        val params = value
        val buttonConfig = params?.buttonConfig
        val orderId = params?.orderId
        if (params != null && buttonConfig != null) {
            val action = buttonConfig.action
            if (action != null) {
                val url = action.getUrl()
                val appAction = action.appAction
                if (url != null || appAction != null || action.getDeepLinkUrl() != null) {
                    val fragment = target
                    // The primary nav host is the grandparent fragment when present, otherwise the parent.
                    val primaryNavHost = fragment.parentFragment?.parentFragment ?: fragment.parentFragment
                    val primaryNavController = primaryNavHost?.findNavController()
                    val analyticsAction = fragment.analyticsSource.createButtonAction(buttonConfig, null)
                    val closeParams = fragment.getScreenConfig().onCloseCallbackParams
                    val errors = StringBuilder()
                    // Never true here, since the enclosing check already requires at least
                    // one of url, appAction or deepLinkUrl; any text gathered below turns
                    // the click into an ErrorAction.
                    if (action.getUrl() == null && appAction == null && action.getDeepLinkUrl() == null) {
                        errors.append("any actions in ActionConfig are null\n")
                    }
                    // Navigation actions dereference primaryNavController with !!, so a
                    // missing controller is recorded as an error first to keep those
                    // branches from throwing.
                    if (appAction != null && appAction.isRequiredPrimaryController && primaryNavController == null) {
                        errors.append("appAction != null && primaryNavController is null")
                    }
                    val deepLinkUrl = action.getDeepLinkUrl()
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
                                    Timber.Forest.e("Cannot build GoOrderInfoScreenAction. OrderId is null. GoMainScreenAction is built instead of.\nbackStack=" + primaryNavController!!.backStackString())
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
                    } else if (action.getUrl() != null) {
                        val actionUrl = action.getUrl()!!
                        UrlAction(primaryNavController!!, closeParams?.analyticsEvent, actionUrl, analyticsAction)
                    } else if (action.getDeepLinkUrl() != null) {
                        action.getDeepLinkUrl()!!
                        ErrorAction("deepLink action is not yet implemented")
                    } else {
                        ErrorAction("any actions in ActionConfig are null")
                    }
                    // An ErrorAction only logs; nothing is sent to the event store and no
                    // result is delivered.
                    if (clickAction is ErrorAction) {
                        Timber.Forest.w("Cannot setup clickListener for buttonConfig=" + buttonConfig + "\nError descriptions are " + clickAction.errorDescription)
                    } else {
                        val buttonText = buttonConfig.getText().toString()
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
                        fragment.eventStore.store.dispatchAction(clickAction)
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
                                fragmentManager.setFragmentResult("TA_VALVOTRA_RESULT_ON_CLOSE", bundleOf("TA_VALVOTRA_RESULT_CALLBACK_PARAMS" to callbackParams))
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
                                backStackEntry.savedStateHandle["TA_VALVOTRA_RESULT_BACKSTACK_ON_CLOSE"] = callbackParams
                            } else {
                                // When no controller holds the entry nothing is popped and
                                // no result is delivered; both back stacks are logged to
                                // show where it was expected.
                                val primaryBackStack = primaryNavController?.backStackString()
                                Timber.Forest.logWithParams(
                                    "TA_VALVOTRA cannot return result by click button",
                                    emptyArray<Any?>(),
                                    mapOf(
                                        *arrayOf(
                                            "onCloseCallBack" to callbackParams,
                                            "primaryNavControllerBackStack" to primaryBackStack,
                                            "navControllerBackStack" to navController.backStackString()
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
}
