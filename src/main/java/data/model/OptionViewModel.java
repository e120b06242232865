package data.model;

import in.KSerializer;

public final class OptionViewModel {
    public final KSerializer serializer() {
        return ExpiringLabelSerializer.INSTANCE;
    }
}
