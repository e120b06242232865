package app.autofill

import android.view.autofill.AutofillManager
import androidx.compose.ui.node.LayoutNode

/**
 * Requests autofill from the [AutofillManager] for the view id taken from [params],
 * within the given bounds.
 *
 * @param holder The [AutofillHolder].
 * @param params Source of the autofill view id.
 */
class AutofillRequestAction(
    val holder: AutofillHolder,
    val params: LayoutNode,
) : (Int, Int, Int, Int) -> Unit {
    override fun invoke(left: Int, top: Int, right: Int, bottom: Int) {
        // The shared rectangle is overwritten on every call, so the bounds passed below are always
        // those of the latest request.
        holder.pendingRequest.set(left, top, right, bottom)
        val autofillManager = holder.autofill.b as AutofillManager
        val id = params.b_3
        // The same rectangle instance is handed over, so a later request overwrites the bounds
        // given here.
        autofillManager.requestAutofill(holder.composeView, id, holder.pendingRequest)
    }
}
