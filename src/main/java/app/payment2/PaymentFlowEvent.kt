package app.payment2

import app.state2.ActionContext
import app.state2.Tagged

/**
 * For the option buys' jobs (`ShiftBuyCompletionPopup`, `ShiftBuySbpCompletion`, `DateBuySbpCompletion`): a buy of the option ended,
 * [kind] telling which (4/5 a shift through the bank succeeded/failed, 6/7 by card, 8/9 a date through the bank); the store then counts the
 * payments still to pay, as after a payment (`ResultLambda`).
 */
class PaymentFlowEvent(val kind: Int) : OrderAction

/**
 * For the split's and the option buys' jobs (`SplitBuyCompletedFlow`, `PaySuccessSbpFlow`, `PaySbpCoroutine`,
 * `PaymentResponseLambda`), which reduce at their end through other versions' `OrderStateReducer` kinds 14-17,
 * `PurchaseByPointsLambdaMarker` (in no file) and `app.updates.StateUpdate` kinds 26/27 (the built class of that name
 * holds only an order load's result): the step that `restructuringCompletedCoroutine` runs at its end,
 * [OptionBuyEndedReducer] (a buy that ended drops the order's points check).
 */
fun optionBuyEnded(context: ActionContext<*>): Tagged = OptionBuyEndedReducer(28)(context.state)
