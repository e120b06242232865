/*
 * Holds an image's resource id plus optional templated or default text. Text is replaced at
 * runtime through setText and read back with a fallback to defaultText, and the whole object
 * writes itself into a Parcel.
 */
package com.valvotra.bnpl.data.local.entity.ui.config.modern

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import java.util.UUID
import app.loyalty.ParcelableCreator
import templating.TemplatedText
import app.ui.state2.TextTemplate

data class ImageConfig(
    val key: String = UUID.randomUUID().toString(),

    val version: Int = 1,

    private var text: CharSequence? = null,
    override val textTemplate: TextTemplate? = null,
    val defaultText: String? = null,

    var drawableResId: Int? = null,
) : TemplatedText, Parcelable {

    fun getText() = text ?: defaultText

    override fun setText(value: CharSequence?) {
        text = value
    }

    override fun describeContents() = 0

    /**
     * Compares, field by field, the same six constructor properties a data class would. text is
     * compared as a CharSequence, so equal content held in different CharSequence types may
     * compare unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ImageConfig) return false

        if (key != other.key) return false
        if (version != other.version) return false
        if (text != other.text) return false
        if (textTemplate != other.textTemplate) return false
        if (defaultText != other.defaultText) return false
        if (drawableResId != other.drawableResId) return false

        return true
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(key)
        dest.writeInt(version)
        TextUtils.writeToParcel(text, dest, flags)
        // Unlike the plain fields, textTemplate goes through writeParcelable, and drawableResId
        // below gets a 0/1 presence marker before its value.
        dest.writeParcelable(textTemplate, flags)
        dest.writeString(defaultText)
        drawableResId.let {
            if (it == null) dest.writeInt(0)
            else {
                dest.writeInt(1)
                dest.writeInt(it)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ImageConfig> = ParcelableCreator(18)
    }
}
