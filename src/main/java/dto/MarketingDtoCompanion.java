package dto;

import kotlinx.serialization.KSerializer;

public final class MarketingDtoCompanion {
    public MarketingDtoCompanion() {
    }

    /**
     * Reached through MarketingDto.Companion and returns MarketingDtoSerializer's static INSTANCE.
     */
    public final KSerializer serializer() {
        return MarketingDtoSerializer.INSTANCE;
    }
}
