/*
 * Returns Dto21Serializer's shared INSTANCE and holds no state of its own.
 */
package dto;

import kotlinx.serialization.KSerializer;

public final class SerializerAccessor21 {


    public final KSerializer serializer() {
        return Dto21Serializer.INSTANCE;
    }
}
