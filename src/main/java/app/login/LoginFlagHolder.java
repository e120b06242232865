/*
 * Immutable holder for one boolean flag set at construction.
 */
package app.login;

public final class LoginFlagHolder {
    public final boolean enabled;

    public LoginFlagHolder(boolean enabled) {
        this.enabled = enabled;
    }
}
