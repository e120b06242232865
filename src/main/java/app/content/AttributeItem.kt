/*
 * Attribute entry with a media type, untyped items, and an optional dictionary table.
 */
package app.content

data class AttributeItem(
    val id: String,
    val isMain: Boolean,
    val name: String?,
    val type: MediaType,
    val items: List<Any>,
    val attributeDictionary: AttributeDictionary?,
)
