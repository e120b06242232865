/*
 * Base for SSO screens that carry a string key, set once at construction.
 */
package sso;

import screen.ScreenBase;

public abstract class SsoScreen extends ScreenBase {

    public final String key;

    public SsoScreen(String key) {
        super();
        this.key = key;
    }
}
