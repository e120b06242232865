/*
 * Holds a banner's four optional button configs, two vertical and two horizontal, with the handler
 * for their actions, and reports whether either button of a pair is visible.
 */
package banner

import com.valvotra.bnpl.data.local.entity.ui.config.modern.ButtonConfig

data class ButtonConfigs(
    val firstButtonConfig: ButtonConfig?,
    val secondButtonConfig: ButtonConfig?,
    val horizontalFirstButtonConfig: ButtonConfig?,
    val horizontalSecondButtonConfig: ButtonConfig?,
    @JvmField val processAction: ProcessButtonAction
) {
    fun hasEnabledHorizontalButton(): Boolean {
        val firstConfig = horizontalFirstButtonConfig
        // `!= true` treats a null config or a null or false isVisible as hidden. For example, a
        // null first config and a visible second one still return true.
        if (firstConfig?.isVisible != true) {
            val secondConfig = horizontalSecondButtonConfig
            if (secondConfig?.isVisible != true) {
                return false
            }
        }
        return true
    }

    /**
     * Same check as the horizontal pair; it returns false only when neither vertical config is
     * visible.
     */
    fun hasEnabledVerticalButton(): Boolean {
        val firstConfig = firstButtonConfig
        if (firstConfig?.isVisible != true) {
            val secondConfig = secondButtonConfig
            if (secondConfig?.isVisible != true) {
                return false
            }
        }
        return true
    }
}
