/*
 * An ErrorBase subclass that passes its message and code to the parent unchanged.
 */
package app.screen2;

public final class ApiError extends ErrorBase {
    public ApiError(final String message, final String code) {
        super(message, code);
    }
}
