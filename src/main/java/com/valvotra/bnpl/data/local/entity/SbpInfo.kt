/*
 * Parcelable SBP payment method; unlike CardInfo, its number may be null.
 */
package com.valvotra.bnpl.data.local.entity

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class SbpInfo(
    override val id: String,
    override val number: String?,
) : Parcelable, PaymentMethodInfo
