/*
 * Holds one Descriptor, set at construction and exposed as a final field.
 */
package builtins;

import model.Descriptor;

public final class WrappedDescriptor {

    public WrappedDescriptor(Descriptor descriptor) {
        this.descriptor = descriptor;
    }

    public final Descriptor descriptor;
}
