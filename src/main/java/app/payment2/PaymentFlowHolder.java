/*
 * Final class with no fields or methods, so it holds no state.
 */
package app.payment2;

public final class PaymentFlowHolder {
}
