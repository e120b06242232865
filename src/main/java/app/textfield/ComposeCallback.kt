/*
 * Wraps four unrelated callbacks in one Function1 that branches on caseIndex. The branches are a
 * text length limit, a pager page check, window colour setup inside a DisposableEffect, and a
 * failed page load that is logged and turned into a PageLoadFailed action. target, index and
 * callback are cast to a different type in each branch, so each branch only works with the
 * constructor that fills those fields for it.
 */
package app.textfield

import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.View
import android.view.Window
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.DisposableEffectScope
import androidx.core.view.WindowCompat
import carousel.CarouselItem
import events.PageLoadFailed
import paging.PageRequest
import store.Store
import timber.log.Timber

class ComposeCallback(
    val target: Any?,
    val index: Int,
    val caseIndex: Int,
    val callback: Any?,
): Function1<Any?, Any?> {

    /**
     * Builds branch 1, with the pager state as target, page as index and item as callback.
     */
    constructor(fraction: Float, count: Int, pagerState: PagerState, page: Int, item: CarouselItem, config: io.sentry.config.a_2): this(pagerState, page, 1, item)

    /**
     * Builds branch 2, with the colour int as index and the view as the anchor for the insets
     * controller.
     */
    constructor(window: Window, color: Int, view: View): this(window, color, 2, view)

    override fun invoke(p1: Any?): Any? {
        when (caseIndex) {
            0 -> {
                // Keeps the input within [index] characters.
                val name = p1 as String
                // With index 5, "abcdefg" is cut to "abcde", which is forwarded only if it differs
                // from the string in target. Input of 5 or fewer characters is forwarded
                // unchanged.
                if (name.length > index) {
                    val take = name.substring(0, index)
                    if (take != target as String) (callback as ((String) -> Unit)).invoke(take)
                } else {
                    (callback as ((String) -> Unit)).invoke(name)
                }
                return Unit
            }
            1 -> {
                val pagerState = target as PagerState
                if (index <= pagerState.pageCount) {
                    // Rejects a negative page index.
                    pagerState.getOffsetDistanceInPages(index)
                }
                return Unit
            }
            2 -> {
                val scope = p1 as DisposableEffectScope
                val window = target as Window
                // isNavigationBarContrastEnforced exists only from API 29, so older devices skip
                // it.
                if (Build.VERSION.SDK_INT >= 29) {
                    window.isNavigationBarContrastEnforced = false
                }
                window.setBackgroundDrawable(ColorDrawable(index))
                window.statusBarColor = index
                window.navigationBarColor = index
                val controller = WindowCompat.getInsetsController(window, callback as View)
                // Light appearance requests dark bar icons over the colour set above.
                controller.isAppearanceLightStatusBars = true
                controller.isAppearanceLightNavigationBars = true
                // The empty onDispose gives DisposableEffect its required result, and none of the
                // window changes are undone on dispose.
                return scope.onDispose { }
            }
            else -> {
                // Reached for every caseIndex other than 0 to 2, where index is the page number
                // written to the log.
                val error = p1 as Throwable
                Timber.e(error, "Error load next product page:$index")
                (target as Store).dispatch(PageLoadFailed(callback as PageRequest))
                return Unit
            }
        }
    }
}
