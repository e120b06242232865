/*
 * Returns Dto18Serializer's shared INSTANCE and holds no state of its own.
 */
package dto;

import kotlinx.serialization.KSerializer;

public final class SerializerAccessor18 {


    public final KSerializer serializer() {
        return Dto18Serializer.INSTANCE;
    }
}
