package bindings

import androidx.fragment.app.Fragment
import app.ui.util.FlowHandler
import navigation.NavigationRouter

/**
 * For `RedesignResultFragment` (`ViewModelBindings.bind(this, screenViewModel)`): the navigation its view
 * model asks for (through its [FlowHandler] queue) runs on the fragment's nav controller while its view is started.
 */
object ViewModelBindings {
    fun bind(fragment: Fragment, handler: FlowHandler) = NavigationRouter.handle(fragment, handler)
}
