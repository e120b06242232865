package data.model;

import in.KSerializer;

public final class SmsCodeCompanion {
    public final KSerializer serializer() {
        return SmsCodeSerializer.INSTANCE;
    }
}
