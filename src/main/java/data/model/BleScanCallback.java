package data.model;

import in.KSerializer;

public final class BleScanCallback {
    public final KSerializer serializer() {
        return ScanTimer.INSTANCE;
    }
}
