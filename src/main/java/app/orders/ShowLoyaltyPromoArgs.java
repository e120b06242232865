/*
 * Navigation directions with fixed content: a null orderId and optionId, isBannerLoyaltyFlow set
 * to false, and a constant action id.
 */
package app.orders;

import android.os.Bundle;

public final class ShowLoyaltyPromoArgs implements androidx.navigation.NavDirections {
    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        // The keys are written even with null values, so the destination finds them present in the
        // bundle.
        bundle.putString("orderId", null);
        bundle.putString("optionId", null);
        bundle.putBoolean("isBannerLoyaltyFlow", false);
        return bundle;
    }

    @Override
    public final int getActionId() {
        return 2131362731;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ShowLoyaltyPromoArgs)) {
            return false;
        }
        ((ShowLoyaltyPromoArgs) obj).getClass();
        // All instances are equal because they carry no state, and hashCode is constant to match.
        return true;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(false);
    }

    @Override
    public final String toString() {
        return "ShowLoyaltyPromoFragment(orderId=null, optionId=null, isBannerLoyaltyFlow=false)";
    }
}
