/*
 * SSO screen variant keyed "custom_tab_sso_screen" and shared as CUSTOM_TAB; it prints as
 * "CustomTab".
 */
package sso;

public final class CustomTabSsoScreen extends SsoScreen {
    public static final CustomTabSsoScreen CUSTOM_TAB = new CustomTabSsoScreen("custom_tab_sso_screen");

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Equality depends only on type, not on key, so an instance built with another key still
        // equals CUSTOM_TAB.
        if (!(other instanceof CustomTabSsoScreen)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A constant hash keeps hashCode consistent with equals, since all instances are equal.
        return 1895531512;
    }

    @Override
    public final String toString() {
        return "CustomTab";
    }

    public CustomTabSsoScreen(String key) {
        super(key);
    }
}
