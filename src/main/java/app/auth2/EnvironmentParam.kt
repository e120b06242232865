/*
 * Wraps a single Environment and delegates equality, hash code and text form to it, so two params
 * are equal exactly when their environments are equal.
 */
package app.auth2

import app.environment.Environment

class EnvironmentParam(
    val newEnvironment: Environment
) {
    override fun toString(): String {
        return "Param(newEnvironment=" + newEnvironment + ")"
    }

    override fun hashCode(): Int {
        return newEnvironment.hashCode()
    }

    override fun equals(obj: Any?): Boolean {
        if (this === obj) {
            return true
        }
        if (obj !is EnvironmentParam) {
            return false
        }
        val other = obj
        return newEnvironment == other.newEnvironment
    }
}
