package data.model;

import in.KSerializer;

public final class OrderPaymentCompanion {
    public final KSerializer serializer() {
        return OrderPaymentSerializer.INSTANCE;
    }
}
