package app.masking.model

import app.text.Text

/**
 * What a formatter gives back: the text to show, its selection and the raw text.
 */
data class PageResult(
    val sanitizedText: Text,
    val newSelection: PageOffset,
    val rawText: String
)
