/*
 * Hands out TextItemSerializer.INSTANCE from serializer(), the serializer TextItem exposes through
 * its Companion.
 */
package app.model;

import kotlinx.serialization.KSerializer;

public final class TextItemCompanion {
    public final KSerializer serializer() {
        return TextItemSerializer.INSTANCE;
    }
}
