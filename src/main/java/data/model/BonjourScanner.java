package data.model;

import in.KSerializer;

public final class BonjourScanner {
    public final KSerializer serializer() {
        return DiscountAction.INSTANCE;
    }
}
