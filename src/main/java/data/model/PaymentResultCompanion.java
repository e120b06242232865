/*
 * serializer() returns the single PaymentResultSerializer instance, typed as a KSerializer.
 */
package data.model;

import kotlinx.serialization.KSerializer;

public final class PaymentResultCompanion {
    public final KSerializer serializer() {
        return PaymentResultSerializer.INSTANCE;
    }
}
