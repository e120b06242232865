/*
 * Returns Dto40Serializer's shared INSTANCE and holds no state of its own.
 */
package dto;

import kotlinx.serialization.KSerializer;

public final class SerializerAccessor40 {


    public final KSerializer serializer() {
        return Dto40Serializer.INSTANCE;
    }
}
