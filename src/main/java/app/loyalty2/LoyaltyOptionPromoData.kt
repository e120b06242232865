/*
 * Holds what the promo screen shows: client info, the order with its options, the screen config
 * and the optional preselected option id.
 */
package app.loyalty2

import app.loyalty.ClientInfo
import app.loyalty.LoyaltyOrder
import app.ui.state2.ContainerConfig

data class LoyaltyOptionPromoData(
    val clientInfo: ClientInfo,
    val loyaltyOrder: LoyaltyOrder,
    val screenConfig: ContainerConfig,
    val selectedOptionId: String?,
)
