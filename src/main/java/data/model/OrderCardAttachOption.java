package data.model;

import in.KSerializer;

public final class OrderCardAttachOption {
    public final KSerializer serializer() {
        return OrderCardReplenishOption.INSTANCE;
    }
}
