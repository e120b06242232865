package app.resultscreen

import androidx.compose.foundation.lazy.LazyListScope
import app.bnpl.effects.ComposeScreenContent
import app.events.SheetContent

// Mode 0 fills the list with the body items and a trailing item; any other mode returns the key of the item at the given index
class ScreenListLambda(
    val content: BaseScreenUiContent,
    val smscCode: Int
) : (Any) -> Any {
    override fun invoke(arg: Any): Any {
        return when (smscCode) {
            0 -> {
                // Mode 0 expects a LazyListScope; any other argument fails the cast.
                val scope = arg as LazyListScope
                scope.items(
                    count = content.body.size,
                    key = ScreenListLambda(content, 1),
                    itemContent = { index ->
                        SheetContent(content)
                    })
                // One trailing item follows the body items.
                scope.item {
                    ComposeScreenContent(content)
                }
                Unit
            }
            else -> {
                // Throws if the index is out of range or the entry is not an AppConfig.
                val item = content.body[arg as Int] as AppConfig
                when (item) {
                    is AnotherText -> item.text.key
                    is Divider -> item.key
                    is Icon -> item.image.key
                    is Spacer -> item.key
                    is Subtitle -> item.text.key
                    is Title -> item.text.key
                }
            }
        }
    }
}
