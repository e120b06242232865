/*
 * serializer() hands back the shared PaymentMethodSerializer instance, typed as KSerializer.
 */
package data.model;

import kotlinx.serialization.KSerializer;

public final class PaymentMethodCompanion {
    public final KSerializer serializer() {
        return PaymentMethodSerializer.INSTANCE;
    }
}
