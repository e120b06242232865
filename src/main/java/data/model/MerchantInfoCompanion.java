/*
 * Gives callers the shared MerchantInfoSerializer instance as a KSerializer via serializer().
 */
package data.model;

import kotlinx.serialization.KSerializer;

public final class MerchantInfoCompanion {
    public final KSerializer serializer() {
        return MerchantInfoSerializer.INSTANCE;
    }
}
