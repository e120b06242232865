package app.product.card

import androidx.compose.ui.semantics.SemanticsConfiguration
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

/**
 * Publishes the constraint layout measurer as design info on the semantics node.
 */
private class SemanticsApplier(
    val applier: Measurer,
    val kind: Int
) : (SemanticsConfiguration) -> Unit {

     override fun invoke(configuration: SemanticsConfiguration) {
        // Both branches assign the same measurer, so the value of kind never changes the result.
        when (kind) {
            0 -> configuration.designInfoProvider = applier
            else -> configuration.designInfoProvider = applier
        }
    }

}
