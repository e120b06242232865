/*
 * Extends Special with five URL strings and a price; implementers must also be Parcelable.
 */
package com.valvotra.bnpl.data.local.entity.special

import android.os.Parcelable

interface SpecialAlfa : Special, Parcelable {

    val rollOutUrl: String

    val replenishmentUrl: String

    val attachCardUrl: String

    val alfaMobileUrl: String

    val deliveryUrl: String

    val price: Double
}
