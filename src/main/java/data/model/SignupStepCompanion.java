package data.model;

import in.KSerializer;

public final class SignupStepCompanion {
    public final KSerializer serializer() {
        return SignupStepSerializer.INSTANCE;
    }
}
