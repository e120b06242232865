/*
 * Wraps the about text, and toString labels it ContentByVariantId, not ProductAboutContent.
 */
package app.content

data class ProductAboutContent(val about: String) {
    override fun toString(): String = "ContentByVariantId(about=$about)"
}
