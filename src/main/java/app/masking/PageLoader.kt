package app.masking

import app.masking.model.PageOffset
import app.masking.model.PageResult

/**
 * Formats a text field's input: gets the text and selection before and after an edit and gives the
 * text to show, its selection and the raw (unformatted) text.
 */
interface PageLoader {
    fun format(
        beforeText: CharSequence,
        beforeSelection: PageOffset,
        afterText: CharSequence,
        afterSelection: PageOffset
    ): PageResult
}
