/*
 * Empty holder type, used only as the Companion value of LoyaltyConstants.
 */
package app.loyalty2;

public final class CompanionHolder {}
