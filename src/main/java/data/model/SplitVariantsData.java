package data.model;

import in.KSerializer;

public final class SplitVariantsData {
    public final KSerializer serializer() {
        return SplitVariantsDataSerializer.INSTANCE;
    }
}
