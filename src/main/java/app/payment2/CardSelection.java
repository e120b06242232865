/*
 * Empty abstract base for the payment method value that SetDiscountStateJob matches by subtype.
 */
package app.payment2;

public abstract class CardSelection {
}
