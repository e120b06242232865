/*
 * Holder whose create returns the same wrapped Disposable on every call. Equality and hashing
 * follow that object, and a null inner hashes to 0.
 */
package app.state.holder

open class StateHolder(
    val inner: Disposable?,
) : KeyTemplateSource {

    final override fun create(): Disposable? = inner

    final override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other !is StateHolder) return false

        if (inner != other.inner) return false

        return true
    }

    final override fun hashCode(): Int {
        return inner?.hashCode() ?: 0
    }

}
