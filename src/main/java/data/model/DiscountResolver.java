/*
 * Companion accessor returning the single DiscountResolverSerializer instance as a KSerializer.
 */
package data.model;

import kotlinx.serialization.KSerializer;

public final class DiscountResolver {
    public final KSerializer serializer() {
        return DiscountResolverSerializer.INSTANCE;
    }
}
