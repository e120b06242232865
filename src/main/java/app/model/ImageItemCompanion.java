/*
 * Hands out ImageItemSerializer.INSTANCE from serializer() without constructing a new serializer.
 */
package app.model;

import kotlinx.serialization.KSerializer;

public final class ImageItemCompanion {
    public final KSerializer serializer() {
        return ImageItemSerializer.INSTANCE;
    }
}
