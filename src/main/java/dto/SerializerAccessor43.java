/*
 * Returns Dto43Serializer's shared INSTANCE and holds no state of its own.
 */
package dto;

import kotlinx.serialization.KSerializer;

public final class SerializerAccessor43 {


    public final KSerializer serializer() {
        return Dto43Serializer.INSTANCE;
    }
}
