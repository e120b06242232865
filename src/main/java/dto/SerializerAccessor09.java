/*
 * Returns Dto09Serializer's shared INSTANCE and holds no state of its own.
 */
package dto;

import kotlinx.serialization.KSerializer;

public final class SerializerAccessor09 {


    public final KSerializer serializer() {
        return Dto09Serializer.INSTANCE;
    }
}
