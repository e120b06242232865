/*
 * An ItemProvider that holds a list of items with spacing and content padding, and renders itself
 * through Elements together with the modifier, context and content. Each instance gets its own
 * BasicContentOptions, an empty elements set and a null id. equals and hashCode use the same seven
 * properties, so equal cards hash alike.
 */
package ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.elements.Elements
import app.items.ItemContext
import app.options.BasicContentOptions
import app.options.ContentOptions
import app.placement.Placement
import app.style.Insets

public class Card(
    public val items: ArrayList<*>,
    public val spacing: Float = 8.0f,
    public val contentPadding: Insets,
    override val placement: Placement = Placement.Default,
    override val insets: Insets = Insets(0, 0, 0, 0)
) : app.error.ItemProvider {

    override val options: ContentOptions = BasicContentOptions()

    override val elements: Set<Int> = emptySet()

    override val id: String?
        get() = null

    @Composable
    override fun Content(
        modifier: Modifier,
        context: ItemContext,
        content: @Composable () -> Unit
    ) {
        Elements(this, modifier, context, content)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Card) return false
        // Spacing is compared with compareTo, so NaN equals NaN and 0.0f differs from -0.0f,
        // unlike ==.
        return items == other.items &&
            spacing.compareTo(other.spacing) == 0 &&
            contentPadding == other.contentPadding &&
            placement == other.placement &&
            insets == other.insets &&
            options == other.options &&
            elements == other.elements
    }

    override fun hashCode(): Int {
        // Multiplying by 961, which is 31 squared, folds in an extra factor of 31 at this step and
        // at the end.
        var result = (items.hashCode() * 31 + spacing.hashCode()) * 961
        result = (contentPadding.hashCode() + result) * 31
        result = (placement.hashCode() + result) * 31
        result = (insets.hashCode() + result) * 31
        result = (options.hashCode() + result) * 31
        return (elements.hashCode() + result) * 961
    }
}
