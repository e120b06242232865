package app.buttons

import action.ButtonType
import com.valvotra.bnpl.data.local.entity.ui.config.modern.ButtonConfig

/**
 * Gap filled for `app/galvetec/ButtonClickHandler.kt` (`buttonConfig.isClose`): a button that closes the result
 * screen, as the result screen's click actions treat them: try again, continue and cancel.
 */
val ButtonConfig.isClose: Boolean
    get() = action?.appAction.let { it == ButtonType.TRY_AGAIN || it == ButtonType.CONTINUE || it == ButtonType.CANCEL }
