/*
 * Puts the label and text on the system clipboard as a plain-text clip, replacing the current
 * primary clip.
 */
package app.touch

import android.content.ClipData
import app.auth2.AnnotatedText
import app.auth2.ClipboardHolder

class CopyTextToClipboardLambda(
    private val clipboardHolder: ClipboardHolder,
    private val clipLabel: AnnotatedText.Raw,
    private val clipText: AnnotatedText.Raw,
) {

    suspend operator fun invoke() {
        val clip =
            ClipData.newPlainText(clipLabel, clipText)
        clipboardHolder.clipboardManager.setPrimaryClip(clip)
    }
}
