/*
 * Returns Dto05Serializer's shared INSTANCE and holds no state of its own.
 */
package dto;

import kotlinx.serialization.KSerializer;

public final class SerializerAccessor05 {


    public final KSerializer serializer() {
        return Dto05Serializer.INSTANCE;
    }
}
