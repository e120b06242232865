package app.navigation.lookup

import androidx.fragment.app.Fragment
import container.AppContainer
import navigation.NavigationFragment

/** For `VideoFeedFragment`: the flow fragment this fragment runs in, or null. */
fun Fragment.parentNavigationFragment(): NavigationFragment? = AppContainer.findParentNavigationFragment(this)
