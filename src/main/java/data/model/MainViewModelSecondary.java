package data.model;

import in.KSerializer;

public final class MainViewModelSecondary {
    public final KSerializer serializer() {
        return ResumeStateSerializer.INSTANCE;
    }
}
