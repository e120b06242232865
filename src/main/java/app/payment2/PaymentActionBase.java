/*
 * Abstract base for order actions that declares no members of its own.
 */
package app.payment2;

public abstract class PaymentActionBase implements OrderAction {
}
