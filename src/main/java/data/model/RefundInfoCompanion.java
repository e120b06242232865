/*
 * Gives callers the shared RefundInfoSerializer instance as a KSerializer via serializer().
 */
package data.model;

import kotlinx.serialization.KSerializer;

public final class RefundInfoCompanion {
    public final KSerializer serializer() {
        return RefundInfoSerializer.INSTANCE;
    }
}
