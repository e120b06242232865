/*
 * Value wrapper around a RuntimeException; two WebErrors are equal when their wrapped exceptions
 * are equal, and hash and text come from the exception.
 */
package app.webview3;

import app.ui.util2.DeviceIdUtils;

public final class WebError extends DeviceIdUtils {
    public final RuntimeException throwable;

    public WebError(RuntimeException throwable) {
        this.throwable = throwable;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            // Identity is checked first; otherwise the other object must be a WebError whose
            // exception equals this one.
            return (obj instanceof WebError) && this.throwable.equals(((WebError) obj).throwable);
        }
        return true;
    }

    public final int hashCode() {
        return this.throwable.hashCode();
    }

    public final String toString() {
        return "WebError(throwable=" + this.throwable + ")";
    }
}
