package data.model;

import in.KSerializer;

public final class DiscountResolver {
    public final KSerializer serializer() {
        return DiscountResolverSerializer.INSTANCE;
    }
}
