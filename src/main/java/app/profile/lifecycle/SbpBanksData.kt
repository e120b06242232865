package app.profile.lifecycle

import app.loyalty.OrderLabels

/**
 * Данные о банках
 */
data class SbpBanksData(

    val sbpPayment: OrderLabels
)
