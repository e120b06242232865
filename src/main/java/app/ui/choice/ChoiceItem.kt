package app.ui.choice

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.cards2.Padding
import app.style.ComponentShapes
import app.ui.content.ContentStyle
import app.ui.scope.CardScope

/** For app/ui/banner/ActionBanner: an item of a screen's content that draws itself. */
interface ChoiceItem {
    val shapes: ComponentShapes
    val padding: Padding
    val ids: Set<Any>
    val contentStyle: ContentStyle
    val id: String?

    @Composable
    fun Content(modifier: Modifier, scope: CardScope, action: (Any, Any) -> Unit)
}
