/*
 * Key holding a nullable Disposable that create returns as it is, not as a new object; keys match
 * when those values are equal, and a null value hashes to 0.
 */
package app.components

import app.state.holder.Disposable
import app.state.holder.KeyTemplateSource

class ObjectKeyA(
    val template: Disposable?
) : KeyTemplateSource {
    override fun create(): Disposable? = template

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ObjectKeyA) return false

        return template == other.template
    }

    override fun hashCode(): Int {
        val hashVal = template?.hashCode()
        return hashVal ?: 0
    }
}
