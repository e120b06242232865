/*
 * Carries a button config and optional close params as a store action, exposing both through the
 * ResultScreenParams accessors.
 */
package app.result3

import app.galvetec.ResultScreenParams
import app.state2.Action
import com.valvotra.bnpl.data.local.entity.ui.config.modern.ButtonConfig
import com.valvotra.bnpl.presentation.module.resultUI.OnCloseCallbackParams

data class PopupAutoTemplateAction(
    val buttonConfig: ButtonConfig,
    val onCloseCallbackParams: OnCloseCallbackParams?
) : Action, ResultScreenParams {
    override fun buttonConfig() = buttonConfig

    override fun onCloseCallbackParams() = onCloseCallbackParams
}
