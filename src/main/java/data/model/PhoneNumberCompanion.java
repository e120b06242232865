package data.model;

import in.KSerializer;

public final class PhoneNumberCompanion {
    public final KSerializer serializer() {
        return PhoneNumberSerializer.INSTANCE;
    }
}
