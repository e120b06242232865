/*
 * Hands out GroupSerializer.INSTANCE from serializer() without constructing a new serializer.
 */
package app.model;

import kotlinx.serialization.KSerializer;

public final class GroupCompanion {
    public final KSerializer serializer() {
        return GroupSerializer.INSTANCE;
    }
}
