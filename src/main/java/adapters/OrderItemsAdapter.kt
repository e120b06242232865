package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.graphics.toArgb
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.loyalty.TitledProgress
import app.options.ButtonItem
import app.options.ContentBuilder
import app.options.ContentState
import app.options.DataItem
import app.options.DocumentItem
import app.options.ListItem
import app.options.PaymentItem
import app.options.PaymentsSummaryItem
import app.options.SpacerHeaderItem
import app.options.SpacerItem
import app.options.ValueItem
import app.recycler.ViewItem
import app.screen2.AmountText
import app.screen2.Marker
import app.screen2.TypedArgs
import app.state.holder.KeyTemplateSource
import app.state.holder.StateHolder
import app.status.BrandBannerType
import app.status.DisplayPaymentMethodChooserDsPayload
import app.status.DownloadOrderDocumentPayload
import app.text2.TextUiConfig
import itemclicks.ItemClickHandler

/**
 * Gap filled for `BaseOrderFragment` (`OrderItemsAdapter(itemClickHandler)`): the list of an order screen's items,
 * the contents its view model's `screenItems` sends (`app/collect/LayoutManagerCollector` submits them). A content
 * block (`mappers.OrderAction` kind 22's `cg/OrderDetailsBlock`) is run on a [ContentBuilder] and its items listed;
 * each item is one row with its texts (a spacer a gap of its height). A payment row opens that payment, the
 * payment-method row the method chooser, a document row its download, a button runs its click; these and a row whose
 * item is a design-system event hand the event to [clickHandler] when tapped.
 */
class OrderItemsAdapter(
    val clickHandler: ItemClickHandler,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val items = mutableListOf<Any?>()

    fun submit(newItems: List<Any?>) {
        items.clear()
        for (item in newItems) {
            @Suppress("UNCHECKED_CAST")
            if (item is Function1<*, *>) {
                items.addAll(ContentBuilder().apply { items = ArrayList(); (item as (ContentBuilder) -> Unit)(this) }.items)
            } else {
                items.add(item)
            }
        }
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int) = (items[position] as? ViewItem)?.viewType ?: 0

    /** A view item (the date picker's row) makes its own view; any other item is a row of text. */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        items.firstNotNullOfOrNull { item -> (item as? ViewItem)?.takeIf { it.viewType == viewType } }
            ?.let { BindingHolder(it.createView(LayoutInflater.from(parent.context), parent)) }
            ?: object : RecyclerView.ViewHolder(TextView(parent.context)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        if (item is ViewItem) return item.bind((holder as BindingHolder).binding, emptyList())
        val row = holder.itemView as TextView
        val res = row.resources
        row.minHeight = 0
        row.setTextColor(android.graphics.Color.BLACK)
        fun text(marker: Marker?): String = when (marker) {
            is AmountText -> marker.text.toString()
            is TypedArgs -> res.getString(marker.type, *marker.args)
            else -> ""
        }
        fun text(config: TextUiConfig): String {
            config.textColor?.let { row.setTextColor(it.toArgb()) }
            return config.text.text
        }
        val event: Any? = when (item) {
            is PaymentItem -> BrandBannerType(item.paymentId)
            is DataItem -> DisplayPaymentMethodChooserDsPayload(item.arguments)
            is DocumentItem -> if (item.enabled) DownloadOrderDocumentPayload(item.documentId) else null
            is ButtonItem -> item.helper.onClick
            is KeyTemplateSource -> item
            else -> null
        }
        row.text = when (item) {
            is ContentState -> text(item.content)
            is PaymentItem -> text(item.primaryText) + "\n" + text(item.secondaryText)
            is DataItem -> item.text
            is DocumentItem -> text(item.title)
            is ButtonItem -> text(item.helper.content)
            is ValueItem -> text(item.value) + ": " + text(item.title)
            is ListItem -> item.items.joinToString("\n") { (it as? TitledProgress)?.title ?: it.toString() }
            is SpacerItem, is SpacerHeaderItem, is PaymentsSummaryItem -> ""
            else -> item.toString()
        }
        if (item is SpacerItem) row.minHeight = res.getDimensionPixelSize(item.height)
        if (item is SpacerHeaderItem) row.minHeight = res.getDimensionPixelSize(item.height)
        row.setOnClickListener(
            when (event) {
                is Function0<*> -> { _ -> event() }
                is KeyTemplateSource -> { _ -> clickHandler(event) }
                is app.state.holder.Disposable -> { _ -> clickHandler(StateHolder(event)) }
                else -> null
            }
        )
    }

    class BindingHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)
}
