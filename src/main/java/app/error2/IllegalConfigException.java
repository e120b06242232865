/*
 * Unchecked exception that carries only a caller-supplied message, with no cause.
 */
package app.error2;

public final class IllegalConfigException extends RuntimeException {

    public IllegalConfigException(String message) {
        super(message);
    }
}
