/*
 * Returns Dto30Serializer's shared INSTANCE and holds no state of its own.
 */
package dto;

import kotlinx.serialization.KSerializer;

public final class SerializerAccessor30 {


    public final KSerializer serializer() {
        return Dto30Serializer.INSTANCE;
    }
}
