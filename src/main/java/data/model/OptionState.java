/*
 * serializer() returns the single ShiftMethodKind instance, typed as a KSerializer.
 */
package data.model;

import kotlinx.serialization.KSerializer;

public final class OptionState {
    public final KSerializer serializer() {
        return ShiftMethodKind.INSTANCE;
    }
}
