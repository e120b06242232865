package app.serialization2;

import serialization.ExtensionRegistry;

/**
 * Exposes the serializer instance used for server error payloads as an ExtensionRegistry.
 */
public final class SerializerHolder {
    public final ExtensionRegistry serializer() {
        return ServerErrorDtoSerializer.INSTANCE;
    }
}
