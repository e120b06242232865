/*
 * Wraps the order base parameters with a base URL and client id, adding default flow and platform
 * values; Parcelable and serializable.
 */
package com.valvotra.bnpl.offline.data.local.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class QrWebOfflineOrderParams(
    val baseUrl: String,
    val flow: String = "MP",
    val clientId: Long,
    val qrWebOfflineOrderBaseParams: QrWebOfflineOrderBaseParams,
    val platform: String = "Android",
) : Parcelable
