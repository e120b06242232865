package app.selectors

import app.payment2.OrderDetailsViewModelState

/**
 * For `OrderPaymentViewModel.screenItems` (`StateSelector(20)`): kind 20 selects what a screen's items are
 * built from (the order, the screens' configs and the state that `cg/OrderDetailsBlock` reads: the order's default card
 * or SBP account, the document downloading or failed; the options' confirmations' payment method and points check), so
 * the items are built again only when one of them changes.
 */
class StateSelector(val kind: Int) : (Any?) -> Any? {
    override fun invoke(state: Any?): Any? =
        (state as OrderDetailsViewModelState).let {
            listOf(it.orderDetails, it.screenConfigs, it.defaultCard, it.defaultSbpCard, it.downloadingOrderDocumentId, it.failedOrderDocumentId,
                it.paymentMethod, it.loyaltyPointsOptionsAvailability)
        }
}
