/*
 * Maps an integer kind to a one-argument function fixed at construction. Kinds 1 to 8 return
 * changed copies of an OfflineState, 9 clears a PartnersState's filters, and 10 to 19 change a
 * ScreenState's screen or flags. Kinds 20 to 28 check the argument's type and return a fixed value
 * or a check result, and any other kind, 0 and 21 included, unwraps a Context. An argument of the
 * wrong type for the kind fails its cast.
 */
package app.auth

import android.content.Context
import android.content.ContextWrapper
import android.net.Uri
import android.webkit.WebView
import app.result.CompatAdapter
import app.state.StateHelper
import backstack.BackStackEntry
import nav.DialogRequest
import nav.NavController
import navlink.DeepLinkRequest
import partners.OfflineState
import partners.PartnersState
import reducers.reduceOfflineState
import screen.ConfirmScreen
import screen.FormScreen
import screen.IntroScreen
import screen.ResultScreen
import screen.ScreenState
import sheet.SheetVisibility
import androidx.compose.ui.text.TextLayoutResult

// Runs one of several small state and navigation callbacks chosen by [type].
class StateReducer(private val type: Int) : Function1<Any?, Any?> {


    override operator fun invoke(p1: Any?): Any? {
        return when (type) {
            // Kind 0 is app/auth/OpenRecommendationsSheet.kt, kind 21 app/auth/OpenAllShops.kt (split out).
            // Ends loading as a success: loaded, with no load state left.
            1 -> return (p1 as OfflineState).copy(partialLoading = false, loadState = null, isLoaded = true)
            // Ends loading as a network error: not loaded, and loadState is left as it was, unlike
            // kind 1.
            2 -> return (p1 as OfflineState).copy(partialLoading = false, isNetworkError = true, isLoaded = false)
            // Kinds 3 and 5 give the same copy, as do 6 and 7, and 15 and 16.
            3 -> return (p1 as OfflineState).copy(partialLoading = true)
            4 -> return (p1 as OfflineState).copy(networkState = null)
            5 -> return (p1 as OfflineState).copy(partialLoading = true)
            6 -> return reduceOfflineState(p1 as OfflineState, null)
            7 -> return reduceOfflineState(p1 as OfflineState, null)
            8 -> return (p1 as OfflineState).copy(loadState = null)
            9 -> return (p1 as PartnersState).copy(selectedFilters = emptyList())
            // Kinds 10, 13, 17 and 19 switch the screen through StateHelper.withScreen to Intro,
            // Form, Confirm and Result.
            10 -> return StateHelper.withScreen(p1 as ScreenState, IntroScreen)
            11 -> return (p1 as ScreenState).copy(error = true)
            12 -> return (p1 as ScreenState).copy(errorText = null)
            13 -> return StateHelper.withScreen(p1 as ScreenState, FormScreen)
            14 -> return (p1 as ScreenState).copy(error = false)
            15 -> return (p1 as ScreenState).copy(isEmpty = false)
            16 -> return (p1 as ScreenState).copy(isEmpty = false)
            17 -> return StateHelper.withScreen(p1 as ScreenState, ConfirmScreen)
            // Sets isEmpty, which kinds 15 and 16 clear.
            18 -> return (p1 as ScreenState).copy(isEmpty = true)
            19 -> return StateHelper.withScreen(p1 as ScreenState, ResultScreen)
            // Accepts any SheetVisibility, always answering true.
            20 -> {
                p1 as SheetVisibility
                return true
            }
            22 -> {
                p1 as BackStackEntry
                // The answer depends on the entry's event, while kind 23 accepts every entry.
                return CompatAdapter.isNotClassFile(p1.event)
            }
            23 -> {
                p1 as BackStackEntry
                return true
            }
            24 -> {
                // Kinds 24 to 28 do nothing but cast and return Unit.
                p1 as TextLayoutResult
                return Unit
            }
            25 -> {
                p1 as TextLayoutResult
                return Unit
            }
            26 -> {
                p1 as TextLayoutResult
                return Unit
            }
            27 -> {
                p1 as banner.DismissEvent
                return Unit
            }
            28 -> {
                p1 as WebView
                return Unit
            }
            else -> {
                // A null or non-Context argument fails this cast.
                val context: Context = p1 as Context
                // Unwraps one layer: a ContextWrapper gives its baseContext, while any other
                // Context gives null.
                return if (context is ContextWrapper) context.baseContext else null
            }
        }
    }
}
