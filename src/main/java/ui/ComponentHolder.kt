/*
 * Wraps an ItemProvider so that two holders are equal, and hash the same, exactly when their
 * components are equal.
 */
package ui


public class ComponentHolder(public val component: app.error.ItemProvider) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ComponentHolder) return false
        return component == other.component
    }

    override fun hashCode(): Int = component.hashCode()
}
