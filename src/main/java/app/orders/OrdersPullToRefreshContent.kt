/*
 * Renders the orders pull-to-refresh body. The current scroll offset becomes uniform content
 * padding. The screen content and all refresh, click, dismiss and paging callbacks are passed
 * straight to showContentState.
 */
package app.orders

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Dp
import app.ui.pulltorefresh.PullToRefreshBoxScope

internal class `OrdersPullToRefreshContent`(
   val `screenState`: OrdersUiState,
   val `onRefresh`: () -> Unit,
   val `onOrderClick`: (OrderCardUiState) -> Unit,
   val `onCardClick`: (OrderCardUiState) -> Unit,
   val `onDismiss`: () -> Unit,
   val `onLoadMore`: (Int, Int) -> Unit,
   val `scrollState`: MutableState<Dp>,
) : Function3<PullToRefreshBoxScope, Composer, Int, Unit> {
   override fun invoke(`$this$PPullToRefreshBox`: PullToRefreshBoxScope, `$composer`: Composer, `$changed`: Int) {
      // The composer uses the $changed flags to decide whether this body must run; when it may
      // skip, skipToGroupEnd leaves the group as it was.
      if (`$composer`.shouldExecute((`$changed` and 0x11) != 16, `$changed` and 1)) {
         // A single Dp given to PaddingValues applies the same padding on all four sides.
         val contentPadding = PaddingValues(scrollState.value)
         showContentState(contentPadding, screenState.content, onRefresh, onOrderClick, onCardClick, onDismiss, onLoadMore, `$composer`, 0)
      } else {
         `$composer`.skipToGroupEnd()
      }
   }
}
