package dto;

import kotlinx.serialization.KSerializer;

public final class OrderDtoCompanion {
    public OrderDtoCompanion() {
    }

    /**
     * Reached through OrderDto2.Companion and returns OrderDto2Serializer's static INSTANCE.
     */
    public final KSerializer serializer() {
        return OrderDto2Serializer.INSTANCE;
    }
}
