/*
 * Pairs an AppConfig with a FooterItem as one LayoutStyle. Two instances match when both parts are
 * equal, and the hash combines both parts.
 */
package app.style

class LayeredStyle(
    private val first: AppConfig,
    private val second: FooterItem
) : LayoutStyle {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LayeredStyle) return false
        if (first != other.first) return false
        if (second != other.second) return false
        return true
    }

    override fun hashCode(): Int {
        var result = first.hashCode()
        result = 31 * result + second.hashCode()
        return result
    }


}
