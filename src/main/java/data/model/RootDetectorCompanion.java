package data.model;

import in.KSerializer;

public final class RootDetectorCompanion {
    public final KSerializer serializer() {
        return RootDetector.INSTANCE;
    }
}
