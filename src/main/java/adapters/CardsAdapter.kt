package adapters

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valvotra.bnpl.cards.api.domain.models.PaymentMethodInfo
import delegates.CardItemDelegate

/**
 * For `SelectCardFragment` (`adapterfactories.createCardsAdapter`, `setSelectedCard`) and
 * `cardslist.CardsListUiHelper` (`setItems`): the card list's rows, drawn by [delegate], with the chosen way to
 * pay marked.
 */
class CardsAdapter(private val delegate: CardItemDelegate) : RecyclerView.Adapter<CardsAdapter.Holder>() {

    class Holder(val view: TextView) : RecyclerView.ViewHolder(view)

    private var items: List<PaymentMethodInfo> = emptyList()

    private var selectedId: String? = null

    fun setItems(items: List<PaymentMethodInfo>) {
        this.items = items
        notifyDataSetChanged()
    }

    fun setSelectedCard(card: PaymentMethodInfo?) {
        selectedId = card?.id
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val padding = (16 * parent.resources.displayMetrics.density).toInt()
        return Holder(TextView(parent.context).apply {
            setPadding(padding, padding, padding, padding)
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        })
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        delegate.bind(holder.view, item, item.id == selectedId)
    }
}
