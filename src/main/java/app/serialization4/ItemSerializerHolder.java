package app.serialization4;

import in.KSerializer;

/**
 * Returns the shared UrlsRequestBodyDtoSerializer.
 */
public final class ItemSerializerHolder {
    public final KSerializer serializer() {
        return UrlsRequestBodyDtoSerializer.INSTANCE;
    }
}
