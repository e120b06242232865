/*
 * Formats input by putting "+7" before the edited text and placing the cursor after it. The
 * previous text and both selections are ignored, and the raw text is reported as empty.
 */
package app.textmask

import app.masking.PageLoader
import app.masking.model.PageOffset
import app.masking.model.PageResult
import app.text.buildText

class PhonePrefixFormatter : PageLoader {
    override fun format(
        beforeText: CharSequence,
        beforeSelection: PageOffset,
        afterText: CharSequence,
        afterSelection: PageOffset
    ): PageResult {
        val newText = buildText {
            append("+7")
            append(afterText)
        }
        // Cursor goes right after the "+7" prefix, or to the end of the prefixed text
        val newSelection = if (afterText.length == 0) {
            PageOffset(2, 2)
        } else {
            // Equals the length of newText: for "123" the text becomes "+7123" and both offsets
            // are 5.
            val offset = "+7$afterText".length
            PageOffset(offset, offset)
        }
        return PageResult(
            sanitizedText = newText,
            newSelection = newSelection,
            rawText = ""
        )
    }
}
