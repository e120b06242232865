/*
 * Returns Dto37Serializer's shared INSTANCE and holds no state of its own.
 */
package dto;

import kotlinx.serialization.KSerializer;

public final class SerializerAccessor37 {


    public final KSerializer serializer() {
        return Dto37Serializer.INSTANCE;
    }
}
