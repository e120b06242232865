/*
 * IO failure wrapping a cause; ServerException extends it, but ClientException does not.
 */
package app.error;

public class ApiException extends BaseIOException {
    public ApiException(Throwable cause) {
        super(cause);
    }
}
