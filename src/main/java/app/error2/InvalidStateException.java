/*
 * Unchecked exception that carries only a caller-supplied message, with no cause.
 */
package app.error2;

public final class InvalidStateException extends RuntimeException {

    public InvalidStateException(String message) {
        super(message);
    }
}
