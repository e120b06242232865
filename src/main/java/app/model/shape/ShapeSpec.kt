/*
 * Pairs an optional shape style with an optional border, and either or both may be null. Equality
 * and hashing treat null as a value of its own.
 */
package app.model.shape

class ShapeSpec(val start: ShapeStyle? = null, val end: BorderStyle? = null) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShapeSpec) return false

        if (this.start != other.start) return false
        if (this.end != other.end) return false

        return true
    }

    override fun hashCode(): Int {
        return 31 * (
            31 * (this.start?.hashCode() ?: 0)
            + if (this.end == null) 0 else this.end!!.width.hashCode()
        )
    }
}
