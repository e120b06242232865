/*
 * Immutable event recording whether closing came from the system back action, usable both as a
 * UiEvent and as an AccountAction. Equality, hash code and text form depend only on
 * isSystemBackClicked, so any two instances with the same flag are equal and hash alike.
 */
package profile.edit.event;

final public class CloseClicked implements UiEvent, accountui.AccountAction {
    public final boolean isSystemBackClicked;

    public CloseClicked(boolean isSystemBackClicked) {
        this.isSystemBackClicked = isSystemBackClicked;
    }

    @Override
    public final String toString() {
        return "CloseClicked(isSystemBackClicked=" + this.isSystemBackClicked + ")";
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.isSystemBackClicked);
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof CloseClicked) {
                CloseClicked closeClicked = (CloseClicked)other;
                if (this.isSystemBackClicked == closeClicked.isSystemBackClicked) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
