/*
 * Parcelable card payment method with a brand and a number that is never null.
 */
package com.valvotra.bnpl.data.local.entity

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class CardInfo(
    override val id: String,
    val brand: String,
    override val number: String,
) : Parcelable, PaymentMethodInfo
