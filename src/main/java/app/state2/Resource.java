package app.state2;

/**
 * Loading, ready or failed state. Accessors throw unless the state matches.
 */
public abstract class Resource {
    public static final Companion Companion = new Companion();
    /** For the loyalty date picker's first state (`Resource.None`): nothing asked for yet. */
    public static final Resource None = new Resource() {
    };

    /** The form app/card/flow/SpecialDialogViewModel calls (`Resource.empty()`): nothing asked for yet. */
    public static Resource empty() {
        return None;
    }

    /** For app/payment2/OrderDetailsViewModel (`Resource.dataOrNull`): the data of a ready state, none for any other. */
    public static Object dataOrNull(Resource resource) {
        return resource instanceof Ready ? ((Ready) resource).data : null;
    }

    public static final class Companion {
        private Companion() {
        }
    }

    /**
     * Only Ready has data. Any other state throws IllegalStateException.
     */
    public final Object getData() {
        if (!(this instanceof Ready)) {
            throw new IllegalStateException("Data not ready");
        }
        return ((Ready) this).data;
    }

    public final Throwable getError() {
        if (!(this instanceof Failure)) {
            throw new IllegalStateException("Expected error, but not an error");
        }
        return ((Failure) this).getFailure();
    }
}
