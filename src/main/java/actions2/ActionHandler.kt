/*
 * Picks one of several small handlers by the constructor id. Each branch casts its single argument
 * to the type it expects, so a mismatched argument throws ClassCastException. NavController
 * branches navigate and return Unit, and VideoFeedState branches return a changed copy. The
 * remaining branches configure insets or a JsonBuilder, or negate an Int.
 */
package actions2

import android.net.Uri
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavController
import androidx.navigation.NavDeepLinkRequest
import app.feed.VideoFeedState
import dev.chrisbanes.insetter.InsetterApplyTypeDsl
import dev.chrisbanes.insetter.InsetterDsl
import kotlinx.serialization.json.JsonBuilder

// Набор обработчиков, выбираемых по номеру id
class ActionHandler(private val id: Int) : (Any?) -> Any? {

    /**
     * Only ids 0 to 11 have their own branches, and any other id negates an Int, so
     * ActionHandler(99) applied to 5 returns -5.
     */
    override fun invoke(arg: Any?): Any? {
        when (id) {
            0 -> {
                val navController = arg as NavController
                val uri = Uri.parse("inner-app://shop.example/mainscreen")
                navController.navigate(NavDeepLinkRequest(uri, null, null))
                return Unit
            }
            1 -> {
                val insetter = arg as InsetterDsl
                insetter.type(ime = true, navigationBars = true, statusBars = true) {
                    // Branch 1 runs a new ActionHandler(2) inside the type block, so padding on
                    // both axes applies to the ime, navigation bar and status bar insets.
                    ActionHandler(2).invoke(this)
                }
                return Unit
            }
            2 -> {
                val typeDsl = arg as InsetterApplyTypeDsl
                typeDsl.padding(horizontal = true, vertical = true)
                return Unit
            }
            3 -> {
                val navController = arg as NavController
                // Navigates with an action-only direction built from this fixed id, so the current
                // destination must define that action.
                navController.navigate(ActionOnlyNavDirections(2131362572))
                return Unit
            }
            4 -> {
                val navController = arg as NavController
                navController.popBackStack()
                return Unit
            }
            5 -> {
                val navController = arg as NavController
                navController.popBackStack()
                return Unit
            }
            6 -> {
                val navController = arg as NavController
                navController.navigate(ActionOnlyNavDirections(2131362837))
                return Unit
            }
            7 -> {
                val state = arg as VideoFeedState
                // State branches never mutate their input and return a new instance from copy,
                // leaving every other field unchanged.
                return state.copy(isRefreshing = false)
            }
            8 -> {
                val state = arg as VideoFeedState
                // Branch 8 clears data and error while setting loading, so the returned state
                // keeps no earlier result or error.
                return state.copy(isLoading = true, data = null, error = null)
            }
            9 -> {
                val state = arg as VideoFeedState
                return state.copy(isRefreshing = true)
            }
            10 -> {
                val state = arg as VideoFeedState
                return state.copy(isRefreshing = true)
            }
            11 -> {
                val builder = arg as JsonBuilder
                // Lets decoding skip JSON keys that the target class does not declare, rather than
                // failing on them.
                builder.ignoreUnknownKeys = true
                return Unit
            }
            // Negating Int.MIN_VALUE overflows and returns the same value.
            12 -> return -(arg as Int)
            else -> return -(arg as Int)
        }
    }
}
