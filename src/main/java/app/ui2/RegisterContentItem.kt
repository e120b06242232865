package app.ui2

import android.content.Context
import app.payment4.CardContent
import app.payment4.PaymentMethod
import app.state.holder.ClickAction
import app.ui.button.ButtonItem
import com.valvotra.bnpl.R

/**
 * For the payment-method sheet (`paymentMethodsSheetContent`'s row factory): a method's row (for a card
 * method, one of the client's saved [CardContent]s), marked when [createItem]'s `selected`; a tap picks it
 * ([SelectPaymentMethodPayload]).
 */
internal class RegisterContentItem(private val context: Context) {

    fun createItem(method: PaymentMethod, card: CardContent?, selected: Boolean): Any {
        val title = title(method, card)
        return ButtonItem(
            if (selected) context.getString(R.string.payment_method_selected, title) else title,
            setOf(ClickAction(SelectPaymentMethodPayload(method, card))),
        )
    }

    /** What the checkout shows of a method: the card's number, or another way to pay. */
    fun title(method: PaymentMethod, card: CardContent?): String =
        if (method is PaymentMethod.Card && card != null) context.getString(R.string.payment_method_card, card.shortNumber)
        else context.getString(R.string.payment_method_other)
}
