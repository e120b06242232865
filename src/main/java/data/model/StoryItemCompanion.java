package data.model;

import in.KSerializer;

public final class StoryItemCompanion {
    public final KSerializer serializer() {
        return StoryItemSerializer.INSTANCE;
    }
}
