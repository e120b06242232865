package data.model;

import in.KSerializer;

public final class ClientProfileCompanion {
    public final KSerializer serializer() {
        return ClientProfileSerializer.INSTANCE;
    }
}
