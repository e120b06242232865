/*
 * Hands out MixedItemSerializer.INSTANCE from serializer() without constructing a new serializer.
 */
package app.model;

import kotlinx.serialization.KSerializer;

public final class MixedItemCompanion {
    public final KSerializer serializer() {
        return MixedItemSerializer.INSTANCE;
    }
}
