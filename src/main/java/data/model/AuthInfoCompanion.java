package data.model;

import in.KSerializer;

public final class AuthInfoCompanion {
    public final KSerializer serializer() {
        return RedirectType.INSTANCE;
    }
}
