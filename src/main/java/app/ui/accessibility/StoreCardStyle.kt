package app.ui.accessibility

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.components.TextFieldConfig
import app.session3.ContentOptions
import app.state.holder.IntKeyWrapper
import app.state.holder.KeyTemplateSource
import app.style.ComponentShapes
import app.style.sized
import app.ui.button.ButtonConfig
import app.ui.choice.ChoiceItem
import app.ui.image.ImageComponent
import app.ui.items.ItemSpacing
import app.ui.list.ListPadding
import app.ui.scope.CardScope
import app.ui.search.ConfigurableSearchComponent

// For app/login/AuthScreenKt: the cards its screen is built of.

/** How a card lines up its items across. */
enum class StoreCardKind { START, CENTER }

/** How a card places its items: in a row or a column, [spacing] apart. */
sealed interface StoreCardArrangement {
    val spacing: Int
}

/** The items in a row. */
data class StoreCardLayout(override val spacing: Int) : StoreCardArrangement

/** The items in a column. */
data class StoreCardSpacing(override val spacing: Int) : StoreCardArrangement

/** A card of items (texts, fields, images, buttons, cards), placed by [layout] and lined up by [spacing]. */
data class StoreCardStyle(
    val content: List<Any>,
    val layout: StoreCardArrangement = StoreCardSpacing(0),
    val spacing: StoreCardKind = StoreCardKind.START,
    val shapes: ComponentShapes? = null,
    val extra: Set<Any> = emptySet(),
    val options: ContentOptions? = null,
    val padding: ListPadding? = null,
) {
    @Composable
    fun Render(modifier: Modifier, itemSpacing: ItemSpacing, action: (KeyTemplateSource, IntKeyWrapper?) -> Unit) {
        var inner = modifier.sized(shapes)
        padding?.let { inner = inner.padding(horizontal = it.horizontal.dp, vertical = it.vertical.dp) }
        options?.padding?.let { inner = inner.padding(it.values) }
        // A card's keys in [extra] (app/login/LoginBodyContent's can't-login card) make it report them, tapped.
        val keys = extra.filterIsInstance<KeyTemplateSource>()
        if (keys.isNotEmpty()) inner = inner.clickable { keys.forEach { action(it, null) } }
        val centered = spacing == StoreCardKind.CENTER
        val items = @Composable { content.forEach { ItemRenderer.showItem(it, Modifier, action) } }
        CompositionLocalProvider(LocalContentColor provides (options?.fontColor ?: LocalContentColor.current)) {
            when (layout) {
                is StoreCardLayout -> Row(
                    inner,
                    horizontalArrangement = Arrangement.spacedBy(layout.spacing.dp, if (centered) Alignment.CenterHorizontally else Alignment.Start),
                    verticalAlignment = Alignment.CenterVertically,
                ) { items() }
                is StoreCardSpacing -> Column(
                    inner,
                    verticalArrangement = Arrangement.spacedBy(layout.spacing.dp),
                    horizontalAlignment = if (centered) Alignment.CenterHorizontally else Alignment.Start,
                ) { items() }
            }
        }
    }
}

/** Draws one item of the kit (the form app/login/AuthScreenKt calls as ComposeUtils.showItem). */
object ItemRenderer {
    @Composable
    fun showItem(
        item: Any,
        modifier: Modifier = Modifier,
        action: (KeyTemplateSource, IntKeyWrapper?) -> Unit = { _, _ -> },
    ) {
        when (item) {
            is StoreCardStyle -> item.Render(modifier, ItemSpacing, action)
            is ConfigurableSearchComponent -> item.Content(modifier) { _, _ -> }
            is TextFieldConfig -> item.Content(modifier, action)
            is ImageComponent -> item.Content(modifier, action)
            is ButtonConfig -> item.Content(modifier, action)
            is ChoiceItem -> item.Content(modifier, CardScope) { _, _ -> }
            is app.items.ContentItemConfig -> item.Content(modifier, action)
        }
    }
}
