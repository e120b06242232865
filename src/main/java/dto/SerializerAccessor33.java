/*
 * Returns Dto33Serializer's shared INSTANCE and holds no state of its own.
 */
package dto;

import kotlinx.serialization.KSerializer;

public final class SerializerAccessor33 {


    public final KSerializer serializer() {
        return Dto33Serializer.INSTANCE;
    }
}
