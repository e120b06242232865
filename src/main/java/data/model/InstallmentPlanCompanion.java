package data.model;

import in.KSerializer;

public final class InstallmentPlanCompanion {
    public final KSerializer serializer() {
        return InstallmentPlanSerializer.INSTANCE;
    }
}
