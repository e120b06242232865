/*
 * Bundles cards, order and split options; currentCard is nullable, currentSplit is not.
 */
package app.payment4

internal data class UpsaleContent(
    val clientCards: List<CardContent>,
    val currentCard: CardContent?,
    val order: OrderContent,
    val splitOptions: List<OptionSplitContent>,
    val currentSplit: OptionSplitContent,
)
