package extensions

import androidx.fragment.app.Fragment
import flow.findFlowFragment
import navigation.NavigationFragment

/**
 * For the profile's flow and screens (`ProfileFlowFragment`, `ProfileFragment`): the flow fragment
 * that holds this fragment's shared view models ([findFlowFragment] in the form they call), so a flow and its
 * screens share one store, and with it one component and one navigation queue.
 */
fun Fragment.findParentFlowFragment(): NavigationFragment? = findFlowFragment(this)
