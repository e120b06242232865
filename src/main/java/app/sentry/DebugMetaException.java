/*
 * Unchecked exception that carries only a message, with no cause attached.
 */
package app.sentry;

public final class DebugMetaException extends RuntimeException {
    public DebugMetaException(String str) {
        super(str);
    }
}
