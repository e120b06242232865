/*
 * Immutable state of the loyalty promo screen; the action handlers change it only through copy.
 */
package app.loyalty2

import kotlinx.coroutines.Job
import app.state2.Resource
import app.state2.Tagged

data class LoyaltyPromoState(
    val content: Resource,
    val initialOrderId: String?,
    val optionId: String?,
    val isBannerLoyaltyFlow: Boolean,
    val isAnyOptionBought: Boolean,
    val loadDataJob: Job?,
    val buyOptionJob: Job?,
    val errorJob: Job?
) : Tagged {
    /**
     * A null or finished job gives false.
     */
    fun isBuyingOption(): Boolean {
        return buyOptionJob?.isActive == true
    }
}
