/*
 * Merges a server-supplied Property into existing PartnerProperties. Each light and dark hex color
 * string is parsed, and any failure becomes null before the results are handed to copyNotNull for
 * the matching preference. The partner name falls back to the current one. The error type is
 * resolved from an explicit name, then the main-screen flag, then the previous preference.
 */
package zaltafen.sdk.ui.utils.extensions

import android.graphics.Color
import partner.PartnerProperties
import zaltafen.sdk.global.models.SIDErrorTypes
import zaltafen.sdk.ui.models.root.Property

internal fun PartnerProperties.copyFromProperty(property: Property): PartnerProperties {
    // runCatching turns any exception from parseColor, such as a malformed hex string, into null
    // instead of aborting the whole merge.
    val themeColorLight = runCatching { Color.parseColor(property.themeColorLight) }.getOrNull()
    val themeColorDark = runCatching { Color.parseColor(property.themeColorDark) }.getOrNull()

    val primaryTextColorLight = runCatching { Color.parseColor(property.textLightPrimary) }.getOrNull()
    val primaryTextColorDark = runCatching { Color.parseColor(property.textDarkPrimary) }.getOrNull()

    val secondaryTextColorLight = runCatching { Color.parseColor(property.textLightSecondary) }.getOrNull()
    val secondaryTextColorDark = runCatching { Color.parseColor(property.textDarkSecondary) }.getOrNull()

    val widgetBackgroundLight = runCatching { Color.parseColor(property.widgetBackgroundLight) }.getOrNull()
    val widgetBackgroundDark = runCatching { Color.parseColor(property.widgetBackgroundDark) }.getOrNull()

    // The current preference serves as the fallback, so a property with no error information keeps
    // the earlier choice.
    val errorType = property.errorType.toErrorType(
        property.isShowErrorOnMain,
        preferences.elkErrorType
    )
    return copy(
        name = property.partnerName ?: name,
        preferences = preferences.copyNotNull(
            themeColor = preferences.themeColor.copyNotNull(
                themeColorLight,
                themeColorDark
            ),
            primaryColor = preferences.primaryColor.copyNotNull(
                primaryTextColorLight,
                primaryTextColorDark
            ),
            secondaryColor = preferences.secondaryColor.copyNotNull(
                secondaryTextColorLight,
                secondaryTextColorDark
            ),
            widgetBackgroundColor = preferences.widgetBackgroundColor.copyNotNull(
                widgetBackgroundLight,
                widgetBackgroundDark
            ),
            elkErrorType = errorType
        )
    )
}

/**
 * An exact name match wins first. With no match, a true flag gives TYPE_1. For example, null with
 * a false flag and a null lastValue gives NONE, while the same input with lastValue TYPE_2 keeps
 * TYPE_2.
 */
private fun String?.toErrorType(
    showErrorOnMain: Boolean?,
    lastValue: SIDErrorTypes?
): SIDErrorTypes {
    return when {
        this == SIDErrorTypes.TYPE_1.named -> SIDErrorTypes.TYPE_1
        this == SIDErrorTypes.TYPE_2.named -> SIDErrorTypes.TYPE_2
        showErrorOnMain == true -> SIDErrorTypes.TYPE_1
        lastValue == null -> SIDErrorTypes.NONE
        else -> lastValue
    }
}
