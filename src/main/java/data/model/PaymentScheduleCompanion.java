package data.model;

import in.KSerializer;

public final class PaymentScheduleCompanion {
    public final KSerializer serializer() {
        return PaymentScheduleSerializer.INSTANCE;
    }
}
