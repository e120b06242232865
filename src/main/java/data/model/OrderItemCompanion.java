package data.model;

import in.KSerializer;

public final class OrderItemCompanion {
    public final KSerializer serializer() {
        return OrderItemSerializer.INSTANCE;
    }
}
