/*
 * Commits text as an edit command. It replaces the composition, or the selection when there is no
 * composition, and then places a collapsed cursor relative to the inserted text. Equality and
 * hashing use only the plain text and newCursorPosition, ignoring annotations.
 */
package text.input

import buffers.TextBuffer
import androidx.compose.ui.text.input.EditingBuffer
import androidx.compose.ui.text.AnnotatedString

class StringAnnotation(val text: AnnotatedString, val newCursorPosition : Int) :
    EditCommand {
    constructor(string: String, newCursorPosition: Int) : this(AnnotatedString(string), newCursorPosition)

    override fun applyTo(buffer: EditingBuffer) {
        if (buffer.compositionStart != -1) {
            buffer.replace(
                buffer.compositionStart,
                buffer.compositionEnd,
                text.text
            )
        } else {
            buffer.replace(
                buffer.selectionStart,
                buffer.selectionEnd,
                text.text
            )
        }

        // A selection that is not collapsed gives -1 as the base for the offset below.
        val cursor =
            if (buffer.selectionStart == buffer.selectionEnd) buffer.selectionEnd else -1

        // Positive positions count from the cursor, and zero or negative ones count back from the
        // inserted text's start. For example, with cursor 7 and text "ab", 1 gives 7, 0 gives 5
        // and 3 gives 9. The result is then clamped to 0 through the buffer length.
        val newCursor = if (0 < newCursorPosition) {
            // cursor + newCursorPosition - 1 = newCursorPosition - 1 + cursor
            cursor + (newCursorPosition - 1)
        } else {
            // cursor + newCursorPosition - text.text.length
            cursor + newCursorPosition - text.text.length
        }.coerceIn(0, (buffer.textBuffer as TextBuffer).length())

        buffer.setSelection(newCursor, newCursor)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StringAnnotation) return false
        if (text.text != other.text.text) return false
        return newCursorPosition == other.newCursorPosition
    }

    override fun hashCode(): Int {
        return text.text.hashCode() * 31 + newCursorPosition
    }

    override fun toString(): String {
        return "CommitTextCommand(text='${text.text}', newCursorPosition=$newCursorPosition)"
    }
}
