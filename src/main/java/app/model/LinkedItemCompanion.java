/*
 * Hands out LinkedItemSerializer.INSTANCE from serializer(), the serializer LinkedItem exposes
 * through its Companion.
 */
package app.model;

import kotlinx.serialization.KSerializer;

public final class LinkedItemCompanion {
    public final KSerializer serializer() {
        return LinkedItemSerializer.INSTANCE;
    }
}
