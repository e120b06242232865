/*
 * Adapts fragment callbacks into one function object whose behaviour is chosen by callbackType.
 * Types 0 and 1 wrap the incoming ResultScreenParams into a dialog or a popup auto template
 * action. They dispatch it to the fragment view model's store and return true. Any other type
 * passes a ButtonConfig to the fragment's button click handler and returns its result.
 */
package app.result3

import app.galvetec.ButtonClickHandler
import app.galvetec.ResultScreenParams
import com.valvotra.bnpl.data.local.entity.ui.config.modern.ButtonConfig
import com.valvotra.bnpl.presentation.module.result.redesign.RedesignResultFragment

class ResultCallbacks(
    private val fragment: RedesignResultFragment,
    private val callbackType: Int
) : (Any?) -> Any? {

    override fun invoke(input: Any?): Any? {
        return when (callbackType) {

            0 -> {
                val params = input as ResultScreenParams
                val vm = fragment.screenViewModel
                val action = DialogTemplateAction(params.buttonConfig(), params.onCloseCallbackParams())
                vm.contentState.dispatchAction(action)
                true
            }

            1 -> {
                val params = input as ResultScreenParams
                val vm = fragment.screenViewModel
                val action = PopupAutoTemplateAction(params.buttonConfig(), params.onCloseCallbackParams())
                vm.contentState.dispatchAction(action)
                true
            }

            else -> {
                val config = input as ButtonConfig
                val listener = fragment.buttonsProvider.value as ButtonClickHandler
                listener.onButtonClick(config)
            }
        }
    }
}
