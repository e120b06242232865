package app.payment2

/**
 * Gap filled for the option buys' jobs (`ShiftBuyCompletionPopup`, `ShiftBuySbpCompletion`, `DateBuySbpCompletion`): a buy of the option ended,
 * [kind] telling which (4/5 a shift through the bank succeeded/failed, 6/7 by card, 8/9 a date through the bank); the store then counts the
 * payments still to pay, as after a payment (`ResultLambda`).
 */
class PaymentFlowEvent(val kind: Int) : OrderAction
