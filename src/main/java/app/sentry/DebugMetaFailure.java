/*
 * Unchecked exception built from a message string alone, without a cause.
 */
package app.sentry;

public final class DebugMetaFailure extends RuntimeException {
    public DebugMetaFailure(String str) {
        super(str);
    }
}
