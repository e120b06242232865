package data.model;

import in.KSerializer;

public final class LoyaltyInfoCompanion {
    public final KSerializer serializer() {
        return PaymentSuccessEvent.INSTANCE;
    }
}
