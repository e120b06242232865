package app.ui.storecard

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.cards2.Padding
import app.style.ComponentShapes
import app.style.sized
import app.ui.content.ContentOptions
import app.ui.items.ActionItem
import app.ui.scope.CardScope

/** For app/ui/banner/ActionBanner: how a card shows its progress. */
enum class StoreCardStyle { DEFAULT }

/** For app/ui/banner/ActionBanner: a card of bordered blocks ([stories]) on its fill. */
class StoreCard(
    val stories: List<ActionItem>,
    val progress: StoreCardStyle,
    val shapes: ComponentShapes,
    val options: ContentOptions,
    val storyPadding: Padding,
) {
    @Composable
    fun Content(modifier: Modifier, scope: CardScope, action: (Any, Any) -> Unit) {
        Column(
            modifier.sized(shapes).background(options.backgroundColor.color)
                .padding(storyPadding.start.dp, storyPadding.top.dp, storyPadding.end.dp, storyPadding.bottom.dp),
        ) {
            stories.forEach { story ->
                Box(
                    Modifier.fillMaxWidth().height(56.dp)
                        .border(story.border.width.dp, story.border.color.color, story.shape.shape),
                )
            }
        }
    }
}
