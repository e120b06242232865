/*
 * Returns the shared InstallmentSerializer as this type's kotlinx KSerializer.
 */
package app.dto;

import kotlinx.serialization.KSerializer;

public final class InstallmentCompanion {

    public final KSerializer serializer() {
        return InstallmentSerializer.INSTANCE;
    }
}
