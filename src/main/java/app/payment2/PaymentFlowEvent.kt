package app.payment2

import app.state2.ActionContext
import app.state2.Tagged

/**
 * Gap filled for the option buys' jobs (`ShiftBuyCompletionPopup`, `ShiftBuySbpCompletion`, `DateBuySbpCompletion`): a buy of the option ended,
 * [kind] telling which (4/5 a shift through the bank succeeded/failed, 6/7 by card, 8/9 a date through the bank); the store then counts the
 * payments still to pay, as after a payment (`ResultLambda`).
 */
class PaymentFlowEvent(val kind: Int) : OrderAction

/**
 * Gap filled for the split's and restructuring's buy jobs (`SplitBuyCompletedFlow`, `PaySuccessSbpFlow`, `PaySbpCoroutine`,
 * `restructuringCompletedCoroutine`), which reduce at their end through `ProductScreenFactory` kinds 28/29 (off the
 * build, a merged class) or in other versions `OrderStateReducer` / `StateUpdate` (in no file): as those kinds do, a buy
 * that ended drops the order's points check.
 */
fun optionBuyEnded(context: ActionContext<*>): Tagged =
    (context.state as OrderDetailsViewModelState).copy(loyaltyPointsOptionsAvailability = null)
