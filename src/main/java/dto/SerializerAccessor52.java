/*
 * Returns Dto52Serializer's shared INSTANCE and holds no state of its own.
 */
package dto;

import kotlinx.serialization.KSerializer;

public final class SerializerAccessor52 {


    public final KSerializer serializer() {
        return Dto52Serializer.INSTANCE;
    }
}
