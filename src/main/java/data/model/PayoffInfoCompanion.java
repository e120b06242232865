package data.model;

import in.KSerializer;

public final class PayoffInfoCompanion {
    public final KSerializer serializer() {
        return PayoffInfoSerializer.INSTANCE;
    }
}
