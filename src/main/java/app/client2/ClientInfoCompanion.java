package app.client2;

import serialization.TypeSerializer;

public final class ClientInfoCompanion {
    public final TypeSerializer serializer() {
        // Returns the shared INSTANCE, the same object on every call.
        return ClientInfoSerializer.INSTANCE;
    }
}
