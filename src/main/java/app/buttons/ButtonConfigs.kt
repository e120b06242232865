package app.buttons

import action.ButtonType
import com.valvotra.bnpl.data.local.entity.ui.config.modern.ButtonConfig

/**
 * For `app/galvetec/ButtonClickHandler.kt` (`buttonConfig.isClose`): a button that closes the result
 * screen, as the result screen's click actions treat them: try again, continue and cancel.
 */
val ButtonConfig.isClose: Boolean
    get() = action?.appAction.let { it == ButtonType.TRY_AGAIN || it == ButtonType.CONTINUE || it == ButtonType.CANCEL }

/**
 * For `app/result3/RedesignResultBuilder.kt`: whether a result screen's button is there to be pressed
 * (shown, with an action); false for a missing button.
 */
val ButtonConfig?.isActionEnabled: Boolean
    get() = this != null && isVisible && action != null
