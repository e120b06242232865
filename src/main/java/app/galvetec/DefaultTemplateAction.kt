/*
 * Carries the clicked button's config and the optional close parameters to the click callback,
 * exposing both through the ResultScreenParams accessors.
 */
package app.galvetec

import com.valvotra.bnpl.data.local.entity.ui.config.modern.ButtonConfig
import com.valvotra.bnpl.presentation.module.resultUI.OnCloseCallbackParams

data class DefaultTemplateAction(
    val buttonConfig: ButtonConfig,
    val onCloseCallbackParams: OnCloseCallbackParams?
) : ResultScreenParams {
    override fun buttonConfig() = buttonConfig

    override fun onCloseCallbackParams() = onCloseCallbackParams
}
