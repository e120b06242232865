package app.serialization4;

import in.KSerializer;

/**
 * Returns the shared UrlsResponseBodyDtoSerializer.
 */
public final class StatusSerializerHolder {
    public final KSerializer serializer() {
        return UrlsResponseBodyDtoSerializer.INSTANCE;
    }
}
