/*
 * A ComponentShapes with ComposerImpl sizes that is compared and hashed only on those two sizes,
 * through their value fields.
 */
package app.style

class SymmetricShapes(
    override val leading: ComposerImpl,
    override val trailing: ComposerImpl
): ComponentShapes(leading, trailing) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SymmetricShapes) return false
        if (leading != other.leading) return false
        if (trailing != other.trailing) return false
        return true
    }

    override fun hashCode(): Int {
        // For values 2 and 3, the hash is 2 * 31 + 3 = 65.
        var result = leading.value
        result = 31 * result + trailing.value
        return result
    }


}
