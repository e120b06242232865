/*
 * Returns Dto25Serializer's shared INSTANCE and holds no state of its own.
 */
package dto;

import kotlinx.serialization.KSerializer;

public final class SerializerAccessor25 {


    public final KSerializer serializer() {
        return Dto25Serializer.INSTANCE;
    }
}
