/*
 * Returns the shared ReceiptSerializer as this type's kotlinx KSerializer.
 */
package app.dto;

import kotlinx.serialization.KSerializer;

public final class ReceiptCompanion {

    public final KSerializer serializer() {
        return ReceiptSerializer.INSTANCE;
    }
}
