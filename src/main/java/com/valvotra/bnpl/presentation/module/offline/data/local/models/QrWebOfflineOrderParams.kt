/*
 * Parcelable parameters joining the URL, flow, client id and platform with the nested order
 * fields.
 */
package com.valvotra.bnpl.presentation.module.offline.data.local.models

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class QrWebOfflineOrderParams(
    val baseUrl: String,
    val flow: String,
    val clientId: Long,
    val qrWebOfflineOrderBaseParams: QrWebOfflineOrderBaseParams,
    val platform: String,
) : Parcelable
