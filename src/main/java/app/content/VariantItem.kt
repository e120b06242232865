/*
 * Variant with an availability flag and an insertion-ordered map from strings to untyped values.
 */
package app.content

data class VariantItem(
    val id: String,
    val isAvailable: Boolean,
    val attributesMap: LinkedHashMap<String, Any>,
)
