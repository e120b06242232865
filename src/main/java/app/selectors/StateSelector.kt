package app.selectors

import app.payment2.OrderDetailsViewModelState

/**
 * Gap filled for `OrderPaymentViewModel.screenItems` (`StateSelector(20)`): kind 20 selects what a screen's items are
 * built from (the order and the screens' configs), so the items are built again only when one of them changes.
 */
class StateSelector(val kind: Int) : (Any?) -> Any? {
    override fun invoke(state: Any?): Any? =
        (state as OrderDetailsViewModelState).let { it.orderDetails to it.screenConfigs }
}
