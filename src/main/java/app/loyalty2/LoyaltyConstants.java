/*
 * Abstract holder exposing a single CompanionHolder instance as Companion.
 */
package app.loyalty2;

public abstract class LoyaltyConstants {

    public static final CompanionHolder Companion = new CompanionHolder();
}
