package app.status

import app.state.holder.Disposable
import app.text.AnnotatedText

/**
 * Both fields are annotated text, so they may need resolving before use.
 */
data class CopyToClipboardPayload(
    /** A label of the text to copy. */
    val label: AnnotatedText,
    /** A text to be copied to clipboard. */
    val textToCopy: AnnotatedText,
) : Disposable
