/*
 * serializer() exposes the single DebtInfoSerializer instance as a KSerializer.
 */
package data.model;

import kotlinx.serialization.KSerializer;

public final class DebtInfoCompanion {
    public final KSerializer serializer() {
        return DebtInfoSerializer.INSTANCE;
    }
}
