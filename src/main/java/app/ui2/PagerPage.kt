package app.ui2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

/**
 * For `pagerPageContent` (`app/ui2/PaymentMethodsSheet.kt`): the [page] of [pages] that the pager shows
 * becomes the current one ([indexState], of [countState] pages) while it is visible.
 */
@Composable
fun PagerPage(
    pages: List<Any>,
    page: Int,
    indexState: MutableIntState,
    countState: MutableIntState,
    offsetState: MutableIntState,
    visibleState: MutableState<Boolean>,
    playingState: MutableState<Boolean>,
) {
    LaunchedEffect(page, visibleState.value) {
        countState.intValue = pages.size
        if (visibleState.value) indexState.intValue = page
    }
}
