/*
 * Returns Dto24Serializer's shared INSTANCE and holds no state of its own.
 */
package dto;

import kotlinx.serialization.KSerializer;

public final class SerializerAccessor24 {


    public final KSerializer serializer() {
        return Dto24Serializer.INSTANCE;
    }
}
