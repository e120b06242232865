/*
 * Default screen singleton that extends ScreenBase directly rather than SsoScreen, so it has no
 * key. All instances compare equal, use a constant hash code and print as "Default".
 */
package sso;

import screen.ScreenBase;

public final class DefaultSsoScreen extends ScreenBase {

    public static final DefaultSsoScreen DEFAULT = new DefaultSsoScreen();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DefaultSsoScreen)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 630774378;
    }

    @Override
    public final String toString() {
        return "Default";
    }
}
