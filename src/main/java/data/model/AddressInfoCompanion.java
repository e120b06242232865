package data.model;

import in.KSerializer;

public final class AddressInfoCompanion {
    public final KSerializer serializer() {
        return AddressInfoSerializer.INSTANCE;
    }
}
