package app.result3

import app.galvetec.ResultScreenParams
import app.state2.Action
import com.valvotra.bnpl.data.local.entity.ui.config.modern.ButtonConfig
import com.valvotra.bnpl.presentation.module.resultUI.OnCloseCallbackParams

/**
 * A dialog action carrying its button config and optional close-callback parameters.
 */
data class DialogTemplateAction(
    override val buttonConfig: ButtonConfig,
    override val onCloseCallbackParams: OnCloseCallbackParams?
) : Action, ResultScreenParams
