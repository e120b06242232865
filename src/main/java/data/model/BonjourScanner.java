/*
 * serializer() exposes the single DiscountAction instance as a KSerializer.
 */
package data.model;

import kotlinx.serialization.KSerializer;

public final class BonjourScanner {
    public final KSerializer serializer() {
        return DiscountAction.INSTANCE;
    }
}
