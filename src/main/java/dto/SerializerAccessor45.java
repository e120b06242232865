/*
 * Returns Dto45Serializer's shared INSTANCE and holds no state of its own.
 */
package dto;

import kotlinx.serialization.KSerializer;

public final class SerializerAccessor45 {


    public final KSerializer serializer() {
        return Dto45Serializer.INSTANCE;
    }
}
