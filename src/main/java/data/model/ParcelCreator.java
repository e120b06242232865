package data.model;

import in.KSerializer;

public final class ParcelCreator {
    public final KSerializer serializer() {
        return BatteryStatus.INSTANCE;
    }
}
