package data.model;

import in.KSerializer;

public final class UserAgreementCompanion {
    public final KSerializer serializer() {
        return UserAgreementSerializer.INSTANCE;
    }
}
