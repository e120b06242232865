/*
 * Returns Dto32Serializer's shared INSTANCE and holds no state of its own.
 */
package dto;

import kotlinx.serialization.KSerializer;

public final class SerializerAccessor32 {


    public final KSerializer serializer() {
        return Dto32Serializer.INSTANCE;
    }
}
