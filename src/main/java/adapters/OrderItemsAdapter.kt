package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.graphics.toArgb
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.cards.analytics.CardAnalyticsEvents
import app.format.CurrencyFormatter
import app.loyalty.TitledProgress
import app.options.ButtonItem
import app.options.ContentBuilder
import app.options.ConfirmationState
import app.options.ContentState
import app.options.Countable
import app.options.DateItem
import app.options.DataItem
import app.options.DocumentItem
import app.options.ListItem
import app.options.MultiTextItem
import app.options.OptionFlowAction
import app.options.PaymentItem
import app.options.PaymentsSummaryItem
import app.options.ResolverItem
import app.options.TextConfigItem
import app.options.TextItem
import app.options.ValueItem
import app.orderdetails.adapter.OrderContentRows
import app.recycler.ViewItem
import app.screen2.AmountText
import app.screen2.Marker
import app.screen2.TypedArgs
import app.state.holder.KeyTemplateSource
import app.state.holder.StateHolder
import app.status.AppConfig
import app.status.AppState
import app.status.BrandBannerType
import app.status.ConfigLoader
import app.status.DisplayPaymentMethodChooserDsPayload
import app.status.DownloadOrderDocumentPayload
import app.text2.TextUiConfig
import app.widget.CoreExceptionButtonClickDsPayload
import cg.OrderDetailsBlock
import com.valvotra.bnpl.R
import itemclicks.ItemClickHandler

/**
 * For `BaseOrderFragment` (`OrderItemsAdapter(itemClickHandler)`): the list of an order screen's items,
 * the contents its view model's `screenItems` sends (`app/collect/LayoutManagerCollector` submits them). A content
 * block (`mappers.OrderAction` kind 22's `cg/OrderDetailsBlock`) is run on a [ContentBuilder] and its items listed.
 * The texts, spacers and buttons are drawn by the first commit's rows ([OrderContentRows]: `ConfigViewItem`,
 * `ButtonViewItem`); each other item is one row with its texts. A payment row opens that payment, the payment-method
 * row the method chooser, a document row its download; these and a row whose item is a design-system event hand the
 * event to [clickHandler] when tapped. The schedule's summary
 * ([PaymentsSummaryItem], `layout_order_payments_summary`) shows the payments paid and left and the sum left to pay,
 * and a control for each thing it says is open: its late payment opens that payment as a payment row does, the
 * order's early repayment opens the whole order's as the payment screen's button does (`ScreenLambda`'s
 * [OptionFlowAction], with the registry and order of the block that made the item), and the shift, split and
 * restructuring open those options as the order's option route does (`PaymentActionMapper`'s [ConfigLoader],
 * [AppConfig] and [AppState] give the route's `OptionalInput`, `OptionalTextInput` and
 * `DisplayRestructuringOptionsAction`). The order's load error ([CoreExceptionButtonClickDsPayload], sent in place of
 * the items when the order failed to load) is a row with its texts, whose tap (its button) hands the error to the mapper.
 */
class OrderItemsAdapter(
    val clickHandler: ItemClickHandler,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val items = mutableListOf<Any?>()

    /** The last content block run: its registry and order open the summary's early repayment. */
    private var block: OrderDetailsBlock? = null

    fun submit(newItems: List<Any?>) {
        items.clear()
        block = null
        for (item in newItems) {
            @Suppress("UNCHECKED_CAST")
            if (item is Function1<*, *>) {
                if (item is OrderDetailsBlock) block = item
                items.addAll(ContentBuilder().apply { items = ArrayList(); (item as (ContentBuilder) -> Unit)(this) }.items.map(::row))
            } else {
                items.add(item?.let(::row))
            }
        }
        notifyDataSetChanged()
    }

    /** A content item that the first commit's rows draw ([OrderContentRows]) becomes its row; the others stay. */
    private fun row(item: Any): Any = when (item) {
        is Countable, is ContentState, is ButtonItem, is DateItem, is ConfirmationState, is ResolverItem, is TextItem,
        is MultiTextItem, is TextConfigItem -> OrderContentRows()(item)
        else -> item
    }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int) = when (val item = items[position]) {
        is ViewItem -> item.viewType
        is PaymentsSummaryItem -> R.layout.layout_order_payments_summary
        else -> 0
    }

    /** A view item (the content rows, the date picker's row) makes its own view, the summary its layout; any other item is a row of text as wide as the list. */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        items.firstNotNullOfOrNull { item -> (item as? ViewItem)?.takeIf { it.viewType == viewType } }
            ?.let { BindingHolder(it.createView(LayoutInflater.from(parent.context), parent)) }
            ?: if (viewType == R.layout.layout_order_payments_summary) {
                object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false)) {}
            } else {
                val row = TextView(parent.context).apply {
                    layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                }
                object : RecyclerView.ViewHolder(row) {}
            }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        if (item is ViewItem) return item.bind((holder as BindingHolder).binding, emptyList())
        if (item is PaymentsSummaryItem) return bindSummary(holder.itemView, item)
        val row = holder.itemView as TextView
        val res = row.resources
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
            is KeyTemplateSource -> item
            is CoreExceptionButtonClickDsPayload -> item
            else -> null
        }
        row.text = when (item) {
            is PaymentItem -> text(item.primaryText) + "\n" + text(item.secondaryText)
            is DataItem -> item.text
            is DocumentItem -> text(item.title)
            is ValueItem -> text(item.value) + ": " + text(item.title)
            is ListItem -> item.items.joinToString("\n") { (it as? TitledProgress)?.title ?: it.toString() }
            is CoreExceptionButtonClickDsPayload ->
                listOf(R.string.core_error_title, R.string.core_error_text).joinToString("\n") { res.getString(it) }
            else -> item.toString()
        }
        row.setOnClickListener(
            when (event) {
                is KeyTemplateSource -> { _ -> clickHandler(event) }
                is app.state.holder.Disposable -> { _ -> clickHandler(StateHolder(event)) }
                else -> null
            }
        )
    }

    private fun bindSummary(view: View, item: PaymentsSummaryItem) {
        val res = view.resources
        view.findViewById<TextView>(R.id.orderSummaryPayments).text =
            res.getString(R.string.order_summary_payments, item.count, item.countAll)
        view.findViewById<TextView>(R.id.orderSummaryUnpaid).text =
            res.getString(R.string.order_card_remaining, CurrencyFormatter.formatAmount(item.unpaidSum))
        fun control(id: Int, open: (() -> Unit)?) {
            val control = view.findViewById<View>(id)
            control.visibility = if (open != null) View.VISIBLE else View.GONE
            control.setOnClickListener(if (open != null) View.OnClickListener { open() } else null)
        }
        val late = item.nearestLatePayment
        val order = block
        control(R.id.orderSummaryLatePayment, late?.let { id -> { clickHandler(StateHolder(BrandBannerType(id))) } })
        control(R.id.orderSummaryEarlyRepayment, if (item.earlyRepaymentPossible && order != null) {
            { OptionFlowAction(order.context, order.order, order.order.sumFineUnpaidPayments(), CardAnalyticsEvents()).invoke() }
        } else null)
        control(R.id.orderSummaryShift, if (item.availableShift) { { clickHandler(StateHolder(ConfigLoader)) } } else null)
        control(R.id.orderSummarySplit, if (item.availableSplit) { { clickHandler(StateHolder(AppConfig)) } } else null)
        control(R.id.orderSummaryRestructuring, if (item.availableRestructuring) { { clickHandler(StateHolder(AppState)) } } else null)
    }

    class BindingHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)
}
