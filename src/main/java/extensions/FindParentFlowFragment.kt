package extensions

import androidx.fragment.app.Fragment
import navigation.NavigationFragment

/**
 * Gap filled for the profile's flow and screens (`ProfileFlowFragment`, `ProfileFragment`): the flow fragment
 * that holds this fragment's shared view models, this fragment itself when it is one, else the nearest flow
 * fragment it runs in; null when it runs in none. A flow and its screens so share one store, and with it one
 * component and one navigation queue.
 */
fun Fragment.findParentFlowFragment(): NavigationFragment? {
    var fragment: Fragment? = this
    while (fragment != null && fragment !is NavigationFragment) fragment = fragment.parentFragment
    return fragment as NavigationFragment?
}
