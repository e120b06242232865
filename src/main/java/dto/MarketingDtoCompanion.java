package dto;

import kotlinx.serialization.KSerializer;

public final class MarketingDtoCompanion {
    public MarketingDtoCompanion() {
    }

    /**
     * Reached through MarketingDto.Companion and returns PostApplyUpsaleOptionMarketingDtoSerializer's static INSTANCE.
     */
    public final KSerializer serializer() {
        return PostApplyUpsaleOptionMarketingDtoSerializer.INSTANCE;
    }
}
