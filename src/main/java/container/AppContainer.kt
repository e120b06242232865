package container

import androidx.fragment.app.Fragment
import config.AppConfig
import navigation.NavigationFragment

/**
 * Gap filled for the debug screen's fragments (`com.valvotra.bnpl.debugscreen.presentation.view`) and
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
        return parent as NavigationFragment?
    }
}
