/*
 * Wraps a list of BrandItem values; equality, hash and text form all come from that list alone.
 */
package app.brand

class Brand(
    val contentItems: List<BrandItem>
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Brand) return false
        // Order-sensitive, element by element.
        if (contentItems != other.contentItems) return false
        return true
    }

    override fun hashCode(): Int {
        return contentItems.hashCode()
    }

    override fun toString(): String {
        return "Brand(contentItems=$contentItems)"
    }
}
