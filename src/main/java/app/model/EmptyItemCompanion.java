/*
 * Hands out EmptyItemSerializer.INSTANCE from serializer() without constructing a new serializer.
 */
package app.model;

import kotlinx.serialization.KSerializer;

public final class EmptyItemCompanion {
    public final KSerializer serializer() {
        return EmptyItemSerializer.INSTANCE;
    }
}
