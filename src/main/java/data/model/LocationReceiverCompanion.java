package data.model;

import in.KSerializer;

public final class LocationReceiverCompanion {
    public final KSerializer serializer() {
        return LocationReceiver.INSTANCE;
    }
}
