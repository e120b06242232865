/*
 * Returns Dto07Serializer's shared INSTANCE and holds no state of its own.
 */
package dto;

import kotlinx.serialization.KSerializer;

public final class SerializerAccessor07 {


    public final KSerializer serializer() {
        return Dto07Serializer.INSTANCE;
    }
}
