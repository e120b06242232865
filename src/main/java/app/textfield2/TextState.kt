/*
 * Holds a field's styled text, selection and optional IME composition. The plain-string
 * constructor defaults to empty text, a caret at zero and no composition.
 */
package app.textfield2

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextRange

data class TextState(
    val text: AnnotatedString,
    val selection: TextRange,
    val composition: TextRange?
) {
    constructor(
        originalText: String = "",
        originalSelection: TextRange = TextRange.Zero
    ) : this(
        text = AnnotatedString(originalText),
        selection = originalSelection,
        composition = null
    )
}
