/*
 * Clickable span that runs the action at its index in a shared list, and logs a warning instead
 * when the list has no entry there.
 */
package app.richtext

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import app.format.TextWithSpans
import timber.log.Timber

internal class ActionClickableSpan(
    private val index: Int,
    private val actions: ArrayList<() -> Unit>,
    private val data: TextWithSpans
) : ClickableSpan() {
    override fun onClick(view: View) {
        if (index < actions.size) {
            actions[index].invoke()
        } else {
            Timber.w("Cannot clicks by span=${(data.spanStrings as List<*>)[index]} in view=$view")
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        // Keeps the link colour that super applies, but removes its underline.
        ds.isUnderlineText = false
    }
}
