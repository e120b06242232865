package app.links

import app.options.ResolverItem
import app.orderdetails.adapter.ConfigViewItem
import app.screen2.AmountText

/**
 * For `app/orderdetails/adapter/ConfigViewItem` (`LinkClickAction(this, 20)`, a resolver item's text row):
 * a tap on a link of the row's text hands the link's address to the item's click.
 */
class LinkClickAction(
    val target: Any?,
    val kind: Int,
) : (String) -> Unit {

    override fun invoke(link: String) {
        ((target as ConfigViewItem).data as ResolverItem).onClick?.invoke(AmountText(link))
    }
}
