package navigation

import androidx.fragment.app.Fragment
import container.AppContainer

/**
 * For the payment checkout flow (`PaymentCheckoutFlowFragment`, `PaymentCheckoutFragment`): the nearest
 * enclosing flow fragment of [fragment], or null when it runs in none.
 */
fun findParentFlowFragment(fragment: Fragment): NavigationFragment? = AppContainer.findParentNavigationFragment(fragment)
