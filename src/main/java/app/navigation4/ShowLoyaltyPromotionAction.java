/*
 * Describes navigation to the show_loyalty_promotion destination for one order, passing its id
 * with no option id and with the banner loyalty flow flag set. Equality and hashing depend only on
 * orderId.
 */
package app.navigation4;

import android.os.Bundle;

import androidx.navigation.NavDirections;
import com.valvotra.bnpl.R;
import app.product.util.ToStringHelper;

public final class ShowLoyaltyPromotionAction implements NavDirections {
    public final String orderId;

    public ShowLoyaltyPromotionAction(String orderId) {
        this.orderId = orderId;
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        bundle.putString("orderId", this.orderId);
        bundle.putString("optionId", null);
        bundle.putBoolean("isBannerLoyaltyFlow", true);
        return bundle;
    }

    @Override
    public final int getActionId() {
        return R.id.show_loyalty_promotion;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // orderId must not be null, since equals and hashCode both call methods on it.
        return (other instanceof ShowLoyaltyPromotionAction) && this.orderId.equals(((ShowLoyaltyPromotionAction) other).orderId);
    }

    @Override
    public final int hashCode() {
        // 1231 is Boolean.hashCode(true) and 961 is 31 * 31; for orderId "A" (hash 65) this gives
        // 1231 + 65 * 961 = 63696.
        return Boolean.hashCode(true) + this.orderId.hashCode() * 961;
    }

    @Override
    public final String toString() {
        return ToStringHelper.finish(new StringBuilder("ShowLoyaltyPromotion(orderId="), this.orderId, ", optionId=null, isBannerLoyaltyFlow=true)");
    }
}
