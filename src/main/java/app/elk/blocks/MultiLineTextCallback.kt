/*
 * Text layout callback that raises a shared flag once a layout reports more than one line.
 */
package app.elk.blocks

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextLayoutResult

class MultiLineTextCallback(private val hasMultipleLines: MutableState<Boolean>) : Function1<TextLayoutResult, Unit> {

    override fun invoke(textLayoutResult: TextLayoutResult) {
        val lineCount = textLayoutResult.lineCount
        if (lineCount > 1) {
            // Writes only while the flag is false and never resets it, so it stays true
            // afterwards.
            if (!hasMultipleLines.value) {
                hasMultipleLines.value = true
            }
        }
    }
}
