package data.model;

import in.KSerializer;

public final class RefundInfoCompanion {
    public final KSerializer serializer() {
        return RefundInfoSerializer.INSTANCE;
    }
}
