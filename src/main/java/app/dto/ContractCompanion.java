/*
 * Returns the shared ContractSerializer as this type's kotlinx KSerializer.
 */
package app.dto;

import kotlinx.serialization.KSerializer;

public final class ContractCompanion {

    public final KSerializer serializer() {
        return ContractSerializer.INSTANCE;
    }
}
