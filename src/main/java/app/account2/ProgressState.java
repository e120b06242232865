/*
 * Immutable UI state holding two flags, whether an error toast is shown and whether the delete
 * button is enabled, compared by value on both flags.
 */
package app.account2;

import app.state3.UiState;

public final class ProgressState implements UiState {

    public static final ProgressStateCompanion Companion = new ProgressStateCompanion();

    public final boolean showErrorToast;
    public final boolean isDeleteButtonEnabled;

    public ProgressState(boolean showErrorToast, boolean isDeleteButtonEnabled) {
        this.showErrorToast = showErrorToast;
        this.isDeleteButtonEnabled = isDeleteButtonEnabled;
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ProgressState)) return false;
        ProgressState that = (ProgressState) other;
        // Equal only when both flags match; since the class is final, no subclass instance can
        // pass the instanceof check.
        return this.showErrorToast == that.showErrorToast
                && this.isDeleteButtonEnabled == that.isDeleteButtonEnabled;
    }

    public int hashCode() {
        // Combines the flags as h1*31+h2, where Boolean.hashCode gives 1231 for true and 1237 for
        // false; for (true, false) this is 1231*31+1237 = 39398.
        return (Boolean.hashCode(showErrorToast) * 31) + Boolean.hashCode(isDeleteButtonEnabled);
    }

    public String toString() {
        return "DeleteAccountState(showErrorToast=" + showErrorToast + ", isDeleteButtonEnabled=" + isDeleteButtonEnabled + ')';
    }
}
