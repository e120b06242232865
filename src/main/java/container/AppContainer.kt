package container

import androidx.fragment.app.Fragment
import config.AppConfig
import extensions.findParentFlowFragment
import navigation.NavigationFragment

/**
 * For the debug screen's fragments (`com.valvotra.bnpl.debugscreen.presentation.view`), the settings' fragments and
 * `viewmodel.AppViewModel`: the flow fragment stores the debug screens' dependencies here before their
 * shared view model is created, which builds its component from them and clears them when it is cleared;
 * each screen finds the flow fragment it runs in to share that view model.
 */
object AppContainer {

    @JvmField
    var appConfig: AppConfig? = null

    /** The nearest enclosing flow fragment of [fragment], or null when it runs in none. */
    fun findParentNavigationFragment(fragment: Fragment): NavigationFragment? {
        var parent = fragment.parentFragment
        while (parent != null && parent !is NavigationFragment) parent = parent.parentFragment
        return parent
    }

    /**
     * The flow fragment that holds [fragment]'s shared view models, as the settings' flow and screens call it:
     * [fragment] itself when it is one, else the nearest one it runs in, so a flow and its screens share one store.
     */
    fun findFlowFragment(fragment: Fragment): NavigationFragment? = fragment.findParentFlowFragment()
}
