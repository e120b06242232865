/*
 * Watches fragments as they attach to a FragmentManager and links each one to its navigator
 * back-stack entry. The when has only an else branch, so every kind takes the same path. That path
 * finds the newest entry whose id equals the fragment's tag. If one is found, it routes
 * view-lifecycle-owner changes to a LambdaDispatcher, registers the navigator's fragment observer,
 * and calls attachClearViewModel with the entry and state.
 */
package app.orderdetails

import android.util.Log
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentOnAttachListener
import androidx.lifecycle.Observer
import androidx.navigation.NavigatorState
import androidx.navigation.fragment.FragmentNavigator
import app.actions.LambdaDispatcher

/**
 * One attach listener with two behaviours chosen by kind: 0 (moved to `orderdetails.NavHostAttachListener`) wired the
 * order-details screen to its payment view model, any other value tracks a navigator fragment against its back-stack
 * entry.
 */
class FragmentAttachCallback(
    val kind: Int,
    val target: Any,
    val holder: Any,
) : FragmentOnAttachListener {

    override fun onAttachFragment(fm: FragmentManager, f: Fragment) {
        when (this.kind) {
            else ->{
                val state = target as NavigatorState
                // lastOrNull scans from the top, so a duplicated id resolves to the newest entry.
                // A fragment without a tag, or with an unknown one, yields null and gets none of
                // the wiring below.
                val entry = state.backStack.value.lastOrNull { it.id == f.tag }
                val navigator = holder as FragmentNavigator
                if (FragmentNavigator.n()) {
                    Log.v(
                        "FragmentNavigator",
                        "Attaching fragment " + f + " associated with entry " + entry + " to FragmentManager " + navigator.fragmentManager
                    )
                }
                if (entry != null) {
                    val observer = LambdaDispatcher(navigator, f, entry, 2)
                    // Using f as the LiveData owner ties the subscription to the fragment's own
                    // lifecycle, so it is removed when the fragment is destroyed.
                    f.viewLifecycleOwnerLiveData.observe(f,
                        Observer { owner -> observer.invoke(owner) }
                    )
                    f.lifecycle.addObserver(navigator.fragmentObserver)
                    navigator.attachClearViewModel(f, entry, state)
                }
            }
        }
    }
}
