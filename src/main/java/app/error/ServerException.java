/*
 * Final ApiException wrapping a cause, so ApiException and BaseIOException handlers catch it.
 */
package app.error;

public final class ServerException extends ApiException {
    public ServerException(Throwable cause) {
        super(cause);
    }
}
