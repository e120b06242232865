/*
 * Serializable pair of required loyalty flags with value-based equals and hashCode; toString
 * labels the object Loyalty.
 */
package data.model;

import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.PluginExceptionsKt;

@Serializable
public final class LoyaltyInfo {
    public static final LoyaltyInfoCompanion Companion = new LoyaltyInfoCompanion();
    public final boolean isFirstOrderLoyalty;
    public final boolean showBannerLoyalty;

    /**
     * Parameter order differs from the field declaration order.
     */
    public LoyaltyInfo(int seen, boolean showBannerLoyalty, boolean isFirstOrderLoyalty) {
        // Mask 3 covers bits 0 and 1; e.g. seen = 1 has showBannerLoyalty but not
        // isFirstOrderLoyalty, so 1 != 3 and the exception reports the missing field.
        if (3 != (seen & 3)) {
            // reports the missing required fields
            PluginExceptionsKt.throwMissingFieldException(seen, 3, LoyaltySerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.showBannerLoyalty = showBannerLoyalty;
        this.isFirstOrderLoyalty = isFirstOrderLoyalty;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LoyaltyInfo)) {
            return false;
        }
        LoyaltyInfo loyaltyInfo = (LoyaltyInfo) obj;
        if (this.showBannerLoyalty != loyaltyInfo.showBannerLoyalty) {
            return false;
        }
        return this.isFirstOrderLoyalty == loyaltyInfo.isFirstOrderLoyalty;
    }

    @Override
    public final int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false, so (true, false) hashes to 1231
        // * 31 + 1237 = 39398.
        int hash = Boolean.hashCode(this.showBannerLoyalty) * 31;
        return Boolean.hashCode(this.isFirstOrderLoyalty) + hash;
    }

    @Override
    public final String toString() {
        return "Loyalty(showBannerLoyalty=" + this.showBannerLoyalty + ", isFirstOrderLoyalty=" + this.isFirstOrderLoyalty + ")";
    }
}
