package data.model;

import in.KSerializer;

public final class ItemListCompanion {
    public final KSerializer serializer() {
        return ItemListSerializer.INSTANCE;
    }
}
