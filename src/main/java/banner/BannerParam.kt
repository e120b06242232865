/*
 * Value type for banner requests that compares and hashes by templateCode and buttonText, so
 * params with the same pair are equal.
 */
package banner

class BannerParam(
    val templateCode: String,
    val buttonText: String?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BannerParam) return false
        return templateCode == other.templateCode && buttonText == other.buttonText
    }

    override fun hashCode(): Int {
        // A null buttonText adds 0, so the hash is templateCode.hashCode() * 31.
        return templateCode.hashCode() * 31 + (buttonText?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "Param(templateCode=$templateCode, buttonText=$buttonText)"
    }
}
