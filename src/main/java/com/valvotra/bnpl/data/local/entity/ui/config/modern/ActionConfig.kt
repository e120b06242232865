/*
 * Describes what a UI element does when triggered: an optional URL template, app button action,
 * deep-link template, list position and option code. It flattens itself into a Parcel field by
 * field.
 */
package com.valvotra.bnpl.data.local.entity.ui.config.modern

import android.os.Parcel
import android.os.Parcelable
import action.ButtonType
import navigation.DeepLinkTemplate
import template.UrlTemplate
import app.loyalty.ParcelableCreator

/**
 * Действие
 * */
data class ActionConfig(
    val urlTemplate: UrlTemplate? = null,
    val appAction: ButtonType? = null,
    val deepLinkTemplate: DeepLinkTemplate? = null,
    val orderListNumber: Int? = null,
    val optionCode: String? = null
) : Parcelable {

    /**
     * Returns null when no URL template is set or its url is null, empty or only whitespace; for
     * example, a url of "  " gives null.
     */
    fun getUrl(): String? = urlTemplate?.url.takeIf { !it.isNullOrBlank() }
    fun getDeepLinkUrl(): String? = deepLinkTemplate?.url.takeIf { !it.isNullOrBlank() }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Each nullable field is written as a 0/1 presence marker, followed by the value only when
        // it is present. The reading side must consume markers and values in this same order.
        urlTemplate.let {
            if (it == null) dest.writeInt(0)
            else {
                dest.writeInt(1)
                it.writeToParcel(dest, flags)
            }
        }

        appAction.let {
            if (it == null) dest.writeInt(0)
            else {
                dest.writeInt(1)
                it.writeToParcel(dest, flags)
            }
        }

        deepLinkTemplate.let {
            if (it == null) dest.writeInt(0)
            else {
                dest.writeInt(1)
                it.writeToParcel(dest, flags)
            }
        }

        orderListNumber.let {
            if (it == null) dest.writeInt(0)
            else {
                dest.writeInt(1)
                dest.writeInt(it)
            }
        }

        dest.writeString(optionCode)
    }

    companion object {
        // parcelable stuff
        @JvmField
        val CREATOR: Parcelable.Creator<ActionConfig> = ParcelableCreator(16)
    }
}
