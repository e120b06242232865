/*
 * Wraps one of several order-screen reactions as a function of one argument, chosen by the integer
 * action given at construction. Cases 1, 2 and else cast the argument to OrderDetails and dispatch
 * an option or discount when one is found, and return silently otherwise; cases 0 and 3 cast it to
 * OrderAction.
 */
package app.touch

import app.payment2.OptionDetailParcel
import app.payment2.findUsableDiscount
import app.payment2.OrderDetailsViewModelState
import app.payment2.OrderAction
import app.payment2.OrderPaymentViewModel
import app.payment2.DiscountOption
import app.loyalty.OrderDetails

class OrderActionHandler2(
    private val viewModel: OrderPaymentViewModel, private val action: Int
) : (Any?) -> Unit {

    override fun invoke(any: Any?) {
        when (action) {
            2 -> {
                val item = any as OrderDetails
                // Case 2 needs the store state to carry a purchase option id; without one nothing
                // is dispatched.
                val id = (viewModel.store.value as OrderDetailsViewModelState).purchaseOptionParam?.optionId ?: return
                val alfa = item.optionsSpecialAlfa.find { it.id == id }
                if (alfa != null) {
                    viewModel.dispatch(OptionDetailParcel(alfa))
                }
            }

            1 -> {
                val item = any as OrderDetails
                val discount =
                    item.optionsDiscount.find { it.isApplied.not() } ?: return
                viewModel.dispatch(OptionDetailParcel(discount))
            }

            0 -> {
                val item = any as OrderAction
                // 0 goes through the view model, 3 hands the same action directly to the
                // store.dispatchAction.
                viewModel.dispatch(item)
            }

            3 -> {
                val item = any as OrderAction
                viewModel.store.dispatchAction(item)
            }

            else -> {
                val item = any as OrderDetails
                val discount = item.findUsableDiscount() ?: return
                viewModel.store.dispatchAction(
                    DiscountOption(
                        discount, item.clientInfo.clientStatus
                    )
                )
            }
        }
    }
}
