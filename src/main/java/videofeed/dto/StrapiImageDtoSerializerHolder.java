/*
 * Returns the shared image DTO serializer INSTANCE, the same object on every call.
 */
package videofeed.dto;

import kotlinx.serialization.KSerializer;

final public class StrapiImageDtoSerializerHolder {

    public final KSerializer serializer() {
        return StrapiImageDtoSerializer.INSTANCE;
    }
}
