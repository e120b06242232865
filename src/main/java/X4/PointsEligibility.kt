package X4

import app.loyalty.ClientInfo
import app.loyalty.LoyaltyOptions
import app.loyalty.OrderLoyalty
import com.valvotra.bnpl.data.local.entity.option.OptionLoyalty

/** For `app/options/OptionSelectionLambda.java`: whether loyalty points pay for an option. */
object PointsEligibility {
    /** True when the order's points check ([loyaltyOptions], none until it answered) finds [option] payable by points. */
    @JvmStatic
    fun isEligible(option: OptionLoyalty, clientInfo: ClientInfo, orderLoyalty: OrderLoyalty?, loyaltyOptions: LoyaltyOptions?): Boolean =
        loyaltyOptions?.options.orEmpty().any { it.id == option.id && it.isOptionAvailableByLoyaltyPoints }
}
