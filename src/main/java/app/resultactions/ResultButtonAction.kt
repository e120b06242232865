package app.resultactions

import app.galvetec.ButtonClickHandler
import com.valvotra.bnpl.data.local.entity.ui.config.modern.ButtonConfig
import com.valvotra.bnpl.presentation.module.result.redesign.RedesignResultFragment

/**
 * For `app/result3/ResultSupplier.java` (`new ResultButtonAction(3, fragment, button)`, the redesigned
 * result screen's auto-close timer): when the timer runs out, [button] is clicked as the user would click it, through
 * the screen's button handler. Kind 3 is the only kind a caller names.
 */
class ResultButtonAction(
    val kind: Int,
    private val fragment: RedesignResultFragment,
    private val button: ButtonConfig,
) : () -> Unit {
    override fun invoke() {
        (fragment.buttonsProvider.value as ButtonClickHandler).onButtonClick(button)
    }
}
