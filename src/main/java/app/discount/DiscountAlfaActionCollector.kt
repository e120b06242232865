/*
 * Hands the fragment to the step-index collector, wrapped in a DiscountAlfaFlowCollector built
 * with the fixed value 1.
 */
package app.discount

import app.startup.StepIndexCollector
import com.valvotra.bnpl.presentation.module.orderdetails.fragment.discount.DiscountAlfaDialogFragment

class DiscountAlfaActionCollector(
    private val flowHandler: StepIndexCollector,
    private val fragment: DiscountAlfaDialogFragment
) {
    suspend fun collect() {
        flowHandler.collect(DiscountAlfaFlowCollector(fragment, 1))
    }
}
