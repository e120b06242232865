/*
 * Returns the edited text as it stands together with the edited selection, ignoring the previous
 * text and selection, and reports an empty raw text.
 */
package app.textmask

import app.masking.PageLoader
import app.masking.model.PageOffset
import app.masking.model.PageResult
import app.text.buildText

class PlainTextFormatter : PageLoader {
    override fun format(
        beforeText: CharSequence,
        beforeSelection: PageOffset,
        afterText: CharSequence,
        afterSelection: PageOffset
    ): PageResult {
        return PageResult(
            sanitizedText = buildText {
                append(afterText)
            },
            newSelection = afterSelection,
            rawText = ""
        )
    }
}
