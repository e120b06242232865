package app.events4

/**
 * Action: User clicked on a Sharing (product) button in a top bar.
 */
data class TopBarShareActionClickProduct(
    val productDescription: String,
) : ClickEvent {
    /**
     * Its log name matches the variant event's, and only the field name tells them apart.
     */
    override fun toString() = "TopBarShareActionClick(productDescription=$productDescription)"
}
