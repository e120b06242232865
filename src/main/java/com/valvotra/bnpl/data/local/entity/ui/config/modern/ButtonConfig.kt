/*
 * Holds a button's text, colors, visibility and optional ActionConfig, and lets templated text be
 * replaced at runtime through setText. It writes its fields into a Parcel in a fixed order. Text
 * and colors each pair a given value with a fallback that is used when the given one is null.
 */
package com.valvotra.bnpl.data.local.entity.ui.config.modern

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import java.util.UUID
import app.loyalty.ParcelableCreator
import templating.TemplatedText
import app.ui.state2.TextTemplate
import app.ui.state2.StateItem

data class ButtonConfig(
    val key: String = UUID.randomUUID().toString(),

    val version: Int = 1,

    private var text: CharSequence?,
    override val textTemplate: TextTemplate? = null,
    val defaultText: String? = null,

    private val textColor: Int? = null,
    var defaultTextColor: Int? = null,

    val backgroundColor: Int? = null,
    var defaultBackgroundColor: Int? = null,
    val disabledColor: Int? = null,

    val action: ActionConfig? = null,
    val isVisible: Boolean = true
) : TemplatedText, Parcelable, StateItem {

    fun getText() = text ?: defaultText
    override fun setText(value: CharSequence?) {
        text = value
    }

    /**
     * textColor is returned as an already resolved color int, while defaultTextColor is treated as
     * a color resource id and resolved through the Context. The result is null when both are null.
     */
    fun resolveTextColor(context: Context) = textColor ?: defaultTextColor?.let(context::getColor)

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(key)
        dest.writeInt(version)
        // Presence markers precede each nullable color and the action below, and isVisible is
        // written last as 1 or 0.
        TextUtils.writeToParcel(text, dest, flags)
        dest.writeString(defaultText)
        textColor.let {
            if (it == null) dest.writeInt(0)
            else {
                dest.writeInt(1)
                dest.writeInt(it)
            }
        }

        defaultTextColor.let {
            if (it == null) dest.writeInt(0)
            else {
                dest.writeInt(1)
                dest.writeInt(it)
            }
        }

        backgroundColor.let {
            if (it == null) dest.writeInt(0)
            else {
                dest.writeInt(1)
                dest.writeInt(it)
            }
        }

        defaultBackgroundColor.let {
            if (it == null) dest.writeInt(0)
            else {
                dest.writeInt(1)
                dest.writeInt(it)
            }
        }

        disabledColor.let {
            if (it == null) dest.writeInt(0)
            else {
                dest.writeInt(1)
                dest.writeInt(it)
            }
        }

        action.let {
            if (it == null) dest.writeInt(0)
            else {
                dest.writeInt(1)
                it.writeToParcel(dest, flags)
            }
        }

        dest.writeInt(if (isVisible) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ButtonConfig> = ParcelableCreator(17)
    }
}
