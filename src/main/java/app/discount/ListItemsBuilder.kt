/*
 * Extension functions that add discount or card rows to a LazyListScope, plus key functions that
 * give each row a stable identity from its item's config ids. Compose uses these keys to keep a
 * row's state when the list changes. Keys must be unique within one list, because LazyColumn
 * throws on a repeated key.
 */
package app.discount

import androidx.compose.foundation.lazy.LazyListScope
import app.cards.AddCardItem
import app.cards.CardItem
import app.cards.CardListItem
import app.cards.TitleItem
import app.orderdetails.AnotherTextLabel
import app.orderdetails.DiscountAlfaItem
import app.orderdetails.FirstButtonState
import app.orderdetails.OrderCardAttachOptionItem
import app.orderdetails.OrderCardOptionItem
import app.orderdetails.OrderCardReplenishOptionItem
import app.orderdetails.SecondButtonState
import app.selvirex.CancelButton
import app.selvirex.FirstButton
import app.selvirex.Logo
import app.selvirex.SelviRexItem
import app.selvirex.SubtitleItem
import app.selvirex.TitleItem as PushTitleItem
import kotlinx.collections.immutable.ImmutableList

/**
 * The count and every index lookup read the same immutable list, so each index stays valid for the
 * whole pass.
 */
fun LazyListScope.discountAlfaItems(content: ImmutableList<DiscountAlfaItem>) {
    items(
        count = content.size,
        key = { index -> discountAlfaItemKey(content[index]) },
    ) { index ->
        DiscountAlfaListItem(content[index])
    }
}

fun LazyListScope.cardListItems(content: ImmutableList<CardListItem>) {
    items(
        count = content.size,
        key = { index -> cardListItemKey(content[index]) },
    ) { index ->
        CardListRow(content[index])
    }
}

/**
 * Each subtype is keyed by the id of the config it shows, so two items built from the same config
 * would collide.
 */
fun discountAlfaItemKey(item: DiscountAlfaItem): Any = when (item) {
    is OrderCardOptionItem -> item.image.id
    is OrderCardReplenishOptionItem -> item.text.id
    is OrderCardAttachOptionItem -> item.text.id
    is AnotherTextLabel -> item.label.id
    is FirstButtonState -> item.button.id
    is SecondButtonState -> item.button.id
}

/**
 * Keys are built by string concatenation, and a null id prints as "null". For example, a card with
 * title id "t1" and no subtitle gets the key "t1null", so two such cards with the same title id
 * collide.
 */
fun cardListItemKey(item: CardListItem): Any = when (item) {
    is TitleItem -> "${item.id}${item.text}"
    is AddCardItem -> item.id
    is CardItem -> "${item.title?.id}${item.subtitle?.id}"
}

/**
 * PushTitleItem is the aliased selvirex title type, not the card-list TitleItem used above.
 */
fun selviRexItemKey(item: SelviRexItem): Any = when (item) {
    is FirstButton -> item.button.id
    is CancelButton -> item.button.id
    is Logo -> item.image.id
    is PushTitleItem -> item.text.id
    is SubtitleItem -> item.text.id
}
