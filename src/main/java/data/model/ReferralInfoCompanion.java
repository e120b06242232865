package data.model;

import in.KSerializer;

public final class ReferralInfoCompanion {
    public final KSerializer serializer() {
        return ReferralInfoSerializer.INSTANCE;
    }
}
