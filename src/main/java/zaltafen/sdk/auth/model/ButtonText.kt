/*
 * Pairs each button label with a numeric textType code from 0 to 3 and its string resource id.
 */
package zaltafen.sdk.auth.model

import com.valvotra.bnpl.R

enum class ButtonText(val textType: Int, val resID: Int) {
    LOGIN(0, R.string.zaltafen_button_default),
    LOGIN_SHORT(1, R.string.zaltafen_button_short),
    CONTINUE(2, R.string.zaltafen_button_continue),
    FILL(3, R.string.zaltafen_button_fill)
}
