package navigation

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.NavGraph
import androidx.navigation.fragment.findNavController
import app.ui.util.CloseCommand
import app.ui.util.FlowHandler
import app.ui.util.NavDirectionsBatch
import app.ui.util.NavigateUp
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Gap filled for com/valvotra/bnpl/presentation/module/registration/RegistrationFragment: runs the navigation
 * commands a view model sends through its [FlowHandler] flow on the fragment's nav controller, while the
 * fragment's view is started. A command not yet taken waits in the view model's channel.
 */
object NavigationRouter {

    fun handle(fragment: Fragment, handler: FlowHandler) = handle(fragment, handler.getFlow2())

    /** The same for the commands a view model hands as a flow (the sign-in's documents sheet: `StateSource.reduce`). */
    fun handle(fragment: Fragment, commands: Flow<*>) {
        val owner = fragment.viewLifecycleOwner
        // The graph the fragment's screen belongs to, taken while the screen is the current one.
        val flow = fragment.findNavController().currentDestination?.parent
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                commands.collect { command -> run(fragment, flow, command) }
            }
        }
    }

    private fun run(fragment: Fragment, flow: NavGraph?, command: Any?) {
        val navController = fragment.findNavController()
        when (command) {
            is NavDirections -> controllerFor(fragment, command.actionId).navigate(command)
            is NavDirectionsBatch -> command.navDirections.forEach(navController::navigate)
            NavigateUp -> navController.navigateUp()
            // Closes the nested graph the fragment's screen belongs to; on the main graph there is no flow to close.
            CloseCommand -> flow?.takeIf { it.id != navController.graph.id }?.let { navController.popBackStack(it.id, true) }
            else -> Timber.w("No navigation for $command")
        }
    }

    /** A nested flow's screen reaches the main graph's actions (the order sheet's, its partner card pages) through its host's controller. */
    private fun controllerFor(fragment: Fragment, id: Int): NavController {
        val nav = fragment.findNavController()
        if (nav.currentDestination?.getAction(id) != null || nav.graph.findNode(id) != null) return nav
        return fragment.parentFragment?.parentFragment?.let { controllerFor(it, id) } ?: nav
    }
}
