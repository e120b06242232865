/*
 * Returns Dto06Serializer's shared INSTANCE and holds no state of its own.
 */
package dto;

import kotlinx.serialization.KSerializer;

public final class SerializerAccessor06 {


    public final KSerializer serializer() {
        return Dto06Serializer.INSTANCE;
    }
}
