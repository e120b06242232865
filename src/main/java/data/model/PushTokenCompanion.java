package data.model;

import in.KSerializer;

public final class PushTokenCompanion {
    public final KSerializer serializer() {
        return PushTokenSerializer.INSTANCE;
    }
}
