package data.model;

import in.KSerializer;

public final class VerificationStatusCompanion {
    public final KSerializer serializer() {
        return VerificationStatusSerializer.INSTANCE;
    }
}
