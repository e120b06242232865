package app.navigation.actions

import androidx.navigation.NavController
import app.dimension.AnalyticsEvent2
import app.state2.Action
import com.valvotra.bnpl.analytics.AnalyticsEvent
import com.valvotra.bnpl.data.local.entity.ui.config.modern.ButtonConfig

/*
 * For the result screen's button clicks (`ResultButtonCollector`, `ButtonClickAction`): the clicked
 * button with the screen's order, and the actions the click turns into, which the store's handlers in this package
 * (`OpenUriCoroutine`, `ResultStateUpdateCoroutine` ...) run: each with the button's event, the screen's close event
 * and the controller it navigates with.
 */

/** Identity equality: a second click of the same button is a new click. */
class ButtonActionParams(@JvmField val buttonConfig: ButtonConfig?, @JvmField val orderId: String?)

class ButtonAction(@JvmField val buttonActionParams: ButtonActionParams) : Action

class ErrorAction(val errorDescription: String) : Action

/** A click's action that the handlers run with [primaryNavController]: the button's event, the screen's close event. */
abstract class ResultNavigationAction(
    @JvmField val buttonAnalyticsAction: AnalyticsEvent2,
    @JvmField val analyticsEvent: AnalyticsEvent?,
    @JvmField val primaryNavController: NavController,
) : Action

class GoToProfileAction(button: AnalyticsEvent2, event: AnalyticsEvent?, nav: NavController) : ResultNavigationAction(button, event, nav)

class GoToShopsAction(button: AnalyticsEvent2, event: AnalyticsEvent?, nav: NavController) : ResultNavigationAction(button, event, nav)

class GoToMainScreenAction(button: AnalyticsEvent2, event: AnalyticsEvent?, nav: NavController) : ResultNavigationAction(button, event, nav)

class GoToAuthorizationAction(button: AnalyticsEvent2, event: AnalyticsEvent?, nav: NavController) : ResultNavigationAction(button, event, nav)

class CancelAction(button: AnalyticsEvent2, event: AnalyticsEvent?, nav: NavController) : ResultNavigationAction(button, event, nav)

class GoToOrderInfoScreenAction(nav: NavController, event: AnalyticsEvent?, @JvmField val orderId: String, button: AnalyticsEvent2) :
    ResultNavigationAction(button, event, nav)

class LoyaltyDeliveryAlfaCardAction(nav: NavController, event: AnalyticsEvent?, @JvmField val orderId: String?, button: AnalyticsEvent2) :
    ResultNavigationAction(button, event, nav)

class UrlAction(nav: NavController, event: AnalyticsEvent?, @JvmField val url: String, button: AnalyticsEvent2) :
    ResultNavigationAction(button, event, nav)
