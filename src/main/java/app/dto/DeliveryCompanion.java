/*
 * Returns the shared DeliverySerializer instance as this type's KSerializer.
 */
package app.dto;

import kotlinx.serialization.KSerializer;

public final class DeliveryCompanion {

    public final KSerializer serializer() {
        return DeliverySerializer.instance;
    }
}
