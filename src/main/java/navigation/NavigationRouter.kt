package navigation

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavDirections
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import app.navigation3.OpenUrlAction
import app.navigation4.OpenWeb
import app.ui.util.CloseCommand
import app.ui.util.FlowHandler
import app.ui.util.NavDirectionsBatch
import app.ui.util.NavigateUp
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * For com/valvotra/bnpl/presentation/module/registration/RegistrationFragment: runs the navigation
 * commands a view model sends through its [FlowHandler] flow on the fragment's nav controller (or, for a screen of a
 * nested graph, on the outer one that holds the command's action), while the fragment's view is started. A command not
 * yet taken waits in the view model's channel.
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

    /**
     * The nav controllers around the fragment, innermost first: a screen of a nested graph (the order screen in
     * `OrderDetailsFragment`'s host) has its host's controller, then that of the host holding the nested host; a host
     * screen (`OrderDetailsFragment`, which takes its view model's commands in turn with its screens) navigates first on
     * its own nested host's controller ([nested]).
     */
    private fun controllers(fragment: Fragment, nested: Boolean = false) =
        ((if (nested) fragment.childFragmentManager.fragments.asSequence().filterIsInstance<NavHostFragment>().map { it.navController } else emptySequence()) +
        sequenceOf(fragment.findNavController()) +
        generateSequence(fragment.parentFragment) { it.parentFragment }.filterIsInstance<NavHostFragment>().map { it.navController }).distinct()

    /** Navigates on the innermost controller whose graph holds the action or destination (the app's dialogs are in the main graph). */
    private fun navigate(fragment: Fragment, directions: NavDirections) {
        // A web page (open_web) opens in a Custom Tab, as the web action does in FragmentUtils.navigateSafely and MainActivity's OpenWeb.
        if (directions is OpenWeb) return OpenUrlAction(directions.url)(fragment.findNavController(), fragment.requireContext())
        val id = directions.actionId
        val navController = controllers(fragment, nested = true).firstOrNull { it.currentDestination?.getAction(id) != null || it.graph.findNode(id) != null }
        (navController ?: fragment.findNavController()).navigate(directions)
    }

    private fun run(fragment: Fragment, flow: NavGraph?, command: Any?) {
        val navController = fragment.findNavController()
        when (command) {
            is NavDirections -> navigate(fragment, command)
            is NavDirectionsBatch -> command.navDirections.forEach { navigate(fragment, it) }
            NavigateUp -> controllers(fragment).any(NavController::navigateUp)
            // Closes the nested graph the fragment's screen belongs to; on the main graph there is no flow to close.
            CloseCommand -> flow?.takeIf { it.id != navController.graph.id }?.let { navController.popBackStack(it.id, true) }
            else -> Timber.w("No navigation for $command")
        }
    }
}
