package data.model;

import in.KSerializer;

public final class HandleInfo {
    public final KSerializer serializer() {
        return HandleInfoSerializer.INSTANCE;
    }
}
