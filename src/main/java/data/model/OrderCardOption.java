package data.model;

import in.KSerializer;

public final class OrderCardOption {
    public final KSerializer serializer() {
        return OrderCardOptionSerializer.INSTANCE;
    }
}
