/*
 * Returns Dto12Serializer's shared INSTANCE and holds no state of its own.
 */
package dto;

import kotlinx.serialization.KSerializer;

public final class SerializerAccessor12 {


    public final KSerializer serializer() {
        return Dto12Serializer.INSTANCE;
    }
}
