/*
 * Key storing a nullable Disposable template that create returns unchanged; two keys are equal
 * when their templates are equal, and a null template gives hash 0.
 */
package app.components

import app.state.holder.Disposable
import app.state.holder.KeyTemplateSource

class ObjectKeyC(
    val template: Disposable?
) : KeyTemplateSource {
    override fun create(): Disposable? = template

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ObjectKeyC) return false

        if (template != other.template) return false

        return true
    }

    override fun hashCode(): Int {
        val hashVal = template?.hashCode()
        return hashVal ?: 0
    }
}
