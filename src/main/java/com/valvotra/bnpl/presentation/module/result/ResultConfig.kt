/*
 * Carries everything a result screen shows (title, image, header, info line, message, button, back
 * destination, auto-close delay and toolbar button visibility), and ResultFragment receives it
 * through its navigation arguments as a Parcelable. writeToParcel and CREATOR.createFromParcel
 * must move the fields in the same order. Each nullable Int, Boolean or nested config is written
 * as a 0/1 presence flag followed by its value, while nullable TextConfig and the analytics action
 * go through writeParcelable, which encodes null on its own. Resource-id fields use 0 for unset,
 * and closeAfterSeconds uses -1 for no auto-close. equals and hashCode are written out by hand
 * over all twenty properties.
 */
package com.valvotra.bnpl.presentation.module.result

import analytics.AnalyticsAction
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import com.valvotra.bnpl.analytics.AnalyticsEventParameters
import com.valvotra.bnpl.data.local.entity.ui.config.modern.ButtonConfig
import com.valvotra.bnpl.data.local.entity.ui.config.modern.ImageConfig
import com.valvotra.bnpl.screenconfig.api.domain.model.TextConfig

/**
 * The defaults describe an empty screen: a resource id of 0 means unset, and ResultFragment then
 * falls back to the matching String or CharSequence, with the *Config objects taking precedence
 * over both when present. The two nullable Booleans keep "not specified" apart from false, so the
 * fragment can apply its own default.
 */
