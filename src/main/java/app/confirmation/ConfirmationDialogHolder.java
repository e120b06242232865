/*
 * Empty final class with no fields or methods; it holds no state.
 */
package app.confirmation;

public final class ConfirmationDialogHolder {
}
