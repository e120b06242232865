package data.model;

import in.KSerializer;

public final class AuthTokenProvider {
    public final KSerializer serializer() {
        return AuthTokenCompanion.INSTANCE;
    }
}
