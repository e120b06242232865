/*
 * Returns Dto54Serializer's shared INSTANCE and holds no state of its own.
 */
package dto;

import kotlinx.serialization.KSerializer;

public final class SerializerAccessor54 {


    public final KSerializer serializer() {
        return Dto54Serializer.INSTANCE;
    }
}
