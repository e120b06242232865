/*
 * Applies flow values to the fragment according to kind. Kind 0 casts each value to String and
 * stores it as the state title. Any other kind reads a Boolean and, when it is true, clears the
 * pending request and hides the keyboard.
 */
package app.orderdetails

import app.view.ViewUtils
import com.valvotra.bnpl.presentation.module.orderdetails.fragment.BaseOrderFragment
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class OrderDetailsCollector(
    val fragment: BaseOrderFragment,
    val kind: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (kind == 0) {
            fragment.stateHolder.state.update { it.copy(title = value as String) }
            return
        }
        if (value as Boolean) {
            fragment.viewModel.pendingRequest.value = null
            ViewUtils.hideKeyboard(fragment)
        }
    }
}
