package app.ui.flow

import androidx.fragment.app.Fragment
import app.ui.util.FlowHandler
import navigation.NavigationRouter

/**
 * For `app/loyalty/datepicker/LoyaltyDatePickerFragment.kt`: the navigation commands the view model sends
 * through its [FlowHandler] flow run on the screen's nav controller ([NavigationRouter]).
 */
fun Fragment.bindFlowHandler(handler: FlowHandler) = NavigationRouter.handle(this, handler)
