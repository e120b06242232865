package data.model;

import in.KSerializer;

public final class OptionState {
    public final KSerializer serializer() {
        return ShiftMethodKind.INSTANCE;
    }
}
