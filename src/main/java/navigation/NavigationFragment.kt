/*
 * Base fragment that hosts a navigation graph and runs queued navigation actions. On first
 * creation, it adds a GraphNavHostFragment built from the subclass's graph id, start destination
 * and optional arguments. Between onStart and onStop, it registers itself as the QueueState
 * listener. onStart first runs every queued item against the fragment.
 */
package navigation

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.commit

import app.queue.QueueState

import com.valvotra.bnpl.R

abstract class NavigationFragment : Fragment(R.layout.fragment_navigation) {

    lateinit var navigationBinder: QueueState

    abstract fun startDestinationId(): Int

    abstract fun graphId(): Int

    open fun startDestinationArgs(): Bundle? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs only on first creation; after recreation, the child fragment manager restores the
        // existing host.
        if (savedInstanceState == null) {
            childFragmentManager.commit {
                val graphId = this@NavigationFragment.graphId()
                val startDestinationArgs = startDestinationArgs()
                val startDestinationId = startDestinationId()

                val navHostFragment: Fragment = GraphNavHostFragment().apply {
                    arguments = GraphNavHostFragment.startupScreenBundleOf(
                        graphId,
                        startDestinationId,
                        startDestinationArgs
                    )
                }
                replace(R.id.mainFragmentContainer, navHostFragment)
                show(navHostFragment)
            }
        }
        super.onCreate(savedInstanceState)
    }

    final override fun onStart() {
        navigationBinder.apply {
            listener = this@NavigationFragment
            // Run every action queued while the fragment was not started
            while (items.isNotEmpty()) {
                // poll removes the head, so each queued action runs once, in the queue's order,
                // with this fragment as its argument.
                items.poll()?.invoke(this@NavigationFragment)
            }
        }
        super.onStart()
    }

    /**
     * Clears the listener set in onStart, so the registration lasts only while the fragment is
     * started.
     */
    final override fun onStop() {
        navigationBinder.listener = null
        super.onStop()
    }
}
