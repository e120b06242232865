/*
 * Wraps an Android Resources instance and overrides toString to print it under the Default label.
 */
package resources

import android.content.res.Resources

// Дефолтный ресурс
data class DefaultResources(val resources: Resources) {
    override fun toString(): String = "Default(resources=$resources)"
}
