package data.model;

import in.KSerializer;

public final class PaymentPartCompanion {
    public final KSerializer serializer() {
        return PaymentPartSerializer.INSTANCE;
    }
}
