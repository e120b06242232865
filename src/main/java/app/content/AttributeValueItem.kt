/*
 * Single attribute value; imageUrl, hex and hint may each be null independently.
 */
package app.content

data class AttributeValueItem(
    val key: String,
    val label: String,
    val imageUrl: String?,
    val hex: String?,
    val hint: String?,
    val isAvailable: Boolean,
)
