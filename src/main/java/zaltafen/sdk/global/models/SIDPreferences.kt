/*
 * Holds the SDK's error texts, four colour parts with light and dark values, fonts and an optional
 * error type, and combines two such sets. merge hands every part of the incoming preferences to
 * copyNotNull, which merges each part through that part's own copyNotNull. The result is either
 * this same instance or a copy built from the merged parts.
 */
package zaltafen.sdk.global.models

internal data class SIDPreferences(
    val texts: SIDTexts = SIDTexts(),
    val themeColor: SIDColor = SIDColor(),
    val primaryColor: SIDColor = SIDColor(),
    val secondaryColor: SIDColor = SIDColor(),
    val widgetBackgroundColor: SIDColor = SIDColor(),
    val fonts: SIDFonts = SIDFonts(),
    val elkErrorType: SIDErrorTypes? = null
) {
    // Values left unset in the new parts keep the current ones.
    fun copyNotNull(
        newTexts: SIDTexts = texts,
        newThemeColor: SIDColor = themeColor,
        newPrimaryColor: SIDColor = primaryColor,
        newSecondaryColor: SIDColor = secondaryColor,
        newWidgetBackgroundColor: SIDColor = widgetBackgroundColor,
        newFonts: SIDFonts = fonts,
        newElkErrorType: SIDErrorTypes? = elkErrorType
    ): SIDPreferences {
        // Each part is merged by its own copyNotNull, fed the fields of the matching new part; for
        // texts a null field keeps the current string, so titleError "Oops" merged with null stays
        // "Oops".
        val preparedTexts = texts.copyNotNull(newTexts.titleError, newTexts.descriptionError, newTexts.buttonError)
        val preparedThemeColor = themeColor.copyNotNull(newThemeColor.light, newThemeColor.dark)
        val preparedPrimaryColor = primaryColor.copyNotNull(newPrimaryColor.light, newPrimaryColor.dark)
        val preparedSecondaryColor = secondaryColor.copyNotNull(newSecondaryColor.light, newSecondaryColor.dark)
        val preparedWidgetBackgroundColor = widgetBackgroundColor.copyNotNull(newWidgetBackgroundColor.light, newWidgetBackgroundColor.dark)
        val preparedFonts = fonts.copyNotNull(newFonts.semiBoldResID, newFonts.mediumResID)
        // A null new error type keeps the current one, so this path can replace the error type but
        // never clear it back to null.
        val preparedElkErrorType = newElkErrorType ?: elkErrorType

        // The same instance comes back when every merged part equals the current one and the error
        // type argument equals the current value, so callers can detect a no-op by reference;
        // otherwise all seven fields come from the prepared values.
        return if (preparedTexts == texts && preparedThemeColor == themeColor &&
            preparedPrimaryColor == primaryColor && preparedSecondaryColor == secondaryColor &&
            preparedWidgetBackgroundColor == widgetBackgroundColor &&
            preparedFonts == fonts && newElkErrorType == elkErrorType) this
        else this.copy(
            texts = preparedTexts,
            themeColor = preparedThemeColor,
            primaryColor = preparedPrimaryColor,
            secondaryColor = preparedSecondaryColor,
            widgetBackgroundColor = preparedWidgetBackgroundColor,
            fonts = preparedFonts,
            elkErrorType = preparedElkErrorType
        )
    }

    /**
     * Equal preferences return this at once; otherwise the result follows copyNotNull, so null
     * texts or a null error type in newPreferences do not erase values already set here.
     */
    fun merge(newPreferences: SIDPreferences): SIDPreferences {
        // The widget background colour is taken from newPreferences, like every other part.
        return if (newPreferences == this) this else copyNotNull(
            newTexts = newPreferences.texts,
            newThemeColor = newPreferences.themeColor,
            newPrimaryColor = newPreferences.primaryColor,
            newSecondaryColor = newPreferences.secondaryColor,
            newWidgetBackgroundColor = newPreferences.widgetBackgroundColor,
            newFonts = newPreferences.fonts,
            newElkErrorType = newPreferences.elkErrorType
        )
    }
}
