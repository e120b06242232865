package app.orderdetails.adapter

import app.options.ButtonItem
import app.options.ButtonStyle
import app.options.ConfirmationState
import app.options.ContentState
import app.options.Countable
import app.options.DateItem
import app.options.MultiTextItem
import app.options.ResolverItem
import app.options.TextConfigItem
import app.options.TextItem
import app.recycler.ViewItem

/**
 * The rows of kind 17 of the merged `app/loyalty2/OrderPromoLambda.kt` (their lines moved here): an order screen's
 * content item to the list row that draws it (`SimpleItemAdapter` is [ConfigViewItem], `ButtonItemAdapter`
 * [ButtonViewItem]). The kind's rows whose classes the build lacks (the early repayment confirmation, the date text,
 * the option lists and the date menu) stay in that kind.
 */
class OrderContentRows : Function1<Any, ViewItem> {

    override fun invoke(p0: Any): ViewItem {
        val element = p0
        // Maps each content item to its adapter; branch order matters for types matching more
        // than one check, since the first match wins.
        return when (element) {
            is Countable -> {
                val adapter = ConfigViewItem(p0)
                adapter
            }

            is ContentState -> {
                val adapter = ConfigViewItem(p0)
                adapter
            }

            is ButtonItem -> {
                // Only Default and Primary modes are supported; any other mode throws.
                when (p0.mode) {
                    ButtonStyle.Default -> ButtonViewItem(p0, 0)
                    ButtonStyle.Primary -> ButtonViewItem(p0, 1)
                    else -> throw NoWhenBranchMatchedException()
                }
            }

            is DateItem -> {
                val adapter = ConfigViewItem(p0)
                adapter
            }

            is ConfirmationState -> {
                val adapter = ConfigViewItem(p0)
                adapter
            }

            is ResolverItem -> {
                val adapter = ConfigViewItem(p0)
                adapter
            }

            is TextItem -> {
                val adapter = ConfigViewItem(p0)
                adapter
            }

            is MultiTextItem -> {
                val adapter = ConfigViewItem(p0)
                adapter
            }

            is TextConfigItem -> {
                val adapter = ConfigViewItem(p0)
                adapter
            }

            else -> throw IllegalStateException("Unsupported OrderDetailsContentItem: $element")
        }
    }
}
