/*
 * Hands out PlainItemSerializer.INSTANCE from serializer() without constructing a new serializer.
 */
package app.model;

import kotlinx.serialization.KSerializer;

public final class PlainItemCompanion {
    public final KSerializer serializer() {
        return PlainItemSerializer.INSTANCE;
    }
}
