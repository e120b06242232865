/*
 * Returns the shared OrderPaymentSerializer instance as its KSerializer from serializer().
 */
package data.model;

import kotlinx.serialization.KSerializer;

public final class OrderPaymentCompanion {
    public final KSerializer serializer() {
        return OrderPaymentSerializer.INSTANCE;
    }
}
