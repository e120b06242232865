/*
 * Immutable value describing authentication status: two flags, an optional LogoutReason, and
 * whether the state is the initial one. The constructor's mask lets callers fall back to defaults
 * for any field. equals, hashCode and toString cover all four fields, so instances compare and
 * print by value.
 */
package auth;

import app.di.HashHelper;

public final class AuthState {
    public final boolean isAuthorized;
    public final boolean isRegisteredUser;
    public final LogoutReason logoutReason;
    public final boolean isInitialState;

    public AuthState(boolean isAuthorized, boolean isRegisteredUser, LogoutReason logoutReason, int mask) {
        // Bits 1, 2 and 4 of mask replace the matching argument with its default; bit 8 clears isInitialState.
        boolean authorized = (mask & 1) != 0 ? false : isAuthorized;
        boolean registered = (mask & 2) != 0 ? false : isRegisteredUser;
        LogoutReason reason = (mask & 4) != 0 ? null : logoutReason;
        // Example: mask 0 keeps all three arguments and sets isInitialState true, while mask 15
        // gives false, false, null and isInitialState false.
        boolean initial = (mask & 8) == 0;

        this.isAuthorized = authorized;
        this.isRegisteredUser = registered;
        this.logoutReason = reason;
        this.isInitialState = initial;
    }

    public final boolean isFullyAuthorized() {
        // True only when both flags are set; an authorized but unregistered state, or the reverse,
        // yields false.
        return this.isAuthorized && this.isRegisteredUser;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AuthState)) {
            return false;
        }
        AuthState other = (AuthState) o;
        if (this.isAuthorized != other.isAuthorized) {
            return false;
        }
        if (this.isRegisteredUser != other.isRegisteredUser) {
            return false;
        }
        // Identity comparison suffices because LogoutReason is an enum, and two nulls also compare
        // equal.
        if (this.logoutReason != other.logoutReason) {
            return false;
        }
        return this.isInitialState == other.isInitialState;
    }

    @Override
    public final int hashCode() {
        int hash = HashHelper.combine(Boolean.hashCode(this.isAuthorized) * 31, this.isRegisteredUser, 31);
        LogoutReason reason = this.logoutReason;
        int result = (hash + (reason == null ? 0 : reason.hashCode())) * 31;
        return Boolean.hashCode(this.isInitialState) + result;
    }

    @Override
    public final String toString() {
        return "AuthState(isAuthorized=" + this.isAuthorized + ", isRegisteredUser=" + this.isRegisteredUser + ", logoutReason=" + this.logoutReason + ", isInitialState=" + this.isInitialState + ")";
    }
}
