/*
 * Returns Dto39Serializer's shared INSTANCE and holds no state of its own.
 */
package dto;

import kotlinx.serialization.KSerializer;

public final class SerializerAccessor39 {


    public final KSerializer serializer() {
        return Dto39Serializer.INSTANCE;
    }
}
