package data.model;

import in.KSerializer;

public final class DebtInfoCompanion {
    public final KSerializer serializer() {
        return DebtInfoSerializer.INSTANCE;
    }
}
