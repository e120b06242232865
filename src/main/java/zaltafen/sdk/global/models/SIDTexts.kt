/*
 * Holds three optional error strings and overlays new values on them, keeping the current string
 * wherever the new one is null.
 */
package zaltafen.sdk.global.models

internal data class SIDTexts(
    val titleError: String? = null,
    val descriptionError: String? = null,
    val buttonError: String? = null
) {
    // Null values keep the current ones.
    fun copyNotNull(
        newTitleError: String? = titleError,
        newDescriptionError: String? = descriptionError,
        newButtonError: String? = buttonError
    ): SIDTexts {
        val preparedTitleError = newTitleError ?: titleError
        val preparedDescriptionError = newDescriptionError ?: descriptionError
        val preparedButtonError = newButtonError ?: buttonError

        // Calling with no arguments, or with the current strings, returns this; any other set of
        // arguments yields a copy built from the prepared values.
        return if (newTitleError == titleError && newDescriptionError == descriptionError &&
            newButtonError == buttonError) this else this.copy(
            titleError = preparedTitleError,
            descriptionError = preparedDescriptionError,
            buttonError = preparedButtonError
        )
    }
}
