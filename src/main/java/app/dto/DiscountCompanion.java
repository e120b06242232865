/*
 * Returns the shared DiscountSerializer instance as this type's KSerializer.
 */
package app.dto;

import kotlinx.serialization.KSerializer;

public final class DiscountCompanion {

    public final KSerializer serializer() {
        return DiscountSerializer.instance;
    }
}
