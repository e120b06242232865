package app.events4

/**
 * Action: User clicked on a Sharing (product variant) button in a top bar.
 */
data class TopBarShareActionClickVariant(
    val variantDescription: String,
) : ProductEvent {
    /**
     * The name leaves out the Variant suffix, so its log text matches the product share event's
     * prefix.
     */
    override fun toString() = "TopBarShareActionClick(variantDescription=$variantDescription)"
}
