/*
 * Supplies the shared PaymentPartSerializer instance through serializer(), creating nothing new.
 */
package data.model;

import kotlinx.serialization.KSerializer;

public final class PaymentPartCompanion {
    public final KSerializer serializer() {
        return PaymentPartSerializer.INSTANCE;
    }
}
