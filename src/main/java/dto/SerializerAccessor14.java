/*
 * Returns Dto14Serializer's shared INSTANCE and holds no state of its own.
 */
package dto;

import kotlinx.serialization.KSerializer;

public final class SerializerAccessor14 {


    public final KSerializer serializer() {
        return Dto14Serializer.INSTANCE;
    }
}
