package delegates

import android.widget.TextView
import com.valvotra.bnpl.R
import com.valvotra.bnpl.cards.api.domain.models.CardInfo
import com.valvotra.bnpl.cards.api.domain.models.PaymentMethodInfo

/**
 * For `SelectCardFragment`: draws one way to pay of the card list (a card by its brand and last
 * digits, an SBP account by its number), marks the chosen one, and hands a tap to [onClick].
 */
class CardItemDelegate(private val onClick: (PaymentMethodInfo) -> Unit) {

    fun bind(view: TextView, item: PaymentMethodInfo, selected: Boolean) {
        val name =
            if (item is CardInfo) view.context.getString(R.string.select_card_item, item.brand, item.number)
            else view.context.getString(R.string.select_card_sbp_item, item.number.orEmpty())
        view.text = if (selected) view.context.getString(R.string.select_card_selected, name) else name
        view.isSelected = selected
        view.setOnClickListener { onClick(item) }
    }
}
