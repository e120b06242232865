/*
 * Returns the UrlsRequestBodyDtoSerializer singleton as a KSerializer.
 */
package app.serialization4;

import kotlinx.serialization.KSerializer;

public final class ItemSerializerHolder {
    public final KSerializer serializer() {
        return UrlsRequestBodyDtoSerializer.INSTANCE;
    }
}
