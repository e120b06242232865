package app.galvetec

import com.valvotra.bnpl.data.local.entity.ui.config.modern.ButtonConfig
import com.valvotra.bnpl.presentation.module.resultUI.OnCloseCallbackParams

/**
 * The close parameters are nullable because a button click can carry none.
 */
data class DefaultTemplateAction(
    override val buttonConfig: ButtonConfig,
    override val onCloseCallbackParams: OnCloseCallbackParams?
) : ResultScreenParams
