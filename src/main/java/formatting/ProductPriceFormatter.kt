package formatting

/**
 * For `app.ads.ProductCardViewModel`'s share (`priceFormatter.buildShareLink(variantId)`): the app's
 * link (host of the manifest's https links) to the variant's card, as its product-v2 page is asked for.
 */
class ProductPriceFormatter {
    fun buildShareLink(variantId: String): String = "https://links.shop.example/product-v2?variantId=$variantId"
}
