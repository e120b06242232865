/*
 * Returns the UrlDtoSerializer singleton as a kotlinx KSerializer.
 */
package app.serialization4;

import dto.UrlDtoSerializer;
import kotlinx.serialization.KSerializer;

public final class ConfigSerializerHolder {
    public final KSerializer serializer() {
        return UrlDtoSerializer.INSTANCE;
    }
}
