/*
 * serializer() exposes the single StoryItemSerializer instance as a KSerializer.
 */
package data.model;

import kotlinx.serialization.KSerializer;

public final class StoryItemCompanion {
    public final KSerializer serializer() {
        return StoryItemSerializer.INSTANCE;
    }
}
