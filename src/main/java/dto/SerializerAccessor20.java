/*
 * Returns Dto20Serializer's shared INSTANCE and holds no state of its own.
 */
package dto;

import kotlinx.serialization.KSerializer;

public final class SerializerAccessor20 {


    public final KSerializer serializer() {
        return Dto20Serializer.INSTANCE;
    }
}
