/*
 * Parcelable description of one result screen: theme, screen id and state, order, error with extra
 * info, data, auto-close timer, close behaviour and analytics parameters. A secondary constructor
 * builds the error case from fewer fields. equals and hashCode are written by hand over the same
 * nine properties and leave analyticsParams out.
 */
package com.valvotra.bnpl.presentation.module.resultUI

import app.error.DetailedException

import android.os.Bundle
import android.os.Parcelable

import com.valvotra.bnpl.core.view.ThemeMode
import com.valvotra.bnpl.analytics.AnalyticsEventParameters

import kotlinx.parcelize.Parcelize

@Parcelize
data class ResultScreenUIConfig(
    val themeMode: ThemeMode = ThemeMode.THEME_MODE_DEFAULT,
    val screenId: String,
    val screenState: String? = null,
    val orderId: String? = null,
    val throwable: Throwable?,
    val throwableAdditionalInfo: String?,
    val data: Bundle? = null,
    val closeAfterSeconds: Int = -1,
    val onCloseCallbackParams: OnCloseCallbackParams?,
    /** For `BaseScreenUiFragment`: the parameters of the screen's shown event (none when not given). */
    val analyticsParams: AnalyticsEventParameters? = null,
) : Parcelable {
    /**
     * Leaves orderId, data and analyticsParams at their null defaults and sets
     * throwableAdditionalInfo to null. Unlike the primary constructor, this one does not accept a
     * null onCloseCallbackParams.
     */
    constructor(
        themeMode: ThemeMode = ThemeMode.THEME_MODE_DEFAULT,
        screenId: String,
        screenState: String? = null,
        throwable: DetailedException? = null,
        onCloseCallbackParams: OnCloseCallbackParams,
    ) : this(
        themeMode = themeMode,
        screenId = screenId,
        screenState = screenState,
        throwable = throwable,
        throwableAdditionalInfo = null,
        closeAfterSeconds = -1,
        onCloseCallbackParams = onCloseCallbackParams
    )
    
    /**
     * Declared in the body, so it is not written to the parcel. It is computed from themeMode on
     * first read and is true only for THEME_BNPL_DEF_ORDER_SCREEN_CONFIG.
     */
    val derivedState by lazy {
        themeMode == ThemeMode.THEME_BNPL_DEF_ORDER_SCREEN_CONFIG
    }

    /**
     * Two configs that differ only in analyticsParams are equal. The throwable check relies on
     * Throwable's equals, which is identity, so two separate error instances never match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ResultScreenUIConfig

        if (themeMode != other.themeMode) return false
        if (screenId != other.screenId) return false
        if (screenState != other.screenState) return false
        if (orderId != other.orderId) return false
        if (throwable != other.throwable) return false
        if (throwableAdditionalInfo != other.throwableAdditionalInfo) return false
        if (data != other.data) return false
        if (closeAfterSeconds != other.closeAfterSeconds) return false
        if (onCloseCallbackParams != other.onCloseCallbackParams) return false

        return true
    }

    /**
     * Folds the fields equals compares with a multiplier of 31, using 0 for null, so equal configs
     * get the same hash.
     */
    override fun hashCode(): Int {
        var result = themeMode.hashCode()
        result = 31 * result + screenId.hashCode()
        result = 31 * result + (screenState?.hashCode() ?: 0)
        result = 31 * result + (orderId?.hashCode() ?: 0)
        result = 31 * result + (throwable?.hashCode() ?: 0)
        result = 31 * result + (throwableAdditionalInfo?.hashCode() ?: 0)
        result = 31 * result + (data?.hashCode() ?: 0)
        result = 31 * result + closeAfterSeconds
        result = 31 * result + (onCloseCallbackParams?.hashCode() ?: 0)
        return result
    }
}
