/*
 * SSO screen variant keyed "web_view_sso_screen" and shared as WEB_VIEW; it prints as "Webview".
 */
package sso;

public final class WebViewSsoScreen extends SsoScreen {
    public static final WebViewSsoScreen WEB_VIEW = new WebViewSsoScreen("web_view_sso_screen");

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Only the type is compared, so instances with different keys are still equal; the
        // constant hash code below matches this.
        if (!(other instanceof WebViewSsoScreen)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 907401869;
    }

    @Override
    public final String toString() {
        return "Webview";
    }

    public WebViewSsoScreen(String key) {
        super(key);
    }
}
