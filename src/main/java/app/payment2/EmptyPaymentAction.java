package app.payment2;

/**
 * Order action with no data.
 */
public final class EmptyPaymentAction implements OrderAction {
}
