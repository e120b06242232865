/*
 * Returns Dto48Serializer's shared INSTANCE and holds no state of its own.
 */
package dto;

import kotlinx.serialization.KSerializer;

public final class SerializerAccessor48 {


    public final KSerializer serializer() {
        return Dto48Serializer.INSTANCE;
    }
}
