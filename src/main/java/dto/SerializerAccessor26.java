/*
 * Returns Dto26Serializer's shared INSTANCE and holds no state of its own.
 */
package dto;

import kotlinx.serialization.KSerializer;

public final class SerializerAccessor26 {


    public final KSerializer serializer() {
        return Dto26Serializer.INSTANCE;
    }
}
