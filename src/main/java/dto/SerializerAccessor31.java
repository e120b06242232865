/*
 * Returns Dto31Serializer's shared INSTANCE and holds no state of its own.
 */
package dto;

import kotlinx.serialization.KSerializer;

public final class SerializerAccessor31 {


    public final KSerializer serializer() {
        return Dto31Serializer.INSTANCE;
    }
}
