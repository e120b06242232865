package data.model;

import in.KSerializer;

public final class ShopInfoCompanion {
    public final KSerializer serializer() {
        return ShopInfoSerializer.INSTANCE;
    }
}
