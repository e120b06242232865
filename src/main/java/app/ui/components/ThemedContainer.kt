/*
 * Shows a content item whose rendering is chosen by an integer variant. It uses fixed values for
 * the rest: a default image request style and shape, zero padding and no tags.
 */
package app.ui.components

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.session3.ContentOptions
import app.sheet.ActionSheetRenderer
import app.style.ComponentShapes
import app.style.ImageRequestStyle
import app.style.ShapeStyle
import app.style.SimpleImageRequestStyle
import app.ui.item.ContentItem
import app.ui.item.ItemState

class ThemedContainer (
    private val variant: Int
    // Selects which content is shown
) : ContentItem {

    override val id: String? = null
    override val iconStyle: ImageRequestStyle = SimpleImageRequestStyle()
    override val shape: ShapeStyle = ComponentShapes.Default
    override val padding: ContentOptions = ContentOptions(0, 0, 0, 0)
    override val tags: Set<String> = emptySet()

    @Composable
    override fun Content(modifier: Modifier, state: ItemState, action: () -> Unit) {
        // Variant 0 hands this item to ActionSheetRenderer with the modifier padded by the system
        // bar insets. Any other value matches no branch and emits nothing.
        when (variant) {
            0 ->  {
                ActionSheetRenderer.Render(this, modifier.windowInsetsPadding(WindowInsets.systemBars), state, action)
            }

        }
    }
}
