/*
 * Pairs a pixel system with a token string. Two tokens with the same system are equal whatever
 * their token, so a hash set keeps at most one token per system.
 */
package app.payment

data class PixelToken(
    val system: PixelSystem,
    val token: String
) {

    // Tokens are compared by their pixel system only.
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is PixelToken) {
            return false
        }
        return system == other.system
    }

    /**
     * Hashes system alone so that equal tokens share a hash.
     */
    override fun hashCode(): Int {
        return system.hashCode()
    }

    override fun toString(): String {
        return "PixelToken(system=$system, token='$token')"
    }
}
