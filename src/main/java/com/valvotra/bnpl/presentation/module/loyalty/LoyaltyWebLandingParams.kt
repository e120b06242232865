package com.valvotra.bnpl.presentation.module.loyalty

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * For app/loyalty/ParcelableCreator.kt (kind 13), the only code that names it: the
 * arguments of the loyalty web landing, three strings, an int and two strings, written in the
 * order the creator reads them. The field names are not given by any caller.
 */
@Parcelize
data class LoyaltyWebLandingParams(
    val url: String?,
    val title: String?,
    val orderId: String?,
    val requestCode: Int,
    val successUrl: String?,
    val failUrl: String?,
) : Parcelable
