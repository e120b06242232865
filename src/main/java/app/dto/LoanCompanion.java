/*
 * Returns the shared LoanSerializer as this type's kotlinx KSerializer.
 */
package app.dto;

import kotlinx.serialization.KSerializer;

public final class LoanCompanion {

    public final KSerializer serializer() {
        return LoanSerializer.INSTANCE;
    }
}
