package dto;

import kotlinx.serialization.KSerializer;

public final class OrderDtoCompanion {
    public OrderDtoCompanion() {
    }

    /**
     * Reached through OrderDto2.Companion and returns GetPaymentQuickStatusOrderDtoSerializer's static INSTANCE.
     */
    public final KSerializer serializer() {
        return GetPaymentQuickStatusOrderDtoSerializer.INSTANCE;
    }
}
