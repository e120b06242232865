/*
 * Price data whose full price is required and whose discount fields may be null.
 */
package app.content

data class ProductPriceDiscountItem(
    val fullPrice: String,
    val discountPrice: String?,
    val percentDiscount: String?,
    val isAvailable: Boolean,
) {
    /**
     * The output is labelled ContentByVariantId, not ProductPriceDiscountItem.
     */
    override fun toString(): String =
        "ContentByVariantId(fullPrice=$fullPrice, discountPrice=$discountPrice, " +
            "percentDiscount=$percentDiscount, isAvailable=$isAvailable)"
}
