package app.orderdetails.adapter

import app.options.ConfirmationState
import app.payment2.CardIcon
import app.payment2.NoCardSelection
import app.payment2.SbpIcon

/**
 * For [ConfigViewItem] (`PropertyClickAction(this, 0..2)`, a confirmation's property rows): a tap on a row's
 * action icon selects its payment way, the card (0, the row with the card icon), the SBP (1) or the SBP without a
 * chosen bank (2), the three ways the row's [ConfirmationState.paymentType] marks.
 */
class PropertyClickAction(
    val target: ConfigViewItem,
    val kind: Int,
) : () -> Unit {

    override fun invoke() {
        (target.data as ConfirmationState).onSelect(
            when (kind) {
                0 -> CardIcon
                1 -> SbpIcon
                else -> NoCardSelection
            }
        )
    }
}
