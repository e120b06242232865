/*
 * Holds one piece of display text together with its fallback text, colours, links, template and
 * visibility, and flattens it into a Parcel. writeToParcel writes the fields in declaration order
 * and puts a 1/0 presence flag before each nullable non-string field, so the reader must consume
 * them in exactly that order. text, alternativeText and the colours stay mutable, and updateText
 * replaces text in place.
 */
package com.valvotra.bnpl.data.local.entity.ui.config.modern

import template.TextTemplate
import creators.ParcelCreator
import textconfig.TemplatedText
import textconfig.TextLink
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import java.util.UUID

data class TextConfig(
    val key: String = UUID.randomUUID().toString(),
    val version: Int = 1,
    var text: CharSequence?,
    val textTemplate : TextTemplate? = null,
    val defaultText: String? = null,
    var alternativeText: CharSequence? = null,
    var textColor: Int? = null,
    var defaultTextColor: Int? = null,
    val links: List<TextLink>? = null,
    val isVisible: Boolean = true,
): TemplatedText, Parcelable{

    override fun template(): TextTemplate? {
        return textTemplate
    }


    /**
     * The write order is the wire format, so reordering or adding a field without changing the
     * matching reader breaks unparceling.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        parcel.writeInt(version)
        TextUtils.writeToParcel(text, parcel, flags)
        if (textTemplate == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            textTemplate.writeToParcel(parcel, flags)
        }
        parcel.writeString(defaultText)
        TextUtils.writeToParcel(alternativeText, parcel, flags)
        if (textColor == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(textColor!!)
        }
        if (defaultTextColor == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(defaultTextColor!!)
        }
        if (links == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            // The count comes before the items so the reader knows how many TextLink entries
            // follow. An empty list writes 1 and then 0.
            parcel.writeInt(links.size)
            links.forEach { it.writeToParcel(parcel, flags) }
        }
        parcel.writeInt(if (isVisible) 1 else 0)
    }

    override fun describeContents(): Int = 0

    override fun updateText(text: CharSequence?) {
        this.text = text
    }

    /**
     * Falls back to defaultText only when text is null, so an empty text is returned as it is.
     */
    fun getDisplayText(): CharSequence? = text ?: defaultText?.let { it as CharSequence }

        companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<TextConfig> = ParcelCreator(10)
    }
}
