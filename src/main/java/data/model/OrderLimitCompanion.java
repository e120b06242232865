package data.model;

import in.KSerializer;

public final class OrderLimitCompanion {
    public final KSerializer serializer() {
        return OrderLimitSerializer.INSTANCE;
    }
}
