/*
 * Parcelable set of optional instructions for closing a result screen: steps back or a back-stack
 * entry id, the fragment that receives the result, a back action, an analytics event and extra
 * data, each defaulting to null.
 */
package com.valvotra.bnpl.presentation.module.resultUI

import android.os.Bundle
import android.os.Parcelable

import com.valvotra.bnpl.analytics.AnalyticsEvent

import app.resultscreen.ReloadAction

import kotlinx.parcelize.Parcelize

@Parcelize
data class OnCloseCallbackParams(
    val navigateBackSteps: Int? = null,
    val receiverResultFragment: Class<*>? = null,
    val navigateBackStackEntryId: Int? = null,
    val onBackAction: ReloadAction? = null,
    val analyticsEvent: AnalyticsEvent? = null,
    val dataParams: Bundle? = null
): Parcelable {
    /**
     * Shared presets: DEFAULT leaves every field null, while the other two set only
     * navigateBackSteps, to 1 or 0.
     */
    companion object {
        val BACK_ONE_STEP = OnCloseCallbackParams(navigateBackSteps = 1)
        val NO_BACK_STEP = OnCloseCallbackParams(navigateBackSteps = 0)

        /** For app/syrodor/ErrorResultLambda: the result screen closes the way it does by default. */
        val DEFAULT = OnCloseCallbackParams()
    }
}
