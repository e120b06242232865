package d8

import androidx.fragment.app.Fragment
import container.AppContainer
import navigation.NavigationFragment

/** For the main screen's and FAQ's fragments: the flow fragment this fragment runs in, or null. */
fun Fragment.findNavigationFragment(): NavigationFragment? = AppContainer.findParentNavigationFragment(this)
