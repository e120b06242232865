/*
 * Returns Dto36Serializer's shared INSTANCE and holds no state of its own.
 */
package dto;

import kotlinx.serialization.KSerializer;

public final class SerializerAccessor36 {


    public final KSerializer serializer() {
        return Dto36Serializer.INSTANCE;
    }
}
