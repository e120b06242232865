/*
 * A nullable title plus an availability flag, and toString labels it ContentByVariantId.
 */
package app.content

data class ProductTitleAvailabilityItem(
    val title: String?,
    val isAvailable: Boolean,
) {
    override fun toString(): String = "ContentByVariantId(title=$title, isAvailable=$isAvailable)"
}
