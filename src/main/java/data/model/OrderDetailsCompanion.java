package data.model;

import in.KSerializer;

public final class OrderDetailsCompanion {
    public final KSerializer serializer() {
        return OrderDetailsSerializer.INSTANCE;
    }
}
