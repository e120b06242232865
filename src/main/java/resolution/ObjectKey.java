package resolution;

import scopes.Preconditions2;

public final class ObjectKey extends Preconditions2 {
    /**
     * Stateless key, used through this one shared instance.
     */
    public static final ObjectKey INSTANCE = new ObjectKey();
}
