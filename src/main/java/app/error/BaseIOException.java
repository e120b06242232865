/*
 * Abstract IOException base for the app's error types, built from either a cause or a message.
 */
package app.error;

import java.io.IOException;

public abstract class BaseIOException extends IOException {
    public static final int DEFAULT_ERROR_CODE = 0;


    public BaseIOException(Throwable cause) {
        super(cause);
    }

    public BaseIOException(String message) {
        super(message);
    }
}
