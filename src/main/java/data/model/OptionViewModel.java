/*
 * ExpiringLabel's companion, returning the shared PurchaseOptionResponsePaymentSerializer instance
 * from serializer().
 */
package data.model;

import kotlinx.serialization.KSerializer;

public final class OptionViewModel {
    public final KSerializer serializer() {
        return PurchaseOptionResponsePaymentSerializer.INSTANCE;
    }
}
