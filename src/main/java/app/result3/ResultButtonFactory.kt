/*
 * Builds a visible button config labelled with the go-main string resource, whose action is
 * GO_MAIN_SCREEN.
 */
package app.result3

import android.content.Context
import action.ButtonType
import com.valvotra.bnpl.R
import com.valvotra.bnpl.data.local.entity.ui.config.modern.ActionConfig
import com.valvotra.bnpl.data.local.entity.ui.config.modern.ButtonConfig

/**
 * The factory keeps no state, and callers use the companion function with any Context that can
 * resolve the string.
 */
class ResultButtonFactory {

    companion object {

        /* Button that leads to the main screen */
        fun createGoMainButtonConfig(appContext: Context) =
            ButtonConfig(
                text = appContext.getText(
                    R.string.go_main_button
                ),
                action = ActionConfig(
                    appAction = ButtonType.GO_MAIN_SCREEN,
                ),
                isVisible = true
            )
    }
}
