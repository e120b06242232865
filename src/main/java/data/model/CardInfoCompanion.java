package data.model;

import in.KSerializer;

public final class CardInfoCompanion {
    public final KSerializer serializer() {
        return CardInfoSerializer.INSTANCE;
    }
}
