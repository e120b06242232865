package data.model;

import in.KSerializer;

public final class PaymentMethodCompanion {
    public final KSerializer serializer() {
        return PaymentMethodSerializer.INSTANCE;
    }
}
