/*
 * Applies the view model's optionSpecial through its delegate, then shows SpecialOptionContent;
 * both lateinit fields must already be set.
 */
package app.attach

import app.webview3.SpecialOptionContent
import kotlinx.coroutines.flow.update

class SpecialOptionCoroutine(private val viewModel: AttachCardViewModel) {

    suspend operator fun invoke() {

        viewModel.specialLogicDelegate
            .applySpecialOption(viewModel.optionSpecial)

        viewModel._uiState.update {
            it.copy(content = SpecialOptionContent)
        }
    }
}
