/*
 * Gives callers the shared InstallmentPlanSerializer instance as a KSerializer via serializer().
 */
package data.model;

import kotlinx.serialization.KSerializer;

public final class InstallmentPlanCompanion {
    public final KSerializer serializer() {
        return InstallmentPlanSerializer.INSTANCE;
    }
}
