package data.model;

import in.KSerializer;

public final class MainViewModel {
    public final KSerializer serializer() {
        return MainResumeStateSerializer.INSTANCE;
    }
}
