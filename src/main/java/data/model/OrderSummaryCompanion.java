/*
 * Gives callers the shared OrderSummarySerializer instance as a KSerializer via serializer().
 */
package data.model;

import kotlinx.serialization.KSerializer;

public final class OrderSummaryCompanion {
    public final KSerializer serializer() {
        return OrderSummarySerializer.INSTANCE;
    }
}
