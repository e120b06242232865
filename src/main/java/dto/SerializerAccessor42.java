/*
 * Returns Dto42Serializer's shared INSTANCE and holds no state of its own.
 */
package dto;

import kotlinx.serialization.KSerializer;

public final class SerializerAccessor42 {


    public final KSerializer serializer() {
        return Dto42Serializer.INSTANCE;
    }
}
