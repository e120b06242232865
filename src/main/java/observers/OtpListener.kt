package observers

import androidx.fragment.app.Fragment
import app.ui.util.FlowHandler
import navigation.NavigationRouter

/**
 * For `NotificationsFragment`: runs the navigation commands that the screen's view model sends (its
 * [FlowHandler] flow) on the fragment's nav controller while the view is started.
 */
fun Fragment.setupOtpListener(handler: FlowHandler) = NavigationRouter.handle(this, handler)
