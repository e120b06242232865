/*
 * Value wrapper around an ErrorBase that equals another BusinessError only when the wrapped errors
 * are equal, with hash and text taken from it.
 */
package app.webview3;

import app.screen2.ErrorBase;
import app.ui.util2.DeviceIdUtils;

public final class BusinessError extends DeviceIdUtils {
    public final ErrorBase throwable;

    public BusinessError(ErrorBase throwable) {
        this.throwable = throwable;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            // Identity is checked first; otherwise the other object must be a BusinessError whose
            // wrapped error equals this one.
            return (obj instanceof BusinessError) && this.throwable.equals(((BusinessError) obj).throwable);
        }
        return true;
    }

    public final int hashCode() {
        return this.throwable.hashCode();
    }

    public final String toString() {
        return "BusinessError(throwable=" + this.throwable + ")";
    }
}
