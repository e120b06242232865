/*
 * Parcelable order id and status, with a cancel flag that may be null.
 */
package com.valvotra.bnpl.presentation.module.offline.data.local.models

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class QrWebOfflineOrderBaseParams(
    val orderId: String,
    val orderStatus: String,
    val isCancel: Boolean?
) : Parcelable
