package cardslist

import actions.ActionHandler
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.valvotra.bnpl.cards.api.domain.models.PaymentMethodInfo

/** The way to pay chosen on the card list, for the screen that opened it, with the list's `cardType`. */
class CardSelected(val card: PaymentMethodInfo, val cardType: String)

/**
 * For `SelectCardFragment`: hands the chosen way to pay to the order screen that asked for it, as the
 * activity's fragment result `SELECT_CARD_REQUEST_KEY` (`SELECTED_CARD`, `CARD_SELECTION_TYPE`) that
 * `app/orderdetails/OrderInfoResultListener` reads.
 */
object CardActionHandler : ActionHandler {
    override fun handle(fragment: Fragment, action: Any): Boolean {
        if (action !is CardSelected) return false
        fragment.requireActivity().supportFragmentManager.setFragmentResult(
            "SELECT_CARD_REQUEST_KEY",
            bundleOf("SELECTED_CARD" to action.card, "CARD_SELECTION_TYPE" to action.cardType),
        )
        return true
    }
}
