/*
 * Returns Dto22Serializer's shared INSTANCE and holds no state of its own.
 */
package dto;

import kotlinx.serialization.KSerializer;

public final class SerializerAccessor22 {


    public final KSerializer serializer() {
        return Dto22Serializer.INSTANCE;
    }
}
