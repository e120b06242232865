package data.model;

import in.KSerializer;

public final class CaptchaApiCompanion {
    public final KSerializer serializer() {
        return CaptchaApi.INSTANCE;
    }
}
