package flow

import androidx.fragment.app.Fragment
import container.AppContainer
import navigation.NavigationFragment

/**
 * For the product card flow and its screens (`ProductCardFlowFragment`, `GalleryFragment` ...): the flow
 * that [fragment] belongs to, which holds their shared component: the fragment itself when it is a flow, else its
 * nearest enclosing flow; null outside any.
 */
fun findFlowFragment(fragment: Fragment): NavigationFragment? =
    fragment as? NavigationFragment ?: AppContainer.findParentNavigationFragment(fragment)
