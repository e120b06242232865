/*
 * Failure Result that carries a message, which may be null.
 */
package app.result2;

public final class ErrorResult extends Result {
    public final String message;

    public ErrorResult(String message) {
        this.message = message;
    }
}
