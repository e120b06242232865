/*
 * Returns the shared ReceiptInfoSerializer instance as its KSerializer from serializer().
 */
package data.model;

import kotlinx.serialization.KSerializer;

public final class ReceiptInfoCompanion {
    public final KSerializer serializer() {
        return ReceiptInfoSerializer.INSTANCE;
    }
}
