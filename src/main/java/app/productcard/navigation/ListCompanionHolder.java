/*
 * Empty final class, used here only as the type of ListDefaults.Companion.
 */
package app.productcard.navigation;

public final class ListCompanionHolder {
}
