/*
 * Checked exception carrying a message and its underlying cause.
 */
package app.deeplink;

public final class PushPayloadException extends Exception {
    public PushPayloadException(String message, Throwable cause) {
        super(message, cause);
    }
}
