package data.model;

import in.KSerializer;

public final class PaymentResultCompanion {
    public final KSerializer serializer() {
        return PaymentResultSerializer.INSTANCE;
    }
}
