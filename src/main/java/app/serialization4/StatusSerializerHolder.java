/*
 * Returns the UrlsResponseBodyDtoSerializer singleton as a KSerializer.
 */
package app.serialization4;

import kotlinx.serialization.KSerializer;

public final class StatusSerializerHolder {
    public final KSerializer serializer() {
        return UrlsResponseBodyDtoSerializer.INSTANCE;
    }
}
