/*
 * Holds a link and an optional color as a value type whose equality and hash use both fields.
 */
package app.viewmodel4

class WebViewSsoState(@JvmField val color: Int?, @JvmField val link: String) {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is WebViewSsoState) {
            return false
        }
        if (link != other.link) {
            return false
        }
        if (color != other.color) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // A null color contributes 0, so two instances with the same link and null color hash
        // alike and compare equal.
        return link.hashCode() * 31 + (color?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "WebViewSsoState(link=$link, color=$color)"
    }

    companion object {
        @JvmField
        val EMPTY = WebViewSsoState(null, "")
    }
}
