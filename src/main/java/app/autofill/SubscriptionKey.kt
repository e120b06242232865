package app.autofill

/**
 * A key made of [items], an optional [pending] value and an optional [callback].
 * Every key takes a new [id] from a shared counter.
 *
 * @param items The items to represent this key.
 * @param callback A callback kept with this key; compared by reference.
 */
class SubscriptionKey(
    val items: List<Any>,
    val callback: Function1<Any, Unit>?
) {
    var pending: androidx.compose.ui.geometry.Rect? = null
    /**
     * Ids are not part of equals or hashCode, so two keys with different ids can still be equal.
     */
    val id: Int = Z1.j_2.a.addAndGet(1)

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is SubscriptionKey) {
            return false
        }
        if (this.items != other.items) {
            return false
        }
        if (this.pending != other.pending) {
            return false
        }
        // Callbacks compare by identity, so two equal-looking lambdas make the keys unequal.
        if (this.callback !== other.callback) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        val i = this.items.hashCode()
        val i2 = i * 31
        val hashCode = if (this.pending != null) this.pending!!.hashCode() else 0
        // Standard 31-multiplier combination; a null pending or callback counts as 0, matching the
        // null-tolerant checks in equals.
        val i3 = (i2 + hashCode) * 31
        val lambda = this.callback
        val i4 = if (lambda != null) lambda.hashCode() else 0
        return i3 + i4
    }
}
