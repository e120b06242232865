package data.model;

import in.KSerializer;

public final class OrderHistoryCompanion {
    public final KSerializer serializer() {
        return OrderHistorySerializer.INSTANCE;
    }
}
