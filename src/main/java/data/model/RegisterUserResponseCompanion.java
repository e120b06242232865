package data.model;

import in.KSerializer;

public final class RegisterUserResponseCompanion {
    public final KSerializer serializer() {
        return RegisterUserResponseSerializer.INSTANCE;
    }
}
