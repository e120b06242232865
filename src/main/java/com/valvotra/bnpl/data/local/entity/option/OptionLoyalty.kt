/*
 * Adds money and point prices, plus flags for paying with points, to options that can carry a
 * special.
 */
package com.valvotra.bnpl.data.local.entity.option

import android.os.Parcelable

interface OptionLoyalty : OptionSpecialAlfa, Parcelable {
    val priceMoney: Double
    val pricePoint: Int?
    val isPaymentOptionLoyaltyPoints: Boolean
    val isAbleToBePaidWithPoints: Boolean
    val isOptionPaidLoyalty: Boolean
}
