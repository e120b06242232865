package data.model;

import in.KSerializer;

public final class PromoCodeCompanion {
    public final KSerializer serializer() {
        return PromoCodeSerializer.INSTANCE;
    }
}
