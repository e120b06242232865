/*
 * Marker interface for payment choices, implemented by SbpPaymentOption.
 */
package app.cards;

public interface PaymentOption {
}
