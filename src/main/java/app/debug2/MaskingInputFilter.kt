/*
 * Text transformer that throws away every edit: whatever was typed, the result text is the
 * constructor's original string, supplied lazily, with the selection taken after the edit.
 */
package app.debug2

import app.input.TextTransformer
import app.input.model.TextSelection
import app.input.model.TransformResult
import app.util.deferredText

class MaskingInputFilter(
    private val original: String,
) : TextTransformer {
    override fun transform(
        beforeText: CharSequence,
        beforeSelection: TextSelection?,
        afterText: CharSequence,
        afterSelection: TextSelection?,
    ): TransformResult {
        // Выделение берётся из состояния после изменения
        return TransformResult(deferredText { original }, afterSelection, "")
    }
}