data class ResultConfig(
    @StringRes val title: Int = 0,
    val titleCharSequence: CharSequence? = null,

    @DrawableRes val image: Int = 0,
    val imageConfig: ImageConfig? = null,

    val headerText: String? = null,

    @StringRes val header: Int = 0,
    @ColorRes val headerColor: Int? = null,
    val headerConfig: TextConfig? = null,

    val infoCharSequence: CharSequence? = null,

    @StringRes val message: Int? = null,
    @ColorRes val messageColor: Int? = null,
    val messageStr: String? = null,
    val messageConfig: TextConfig? = null,

    @StringRes val buttonText: Int = 0,
    val buttonConfig: ButtonConfig? = null,

    val buttonAnalyticsAction: AnalyticsAction = AnalyticsEventParameters.DEFAULT_ACTION,

    @IdRes val backFragmentDestinationId: Int = 0,

    val closeAfterSeconds: Int = -1,

    val isCloseButtonVisible: Boolean? = null,

    val isBackButtonVisible: Boolean? = null
) : Parcelable {

    /**
     * The creator is written by hand, and its reads must match writeToParcel step for step. A
     * Parcel stores no field names, so one missed or extra read shifts every later value.
     */
    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<ResultConfig> = object : Parcelable.Creator<ResultConfig> {
            override fun createFromParcel(parcelIn: Parcel): ResultConfig {
                // Arguments are positional, so the reads below follow the constructor's parameter
                // order exactly.
                return ResultConfig(
                    parcelIn.readInt(),
                    TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcelIn),

                    parcelIn.readInt(),

                    if (parcelIn.readInt() == 0) {
                        null
                    } else {
                        ImageConfig.CREATOR.createFromParcel(parcelIn)
                    },

                    parcelIn.readString(),

                    parcelIn.readInt(),
                    if (parcelIn.readInt() == 0) {
                        null
                    } else {
                        parcelIn.readInt()
                    },

                    parcelIn.readParcelable(TextConfig::class.java.classLoader),

                    TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcelIn),
                    if (parcelIn.readInt() == 0) {
                        null
                    } else {
                        parcelIn.readInt()
                    },
                    if (parcelIn.readInt() == 0) {
                        null
                    } else {
                        parcelIn.readInt()
                    },
                    parcelIn.readString(),
                    parcelIn.readParcelable(TextConfig::class.java.classLoader),

                    parcelIn.readInt(),
                    if (parcelIn.readInt() == 0) {
                        null
                    } else {
                        ButtonConfig.CREATOR.createFromParcel(parcelIn)
                    },

                    parcelIn.readParcelable<AnalyticsAction>(AnalyticsAction::class.java.classLoader)!!,

                    parcelIn.readInt(),
                    parcelIn.readInt(),
                    if (parcelIn.readInt() == 0) {
                        null
                    } else {
                        parcelIn.readInt() != 0
                    },
                    if (parcelIn.readInt() == 0) {
                        null
                    } else {
                        parcelIn.readInt() != 0
                    }
                )
            }

            override fun newArray(size: Int): Array<ResultConfig?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Fields are written in constructor order. A property added to the class needs a write here
     * and a read in createFromParcel at the same position.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(title)
        // TextUtils.writeToParcel keeps the parcelable spans of styled text and pairs with
        // CHAR_SEQUENCE_CREATOR on the read side.
        TextUtils.writeToParcel(titleCharSequence, dest, flags)

        dest.writeInt(image)
        if (imageConfig == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            imageConfig.writeToParcel(dest, flags)
        }

        dest.writeString(headerText)

        dest.writeInt(header)
        if (headerColor == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(headerColor)
        }
        dest.writeParcelable(headerConfig, flags)

        TextUtils.writeToParcel(infoCharSequence, dest, flags)

        if (message == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(message)
        }
        if (messageColor == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(messageColor)
        }
        dest.writeString(messageStr)
        dest.writeParcelable(messageConfig, flags)

        dest.writeInt(buttonText)
        if (buttonConfig == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            buttonConfig.writeToParcel(dest, flags)
        }
        // buttonAnalyticsAction is non-null, so an object is always stored here; the !! on the
        // read side relies on that.
        dest.writeParcelable(buttonAnalyticsAction, flags)

        dest.writeInt(backFragmentDestinationId)

        dest.writeInt(closeAfterSeconds)

        // For example, null writes 0, true writes 1 then 1, and false writes 1 then 0.
        if (isCloseButtonVisible == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isCloseButtonVisible) 1 else 0)
        }
        if (isBackButtonVisible == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isBackButtonVisible) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Folds the same twenty fields that equals compares, using the usual multiplier 31, with null
     * mapping to 0. For example, title 5 with a null titleCharSequence gives 31 * 5 + 0 = 155
     * before image is folded in.
     */
    override fun hashCode(): Int {
        var result = title
        result = 31 * result + (titleCharSequence?.hashCode() ?: 0)

        result = 31 * result + image
        result = 31 * result + (imageConfig?.hashCode() ?: 0)

        result = 31 * result + (headerText?.hashCode() ?: 0)

        result = 31 * result + header
        // A null headerColor and a color id of 0 hash alike. equals still tells them apart, which
        // is allowed because only equal objects must share a hash.
        result = 31 * result + (headerColor ?: 0)
        result = 31 * result + (headerConfig?.hashCode() ?: 0)

        result = 31 * result + (infoCharSequence?.hashCode() ?: 0)

        result = 31 * result + (message ?: 0)
        result = 31 * result + (messageColor ?: 0)
        result = 31 * result + (messageStr?.hashCode() ?: 0)
        result = 31 * result + (messageConfig?.hashCode() ?: 0)

        result = 31 * result + buttonText
        result = 31 * result + (buttonConfig?.hashCode() ?: 0)
        result = 31 * result + buttonAnalyticsAction.hashCode()

        result = 31 * result + backFragmentDestinationId

        result = 31 * result + closeAfterSeconds

        result = 31 * result + (isCloseButtonVisible?.hashCode() ?: 0)
        result = 31 * result + (isBackButtonVisible?.hashCode() ?: 0)

        return result
    }

    /**
     * Every property is compared with ==, so the CharSequence and config fields match only when
     * their own equals agrees.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ResultConfig) return false

        val sConfig = other

        if (title != sConfig.title) return false
        if (titleCharSequence != sConfig.titleCharSequence) return false
        if (image != sConfig.image) return false
        if (imageConfig != sConfig.imageConfig) return false
        if (headerText != sConfig.headerText) return false
        if (header != sConfig.header) return false
        if (headerColor != sConfig.headerColor) return false
        if (headerConfig != sConfig.headerConfig) return false
        if (infoCharSequence != sConfig.infoCharSequence) return false
        if (message != sConfig.message) return false
        if (messageColor != sConfig.messageColor) return false
        if (messageStr != sConfig.messageStr) return false
        if (messageConfig != sConfig.messageConfig) return false
        if (buttonText != sConfig.buttonText) return false
        if (buttonConfig != sConfig.buttonConfig) return false
        if (buttonAnalyticsAction != sConfig.buttonAnalyticsAction) return false
        if (backFragmentDestinationId != sConfig.backFragmentDestinationId) return false
        if (closeAfterSeconds != sConfig.closeAfterSeconds) return false
        if (isCloseButtonVisible != sConfig.isCloseButtonVisible) return false
        if (isBackButtonVisible != sConfig.isBackButtonVisible) return false

        return true
    }
}
