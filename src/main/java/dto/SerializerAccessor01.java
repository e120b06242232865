/*
 * Returns Dto01Serializer's shared INSTANCE and holds no state of its own.
 */
package dto;

import kotlinx.serialization.KSerializer;

public final class SerializerAccessor01 {


    public final KSerializer serializer() {
        return Dto01Serializer.INSTANCE;
    }
}
