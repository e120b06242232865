/*
 * Returns Dto50Serializer's shared INSTANCE and holds no state of its own.
 */
package dto;

import kotlinx.serialization.KSerializer;

public final class SerializerAccessor50 {


    public final KSerializer serializer() {
        return Dto50Serializer.INSTANCE;
    }
}
