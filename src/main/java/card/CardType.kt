package card

/**
 * For app/navigation5/DeepLinkAction.kt (its ScreenCallback) and the product card flow screen: the
 * first screen of the product card flow, carried as the `startDest` value of its inner-app link.
 */
enum class CardType(val rawValue: String) {
    PRODUCT_CARD("productCard"),
    VALVOTRA_LANDING("valvotraLanding"),
    PRODUCT_CARD_V2("productCardV2"),
}
