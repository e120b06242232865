/*
 * Key carrying one nullable Disposable returned directly by create; instances compare by that
 * value's equality, and a null value makes the hash 0.
 */
package app.components

import app.state.holder.Disposable
import app.state.holder.KeyTemplateSource

class ObjectKeyD(
    val any: Disposable?
) : KeyTemplateSource {
    override fun create(): Disposable? = any

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ObjectKeyD) return false

        if (any != other.any) return false

        return true
    }

    override fun hashCode(): Int {
        val hashVal = any?.hashCode()
        return hashVal ?: 0
    }
}
