/*
 * Error type that passes its message and additional info straight to ErrorBase.
 */
package app.payment2;

import app.screen2.ErrorBase;

public final class DetailedError extends ErrorBase {
    public DetailedError(String message, String additionalInfo) {
        super(message, additionalInfo);
    }
}
