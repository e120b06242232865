/*
 * String helpers for UI text: initials from a name and optional newline replacement.
 */
package zaltafen.sdk.ui.utils.extensions

import androidx.compose.runtime.Composable

/**
 * Takes the first character of the string and of the text after the first space. "Ann Lee" gives
 * "AL". "Ann" gives "A", because substringAfter returns the whole string when there is no space.
 */
internal fun String.getFirstLettersFromName(): String {
    val firstLetter = this.firstOrNull() ?: ""
    val secondLetter = this.substringAfter(" ").firstOrNull() ?: ""

    val abbreviation = if (firstLetter == secondLetter) {
        "$firstLetter"
    } else {
        "$firstLetter$secondLetter"
    }

    return abbreviation.trim()
}

@Composable
internal fun String?.replaceCarriageTransfer(isConvertRT: Boolean, replacement: String = " "): String? {
    return if (isConvertRT) {
        this?.replace("\n", replacement)
    } else {
        this
    }
}
