/*
 * Composable lambda that renders the wishlist items inside a pull-to-refresh scope. The current
 * tab picks a list identifier, and a positive product limit becomes a single header key. The
 * items, the scroll value and the next-page callback then go to RegularItems.
 */
package wishlist

import androidx.compose.foundation.layout.a_2
import components.RegularItems
import app.crypto.keys2.IdentifiedKey
import listui.UiListState
import refresh.PullToRefreshScope
import androidx.compose.runtime.Composer
import uiruntime.ComposeContextImpl
import uiruntime.ValueHolder
import units.Spacing
import productcard.params.Identifier
import wishlistmodel.ProductsIdentifier
import wishlistmodel.StoresIdentifier
import wishlistmodel.WishlistTab
import wishlist.event.WishlistState

internal class PullToRefreshContent(
    val listState: WishlistState,
    val productLimit: Int,
    val items: ArrayList<Any?>,
    val onNextPage: Function2<*, *, *>,
    val scrollState: ValueHolder<Spacing>
) : (PullToRefreshScope, Composer, Int) -> Unit {

    override fun invoke(scope: PullToRefreshScope, composer: Composer, changed: Int) {
        val context = composer as ComposeContextImpl
        // Renders only when shouldRun, given bit 0 of changed and whether bits 0x11 differ from
        // 16, allows it; otherwise the group is skipped and the previous output is kept.
        if (context.shouldRun(changed and 1, (changed and 0x11) != 16)) {
            // The when covers both tabs, so adding a new WishlistTab value stops this from
            // compiling until it is handled.
            val key: Identifier = when (listState.tab) {
                WishlistTab.STORES -> StoresIdentifier
                WishlistTab.PRODUCTS -> ProductsIdentifier
            }
            // A limit of zero or below gives no header key. A limit of 20 on the PRODUCTS tab
            // gives {IdentifiedKey(20, ProductsIdentifier)}.
            val productHeaderKey = (if (productLimit <= 0) emptySet<IdentifiedKey>() else
                setOf(IdentifiedKey(productLimit, key))
            )
            RegularItems(
                UiListState(items, productHeaderKey = productHeaderKey),
                a_2.l(scrollState.value.value),
                null,
                onNextPage,
                context,
                0,
                2,
            )
        } else context.skipGroup()
    }

}
