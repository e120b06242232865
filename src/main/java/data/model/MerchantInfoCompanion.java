package data.model;

import in.KSerializer;

public final class MerchantInfoCompanion {
    public final KSerializer serializer() {
        return MerchantInfoSerializer.INSTANCE;
    }
}
