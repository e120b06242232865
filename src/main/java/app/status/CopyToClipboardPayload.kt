package app.status

import app.state.holder.Disposable
import app.text.Text

/**
 * Both fields are the app's Text values.
 */
data class CopyToClipboardPayload(
    /** A label of the text to copy. */
    val label: Text,
    /** A text to be copied to clipboard. */
    val textToCopy: Text,
) : Disposable
