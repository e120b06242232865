package data.model;

import in.KSerializer;

public final class OrderStatusCompanion {
    public final KSerializer serializer() {
        return OrderStatusSerializer.INSTANCE;
    }
}
