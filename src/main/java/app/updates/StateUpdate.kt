package app.updates

import app.payment2.ActionFactory

/**
 * Gap filled for `app/payment2/OrderLoadOptions` (`StateUpdate(24)`, `StateUpdate(25)`) and `OrderPaymentViewModel`
 * (`OrderSetupCallback(23)`, the same shape in the same slot): the callbacks an order load carries for when the
 * order is loaded or is to be retried. No first-commit line invokes them.
 */
class StateUpdate(kind: Int) : (ActionFactory) -> Unit {
    override fun invoke(context: ActionFactory) = Unit
}
