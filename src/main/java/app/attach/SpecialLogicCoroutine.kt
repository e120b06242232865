/*
 * Applies the delegate's special logic, then switches the screen content to SpecialLogicContent
 * only after that call returns.
 */
package app.attach

import app.webview3.SpecialLogicContent
import kotlinx.coroutines.flow.update

class SpecialLogicCoroutine(private val viewModel: AttachCardViewModel) {


    suspend operator fun invoke() {
        viewModel.specialLogicDelegate
            .applySpecialLogic()

        viewModel._uiState.update {
            it.copy(content = SpecialLogicContent)
        }
    }
}
