package data.model;

import in.KSerializer;

public final class KeyboardEventLog {
    public final KSerializer serializer() {
        return Direction.INSTANCE;
    }
}
