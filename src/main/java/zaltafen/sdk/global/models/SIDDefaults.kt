/*
 * Builds the default SID preferences when the object is first accessed, resolving texts and colors
 * through the shared context property. Access therefore fails with that property's exception if
 * the context cannot be resolved.
 */
package zaltafen.sdk.global.models

import androidx.core.content.ContextCompat

/**
 * Настройки по умолчанию
 */
@PublishedApi
internal object SIDDefaults {

    /**
     * The invert button color uses one resource for both themes; the other colors pick separate
     * light and dark resources, fonts point at font resources, and the default error type is NONE.
     */
    val preferences = SIDPreferences(
        texts = SIDTexts(
            signWithOther = context.getString(R.string.sign_in_other_methods_button_text),
            signWithVK = context.getString(R.string.vk_signin_button_text),
            signWithGoogle = context.getString(R.string.google_signin_button_text)
        ),
        invertButtonColor = SIDColor(
            light = ContextCompat.getColor(context, R.color.vk_background_default),
            dark = ContextCompat.getColor(context, R.color.vk_background_default)
        ),
        accentSIDColor = SIDColor(
            light = ContextCompat.getColor(context, R.color.vk_default_sber_color),
            dark = ContextCompat.getColor(context, R.color.vk_default_sber_color_dark)
        ),
        accentBackgroundSIDColor = SIDColor(
            light = ContextCompat.getColor(context, R.color.vk_accent_background),
            dark = ContextCompat.getColor(context, R.color.vk_accent_background_dark)
        ),
        invertBackgroundSIDColor = SIDColor(
            light = ContextCompat.getColor(context, R.color.grey1100),
            dark = ContextCompat.getColor(context, R.color.grey1100_dark),
        ),
        customFonts = SIDFonts(
            semiBoldResID = R.font.sber_sans_semibold,
            mediumResID = R.font.sber_sans_medium,
        ),
        defaultTextError = SIDErrorTypes.NONE
    )
}
