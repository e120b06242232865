package data.model;

import in.KSerializer;

public final class LimitInfoCompanion {
    public final KSerializer serializer() {
        return LimitInfoSerializer.INSTANCE;
    }
}
