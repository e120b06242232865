/*
 * Returns the shared PaymentSerializer as this type's kotlinx KSerializer.
 */
package app.dto;

import kotlinx.serialization.KSerializer;

public final class PaymentCompanion {

    public final KSerializer serializer() {
        return PaymentSerializer.INSTANCE;
    }
}
