package data.model;

import in.KSerializer;

public final class PurchaseItemCompanion {
    public final KSerializer serializer() {
        return PurchaseItemSerializer.INSTANCE;
    }
}
