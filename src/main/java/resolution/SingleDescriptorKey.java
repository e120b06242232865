package resolution;

import descriptors.Node;
import scopes.Preconditions2;

/**
 * Key carrying a single descriptor, fixed at construction.
 */
public final class SingleDescriptorKey extends Preconditions2 {
    public final Node descriptor;

    public SingleDescriptorKey(Node descriptor) {
        this.descriptor = descriptor;
    }
}
