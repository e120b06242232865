package data.model;

import in.KSerializer;

public final class ReceiptInfoCompanion {
    public final KSerializer serializer() {
        return ReceiptInfoSerializer.INSTANCE;
    }
}
