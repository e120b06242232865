/*
 * Empty interface with no methods; implementing it adds no behaviour to a class.
 */
package app.loyalty2;

public interface LoyaltyListener {}
