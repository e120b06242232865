/*
 * Returns Dto27Serializer's shared INSTANCE and holds no state of its own.
 */
package dto;

import kotlinx.serialization.KSerializer;

public final class SerializerAccessor27 {


    public final KSerializer serializer() {
        return Dto27Serializer.INSTANCE;
    }
}
