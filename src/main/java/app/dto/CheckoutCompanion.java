/*
 * Returns the shared CheckoutSerializer as this type's kotlinx KSerializer.
 */
package app.dto;

import kotlinx.serialization.KSerializer;

public final class CheckoutCompanion {

    public final KSerializer serializer() {
        return CheckoutSerializer.INSTANCE;
    }
}
