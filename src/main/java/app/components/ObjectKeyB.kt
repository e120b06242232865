/*
 * Key around one nullable Disposable: create hands back that same reference, equality follows the
 * held value's equals, and a null value hashes to 0.
 */
package app.components

import app.state.holder.Disposable
import app.state.holder.KeyTemplateSource

class ObjectKeyB(
    val firstObject: Disposable?
) : KeyTemplateSource {
    override fun create(): Disposable? = firstObject

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ObjectKeyB) return false

        return firstObject == other.firstObject
    }

    override fun hashCode(): Int {
        val hashVal = firstObject?.hashCode()
        return hashVal ?: 0
    }
}
