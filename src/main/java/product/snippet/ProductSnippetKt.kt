/*
 * Turns a ProductSnippetState into a StoreCardStyle that holds two components in a fixed order.
 * The first is a product info block carrying the price and the item-click payload; the second is a
 * heart chip whose enabled flag follows isFavorite. buildDefault fills both payloads by wrapping
 * the same state.
 */
package product.snippet

import app.action.ActionHandler
import app.content.ContentOptions
import app.content.OptionsWrapper
import app.crypto.toColor
import app.duration.priceOf
import app.price.PriceBlock
import app.product.info.ProductInfoBlock
import app.state.holder.Disposable
import app.state.holder.StateHolder
import app.store.card.StoreCardStyle
import app.style.BorderStyle
import app.style.ComponentShapes
import app.style.ElevationStyle
import app.style.LayeredStyle
import app.style.RadiusStyle
import app.style.StyleDefaults
import app.theme.ThemeColors
import app.ui.chip.ChipComponent

fun ProductSnippetState.build(
    shapes: ComponentShapes,
    itemClickPayload: Disposable,
    heartClickPayload: Disposable,
): StoreCardStyle {
    // The id is captured before buildList, so the later run block can set the card id and tag from
    // it while its own receiver is the built list.
    val key = id
    // The tag is the id with a fixed prefix: for example, id "42" gives "ProductSnippet_42".
    val storeId = "ProductSnippet_$key"
    // The order of the add calls sets the content order: the info block comes first and the heart
    // chip second.
    return buildList {
        add(
            ProductInfoBlock(
                priceBlock = PriceBlock(
                    price = priceOf(false),
                    discountPriceSettings = priceOf(true),
                ),
                enabled = isEnabled,
                optionsWrapper = OptionsWrapper(
                    ContentOptions(
                        actionHandler = ActionHandler(),
                        theme = ThemeColors.palette.toColor(),
                    )
                ),
                payload = setOf(StateHolder(itemClickPayload)),
                shapes = StyleDefaults.Card.shapes,
            )
        )
        // Border and elevation share the same corner radius
        val radius = RadiusStyle(
            40.0f
        )
        // The chip id also comes from the snippet id, for example "product_heart_42". Its border
        // width and elevation are zero, and the chip is always clickable even when isFavorite is
        // false.
        add(
            ChipComponent(
                id = "product_heart_${id}",
                layeredStyle = LayeredStyle(
                    border = BorderStyle(
                        width = 0.0f,
                        shape = radius,
                    ),
                    elevation = ElevationStyle(
                        elevation = 0.0f,
                        shape = radius,
                    ),
                ),
                payload = setOf(StateHolder(heartClickPayload)),
                isEnabled = isFavorite,
                isClickable = true,
            )
        )
    }.run {
        // The list is passed as content, while the id and tag come from the values captured before
        // the list was built.
        StoreCardStyle(
            content = this,
            id = key,
            tag = storeId,
            shapes = shapes,
        )
    }
}
/**
 * Both payloads wrap this same state, so each click payload carries the whole snippet.
 */
fun ProductSnippetState.buildDefault(
    dataModelShapes: ComponentShapes
) = build(
    shapes = dataModelShapes,
    itemClickPayload = ProductState(this),
    heartClickPayload = FavoriteIconState(this),
)
