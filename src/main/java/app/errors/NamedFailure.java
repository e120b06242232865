package app.errors;

/**
 * Adds no behaviour of its own and forwards both arguments to AppError.
 */
public final class NamedFailure extends AppError {
    public NamedFailure(ErrorDetails details, String message) {
        super(details, message);
    }
}
