package app.errors;

/**
 * Adds no behaviour of its own and forwards both arguments to Operation.
 */
public final class NamedFailure extends Operation {
    public NamedFailure(OperationKey details, String message) {
        super(details, message);
    }
}
