package app.debug.navigation

import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import app.queue.QueueState
import com.valvotra.bnpl.R
import navigation.NavigationFragment

/** A step of the debug flow, run on its started host fragment (`DebugScreenFlowFragment`). */
typealias RouterCommand = (NavigationFragment) -> Unit

/**
 * For `app/debug2/CheckoutViewModel.kt`: the debug menu's screens as its router opens them, each a step
 * run on the flow's host, whose child is the flow's nav host (graph_debug_screen_flow_navigation).
 */
object DebugScreens {
    private fun to(destination: Int): RouterCommand = { host ->
        (host.childFragmentManager.findFragmentById(R.id.mainFragmentContainer) as NavHostFragment)
            .navController.navigate(destination)
    }

    fun open(): RouterCommand = to(R.id.debugBuildInfoFragment)

    fun clear(): RouterCommand = to(R.id.featureTogglesFragment)

    fun clearAll(): RouterCommand = to(R.id.fastNavigationFragment)

    fun last(): RouterCommand = to(R.id.debugInfoFragment)

    /**
     * One step back, as the system back does: to the flow's screen below, or out of the flow from its root. Not through
     * the activity's back dispatcher, whose first callback is the screen's own back handler that asked for this step.
     */
    fun close(): RouterCommand = { host ->
        (host.childFragmentManager.findFragmentById(R.id.mainFragmentContainer) as NavHostFragment).navController.popBackStack() ||
            host.findNavController().popBackStack()
    }

    /** Leaves the debug menu: the app's graph pops the flow. */
    fun reset(): RouterCommand = { it.findNavController().popBackStack(R.id.graph_debug_screen_flow_navigation, true) }
}

/**
 * For `app.cache.CacheStore`'s routers: runs a step on the flow's started host, else queues it until the
 * host starts (the flow's navigation queue, [QueueState]).
 */
class DebugRouter(private val queue: QueueState) {
    fun navigateTo(command: () -> RouterCommand) {
        val step = command()
        queue.listener?.let(step) ?: queue.items.add { step(it) }
    }

    fun execute(command: () -> RouterCommand) = navigateTo(command)

    fun navigate(command: () -> RouterCommand) = navigateTo(command)
}
