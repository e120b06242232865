/*
 * Collects the ScopeProvider into a FragmentStateCollector built for the given fragment,
 * suspending for as long as collection lasts.
 */
package app.orderdetails

import app.scope.ScopeProvider
import com.valvotra.bnpl.presentation.module.orderdetails.fragment.BaseOrderFragment

class OrderInfoPresenterCollector(
    private val scope: ScopeProvider,
    private val fragment: BaseOrderFragment,
) {
    suspend operator fun invoke() {
        scope.collect(
            FragmentStateCollector(fragment, 1),
        )
    }
}
