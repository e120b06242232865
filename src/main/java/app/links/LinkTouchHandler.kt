/*
 * Turns touches on a TextView into clicks on its clickable spans, ignoring touches outside the
 * drawn width of a line. onTouchEvent maps each event to a text offset, records the span found on
 * ACTION_DOWN, highlights while pressed, and opens a link on ACTION_UP only if the finger lifts on
 * that same span. highlightSpan and clearHighlight share the highlighted flag and the
 * captured_span view tag, so one background span is added and later removed. handleUrl either
 * sends an https address to the urlHandler's target or calls the span's own onClick.
 */
package app.links

import android.graphics.RectF
import android.text.Selection
import android.text.Spannable
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.BackgroundColorSpan
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.MotionEvent
import android.widget.TextView
import app.browser.LinkHost
import app.handlers.ClickHandler

/**
 * A movement method for a TextView that handles clicks on spans, but not text.
 * Must be set as the movementMethod.
 */
class LinkTouchHandler : LinkMovementMethod() {

    /**
     * The URL handler that will be invoked when a URL is clicked.
     */
    var urlHandler: ClickHandler? = null

    /**
     * Keeps highlightSpan and clearHighlight paired, so a press adds one background span and
     * removes it once.
     */
    var highlighted = false
    /**
     * Span under the finger at ACTION_DOWN; ACTION_UP compares against it by identity.
     */
    var pressedSpan: ClickableSpan? = null
    /**
     * Auto-linking is cleared only when the view's hash differs from this, not on every event.
     */
    var lastViewHash = 0

    var moved = false
    // Reused to avoid allocating on every touch event
    val lineBounds = RectF()

    fun highlightSpan(view: TextView, span: ClickableSpan, spannable: Spannable) {
        if (highlighted) {
            return
        }
        highlighted = true

        val start = spannable.getSpanStart(span)
        val end = spannable.getSpanEnd(span)
        val highlighter = BackgroundColorSpan(view.highlightColor)
        spannable.setSpan(highlighter, start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        // Stored on the view so clearHighlight, which reads the text from the view, can find and
        // remove this exact span.
        view.setTag(app.R.id.captured_span, highlighter)
        Selection.setSelection(spannable, start, end)
    }

    fun clearHighlight(view: TextView) {
        if (!highlighted) {
            return
        }
        highlighted = false

        val spannable = view.getText() as Spannable
        spannable.removeSpan(view.getTag(app.R.id.captured_span) as BackgroundColorSpan?)
        Selection.removeSelection(spannable)
    }

    override fun onTouchEvent(
            view: TextView, spannable: Spannable,
            event: MotionEvent): Boolean {
        if (lastViewHash != view.hashCode()) {
            lastViewHash = view.hashCode()
            // Clears the auto-link mask so later text set on the view gets no automatic link
            // spans.
            view.setAutoLinkMask(0)
        }

        val x = event.x.toInt()
        val y = event.y.toInt()

        // Remove padding to translate to text coordinates
        val adjustedX = x - view.totalPaddingLeft
        val adjustedY = y - view.totalPaddingTop

        // Add the scroll offset.
        val scrollX = adjustedX + view.scrollX
        val scrollY = adjustedY + view.scrollY

        val layout = view.getLayout()
        val line = layout.getLineForVertical(scrollY)
        // Example: with totalPaddingLeft 16 and scrollX 0, a touch at x 40 looks up horizontal
        // position 24 on the touched line.
        val offset = layout.getOffsetForHorizontal(line, scrollX.toFloat())

        // Check that the touch is within the bounds of the line
        lineBounds.left = layout.getLineLeft(line)
        lineBounds.top = layout.getLineTop(line).toFloat()
        // Line width, not view width, is used, so a touch right of a short line's text matches no
        // span.
        lineBounds.right = lineBounds.left + layout.getLineWidth(line)
        lineBounds.bottom = layout.getLineBottom(line).toFloat()

        // Only match if the touch is within bounds
        val span = (if (lineBounds.contains(scrollX.toFloat(), scrollY.toFloat())) {
            spannable.getSpans(offset, offset, ClickableSpan::class.java)
                    .firstOrNull { it is ClickableSpan }
        } else null)

        if (event.action == MotionEvent.ACTION_DOWN) {
            pressedSpan = span
        }
        // Whether the gesture's ACTION_DOWN hit a span decides the return value for the rest of
        // the gesture, even after the finger leaves the span.
        val handled = pressedSpan != null

        // Update the highlight depending on the touch action.
        when (event.action) {
            MotionEvent.ACTION_DOWN ->
                if (span != null) {
                    highlightSpan(view, span, spannable)
                }
            MotionEvent.ACTION_CANCEL -> {
                moved = false
                pressedSpan = null
                clearHighlight(view)
                return false
            }
            MotionEvent.ACTION_MOVE -> {
                // While moved is false, the highlight follows the finger: shown over a span,
                // cleared off it.
                if (!moved) if (span != null) {
                    highlightSpan(view, span, spannable)
                } else {
                    clearHighlight(view)
                }
            }
            MotionEvent.ACTION_UP -> {
                // Sliding from one link to another and lifting opens nothing, since the span must
                // be the one pressed.
                if (!moved && handled && span != null && span === pressedSpan) {
                    // Find the URL and pass it to the handler

                    val spanned = view.getText() as Spanned
                    // URLSpan supplies its URL; any other clickable span uses its visible text as
                    // the address.
                    val url = if (span is URLSpan) {
                        span.url
                    } else {
                        val start = spanned.getSpanStart(span)
                        val end = spanned.getSpanEnd(span)
                        spanned.subSequence(start, end).toString()
                    }
                    handleUrl(view, span, url)
                }
                moved = false
                pressedSpan = null
                // Every lift, click or not, resets the press and removes the highlight.
                clearHighlight(view)
            }
            else -> return false
        }

        return handled
    }

    private fun handleUrl(linkView: TextView, span: ClickableSpan, url: String) {
        // The handler's target is cast to LinkHost, so it must implement LinkHost whenever
        // urlHandler is set.
        if (urlHandler != null) {
            (urlHandler!!.target as LinkHost).linkOpener.openUrl(if (
                    url.startsWith("http://", true) ||
                            url.startsWith("https://", true)) {
                if (url.startsWith("http://", true)) "https://" + url.substring(7) else url
            } else {
                "https://$url"
            })
        } else {
            // Without a handler the span's own click runs and the computed URL is unused.
            span.onClick(linkView)
        }
    }
}
