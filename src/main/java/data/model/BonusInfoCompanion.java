package data.model;

import in.KSerializer;

public final class BonusInfoCompanion {
    public final KSerializer serializer() {
        return BonusInfoSerializer.INSTANCE;
    }
}
