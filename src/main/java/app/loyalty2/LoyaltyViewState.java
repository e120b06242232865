/*
 * Empty final class; it declares no fields, constructors or methods.
 */
package app.loyalty2;

public final class LoyaltyViewState {
}
