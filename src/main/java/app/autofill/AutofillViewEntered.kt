/*
 * Reports to the platform AutofillManager that the autofill view with viewId inside the holder's
 * compose view was entered, building a Rect from the four bounds passed to invoke.
 */
package app.autofill

import android.graphics.Rect
import android.view.autofill.AutofillManager

/**
 * @param holder The [AutofillHolder].
 * @param viewId The autofill view id.
 */
class AutofillViewEntered(
    val holder: AutofillHolder,
    val viewId: Int
) : (Int, Int, Int, Int) -> Unit {
    override fun invoke(
        left: Int,
        top: Int,
        right: Int,
        bottom: Int
    ) {
        val rect = Rect(left, top, right, bottom)
        val composeView = holder.composeView
        val autofillManager = holder.autofill.b as AutofillManager
        autofillManager.notifyViewEntered(composeView, viewId, rect)
    }
}
