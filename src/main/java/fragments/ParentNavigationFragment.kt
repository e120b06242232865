package fragments

import androidx.fragment.app.Fragment
import flow.findFlowFragment
import navigation.NavigationFragment

/** For the brand flow and screen: the flow fragment this fragment is in (the product card's lookup). */
fun Fragment.parentNavigationFragment(): NavigationFragment? = findFlowFragment(this)
