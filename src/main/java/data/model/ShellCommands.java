package data.model;

import in.KSerializer;

public final class ShellCommands {
    public final KSerializer serializer() {
        return BannerEffect.INSTANCE;
    }
}
