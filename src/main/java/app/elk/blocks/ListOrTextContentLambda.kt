/*
 * Holds the arguments for either a styled list or a styled text, and calls the matching composable
 * when invoked. Each constructor sets mode together with the runtime types of text, style and
 * callback, and invoke casts them back according to mode.
 */
package app.elk.blocks

import labels.LabelViews
import androidx.compose.runtime.Composer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.Modifier
import androidx.compose.runtime.updateChangedFlags
class ListOrTextContentLambda : Function2<Composer, Int, Unit> {
    // 0 renders a styled list, any other value a styled text
    val mode: Int
    /**
     * Holds a String when built by the text constructor or a List when built by the list
     * constructor; style and callback are typed loosely for the same reason.
     */
    val text: Any
    val modifier: Modifier
    val style: Any
    val color: Long
    val callback: Function<*>
    val changedFlags: Int

    constructor(
        text: String,
        modifier: Modifier,
        style: TextStyle,
        color: Long,
        callback: (String) -> Unit,
        changedFlags: Int,
    ) {
        mode = 1
        this.text = text
        this.modifier = modifier
        this.style = style
        this.color = color
        this.callback = callback
        this.changedFlags = changedFlags
    }

    /**
     * Sets mode to 0, so invoke takes the list branch; the list content lambda is kept in
     * callback.
     */
    constructor(
        items: List<*>,
        modifier: Modifier,
        color: Long,
        style: ListStyle,
        content: (Composer, Int) -> Unit,
        changedFlags: Int,
    ) {
        mode = 0
        this.text = items
        this.modifier = modifier
        this.color = color
        this.style = style
        this.callback = content
        this.changedFlags = changedFlags
    }

    override fun invoke(composer: Composer, changed: Int) {
        val c = updateChangedFlags(changedFlags or 1)
        // The casts hold only because one constructor sets mode and the stored types together; a
        // mode that did not match the stored types would fail with a ClassCastException.
        when (mode) {
            0 -> ListSections.styledList(
                text as List<*>,
                modifier,
                color,
                style as ListStyle,
                callback as (Composer, Int) -> Unit,
                composer,
                c,
            )
            else -> LabelViews.styledText(
                text as String,
                modifier,
                style as TextStyle,
                color,
                callback as (String) -> Unit,
                composer,
                c,
            )
        }
    }
}
