package data.model;

import in.KSerializer;

public final class OrderSummaryCompanion {
    public final KSerializer serializer() {
        return OrderSummarySerializer.INSTANCE;
    }
}
