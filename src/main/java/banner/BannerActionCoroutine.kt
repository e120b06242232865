/*
 * Handles a press on a banner button held in the ActionContext. The button's action is tried in a
 * fixed order: a web URL first, then a deep link, and only when neither exists its AppAction.
 * Navigation goes either through the owner's requestGateway or through the button state's
 * navigator. Several outcomes end by sending RetryEffect through the context.
 */
package banner

import app.actions.AppAction
import app.deeplink.DeepLinkParser
import app.navigation4.OpenWebView
import app.state2.ActionContext
import com.valvotra.bnpl.R
import timber.log.Timber
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope

class BannerActionCoroutine(
    private val context: ActionContext<*>,
    private val owner: OrderDetailsNavigator,
) {

    /**
     * Expects context.action to be a BannerButtonState; any other action type throws
     * ClassCastException at the first cast.
     */
    suspend fun invokeSuspend(scope: CoroutineScope) {
        val button = (context.action as BannerButtonState).config
        val webUrl = button.action?.getUrl()
        val deepLink = button.action?.getDeepLinkUrl()

        when {
            webUrl != null -> {
                owner.requestGateway.navigate(OpenWebView(webUrl))
            }

            deepLink != null -> {
                runCatching {
                    val payload = DeepLinkParser.parse(owner.context, deepLink)
                    // The payload is stored and c is called only when parsing yields a payload and
                    // none is held yet, so a pending payload is never overwritten. In any other
                    // case this branch ends without sending an effect.
                    if (payload != null && owner.payloadHolder.payload == null) {
                        owner.payloadHolder.payload = payload
                        val navigator = (context.action as BannerButtonState).navigator
                        BannerNavigation.setupViews(navigator)
                        navigator.c(R.id.action_flexFragment_to_landingFragment, null, null)
                    }
                }.onFailure {
                    Timber.Forest.e(
                        it,
                        "Error while parsing deeplink -> just close banner. deepLink=$deepLink"
                    )
                    context.sendEffect(RetryEffect)
                }
            }

            else -> {
                val action = button.action
                // With both URLs null and no action at all, RetryEffect is sent and nothing else
                // runs.
                if (action == null) {
                    context.sendEffect(RetryEffect)
                    return
                }
                when (action.appAction) {
                    // These three application actions get no handling here beyond RetryEffect.
                    AppAction.OPEN_APPLICATION,
                    AppAction.OPEN_APPLICATION_FOR_BACKACCOUNT,
                    AppAction.OPEN_APPLICATION_FOR_ORDER_FASTER ->
                        context.sendEffect(RetryEffect)

                    AppAction.OPEN_ORDER_DYNAMIC_STEP,
                    AppAction.OPEN_ORDER -> {
                        val orderId = owner.findOrderId(action)
                        // Without an order id, the orders screen is opened instead of the
                        // order details.
                        if (orderId == null) {
                            Timber.Forest.e("OrderId is undefined - open orders screen. $button")
                            val navigator = (context.action as BannerButtonState).navigator
                            BannerNavigation.setupViews(navigator)
                            navigator.c(R.id.action_flexFragment_to_ordersFragment, null, null)
                        } else {
                            owner.navigateToOrderDetails(
                                orderId,
                                action.optionCode
                            )
                        }
                    }

                    AppAction.OPEN_ORDERS -> {
                        val navigator = (context.action as BannerButtonState).navigator
                        BannerNavigation.setupViews(navigator)
                        navigator.c(R.id.action_flexFragment_to_ordersFragment, null, null)
                    }

                    // Only setupViews runs here; unlike the order branches, no c call and no
                    // effect follow.
                    AppAction.OPEN_PROFILE -> {
                        BannerNavigation.setupViews((context.action as BannerButtonState).navigator)
                    }

                    AppAction.OPEN_SUPPORT -> {
                        val navigator = (context.action as BannerButtonState).navigator
                        // Unlike the order branches, setupViews is not run here; l gets a fixed
                        // numeric id before c is called with the home-screen action id.
                        navigator.l(2131820562)
                        navigator.c(R.id.action_flexFragment_to_homeFragment, null, null)
                    }

                    AppAction.OPEN_LIKE_YOU -> {
                        val screenState = context.state as BannersViewModelState
                        val manager = owner.bannerManager
                        // The screen request is launched on the banner manager's own scope and
                        // dispatcher and is not awaited, so RetryEffect is sent without waiting
                        // for it.
                        manager.scope.launch(
                            manager.dispatcher,
                            CoroutineStart.DEFAULT,
                            ScreenRequestCoroutine(manager, screenState.screenId, null)
                        )
                        context.sendEffect(RetryEffect)
                    }

                    else -> {
                        // Any other AppAction value is logged as a warning and then handled like a
                        // missing action.
                        Timber.Forest.w("Unsupported action - just close banner. $button")
                        context.sendEffect(RetryEffect)
                    }
                }
            }
        }
    }
}
