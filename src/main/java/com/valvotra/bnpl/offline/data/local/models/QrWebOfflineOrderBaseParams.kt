/*
 * Holds an order's id and status plus an optional cancel flag, passable through Bundles and
 * serializable.
 */
package com.valvotra.bnpl.offline.data.local.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class QrWebOfflineOrderBaseParams(
    val orderId: String,
    val orderStatus: String,
    val isCancel: Boolean? = null,
) : Parcelable
