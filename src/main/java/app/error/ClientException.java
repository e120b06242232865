/*
 * Final IOException that wraps a cause; a catch for ApiException won't see it.
 */
package app.error;

public final class ClientException extends BaseIOException {
    public ClientException(Throwable cause) {
        super(cause);
    }
}
