package flow

import androidx.fragment.app.Fragment
import navigation.NavigationFragment

/** For `VideoFeedFlowFragment`: the flow fragment a fragment runs in, or null. */
object AppContainer {
    fun findParentFlowFragment(fragment: Fragment): NavigationFragment? =
        container.AppContainer.findParentNavigationFragment(fragment)
}
