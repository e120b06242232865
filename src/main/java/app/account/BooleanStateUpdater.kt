/*
 * Turns one Boolean into a state change, as a function from Any to Any, with i choosing which kind
 * of state p1 must be and how the flag is applied. Each branch casts p1 to its own type, so a p1
 * of the wrong type throws ClassCastException. Every i outside 2 to 6 reaches the semantics
 * branch.
 */
package app.account

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsConfiguration
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.selected
import common.withProgress
import details.DetailsState
import stateutils.applyStatus
import stateutils.withFavoriteState
import store.Store
import wishlist.event.DefaultStatus
import wishlist.event.WishlistState

// Applies the flag to one of several screen states, chosen by i.
class BooleanStateUpdater(val flag: Boolean, val i: Int) : (Any) -> Any {
        override fun invoke(p1: Any): Any {
            return when (i) {
                // Kind 0 is accountui.SetNewsletterEnabled (accountui/AccountState.kt), kind 1
                // app/mainscreen/RefreshingStateUpdater.kt (moved).
                2 -> {
                    val state = p1 as WishlistState
                    // When the flag is true, refreshing turns on and both bottom sheets close.
                    // When it is false, the status resets to DefaultStatus.
                    if (flag) state.copy(isRefreshing = true, isFilterBottomSheetOpened = false, isSortBottomSheetOpened = false)
                    else applyStatus(state, DefaultStatus)
                }
                3 -> {
                    val state = p1 as Store
                    withFavoriteState(state, flag)
                }
                4 -> {
                    val state = p1 as Store
                    // Kind 4 passes the opposite of kind 3. For example, a true flag gives
                    // withFavoriteState(state, false).
                    withFavoriteState(state, !flag)
                }
                5 -> {
                    val state = p1 as DetailsState
                    withProgress(state, flag)
                }
                6 -> {
                    val state = p1 as DetailsState
                    // Kinds 5 and 6 give the same result, withProgress(state, flag).
                    withProgress(state, flag)
                }
                else -> {
                    val state = p1 as SemanticsConfiguration
                    // This branch changes the given configuration in place and returns Unit, not a
                    // new state.
                    state.role = Role.Tab
                    state.selected = flag
                    Unit
                }
            }
        }
    }
