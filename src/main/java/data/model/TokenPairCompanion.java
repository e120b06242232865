package data.model;

import in.KSerializer;

public final class TokenPairCompanion {
    public final KSerializer serializer() {
        return TokenPairSerializer.INSTANCE;
    }
}
