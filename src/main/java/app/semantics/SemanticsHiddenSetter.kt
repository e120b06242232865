/*
 * Reusable singleton lambda that marks a semantics configuration as hidden from accessibility by
 * setting HideFromAccessibility to Unit.
 */
package app.semantics

import androidx.compose.ui.semantics.SemanticsConfiguration

import kotlin.jvm.internal.Lambda

import androidx.compose.ui.semantics.SemanticsProperties

internal object SemanticsHiddenSetter : Lambda<Unit>(1), (SemanticsConfiguration) -> Unit {
    override fun invoke(configuration: SemanticsConfiguration) {
        configuration[SemanticsProperties.HideFromAccessibility] = Unit
    }
}
