package app.serialization4;

import in.KSerializer;

/**
 * Returns the shared UrlDtoSerializer.
 */
public final class ConfigSerializerHolder {
    public final KSerializer serializer() {
        return UrlDtoSerializer.INSTANCE;
    }
}
