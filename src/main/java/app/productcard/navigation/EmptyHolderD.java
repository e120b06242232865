/*
 * Empty final class with no fields or methods.
 */
package app.productcard.navigation;

public final class EmptyHolderD {
}
