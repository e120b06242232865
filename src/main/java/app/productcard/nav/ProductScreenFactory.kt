/*
 * A single Function1 whose capacity, fixed at construction, selects one of 26 unrelated
 * behaviours: navigating a NavController, resetting KeyboardEventLog state, reading SqlStatement
 * rows, wrapping ProductSnippetState into recommendation click events, setting window flags
 * through builders, and wrapping load results. Each call casts its untyped argument to the type
 * its branch expects, so the caller must pair each capacity with the matching argument or the cast
 * throws. Kinds 18 and 20 hand a fresh instance of this class, kind 19 or 21, to a
 * TypeMaskBuilder, so that nested instance later runs against a ViewStateBuilder. Navigation and
 * builder branches return Unit, and the others return a value.
 */
package app.productcard.nav

import androidx.navigation.NavController
import app.action2.NoOpAction
import app.loyalty.OrderDetails
import app.productcard.navigation.ToLandingFragmentAction
import app.productcard.navigation.ToLandingFragmentActionV2
import productcard.params.RecommendedProductClicked
import productcard.params.RecommendedProductFavoriteClicked
import app.productcard.params.RecommendedStoreClicked
import app.productcard.params.RecommendedStoreFavoriteToggled
import productcard.params.RecommendedStoreProductClicked
import productcard.params.RecommendedStoreProductFavoriteClicked
import app.state2.LoadResult
import app.state2.Ready
import app.ui.util2.FlagsUtil
import app.webview3.BannerSource
import app.webview3.KeyboardEventLog
import app.webview3.ShellCommands
import app.layout3.TypeMaskBuilder
import app.layout3.ViewStateBuilder
import com.valvotra.bnpl.productcard.api.LandingFromSource
import product.snippet.ProductSnippetState
import widget.contentitem.UnknownContentItemDto
import sqlite.SqlStatement

internal class ProductScreenFactory(private val capacity: Int) : Function1<Any?, Any?> {
    override fun invoke(navController: Any?): Any? {
        // Branches 0 to 25 each return directly; any other capacity drops out of the when and
        // reaches the throw at the end.
        when (capacity) {
            0 -> {
                val navController = navController as NavController
                // Marks the landing screen as opened from the product screen; kind 2 does the same
                // with the V2 action.
                val action = ToLandingFragmentAction(
                    operationSource = LandingFromSource.PRODUCT_SCREEN
                )
                navController.navigate(action)
                return Unit
            }

            // Kinds 1, 3 and 11 all pop the current destination off the back stack and nothing
            // more.
            1 -> {
                val navController = navController as NavController
                navController.popBackStack()
                return Unit
            }

            2 -> {
                val navController = navController as NavController
                val action = ToLandingFragmentActionV2(
                    operationSource = LandingFromSource.PRODUCT_SCREEN
                )
                navController.navigate(action)
                return Unit
            }

            3 -> {
                val navController = navController as NavController
                navController.popBackStack()
                return Unit
            }

            // Kinds 4 and 5 produce the same copy, with source reset to BannerSource.DEFAULT and
            // the text emptied; the passed state itself is not modified.
            4 -> {
                val state = navController as KeyboardEventLog
                return state.copy(source = BannerSource.DEFAULT, text = "")
            }

            5 -> {
                val state = navController as KeyboardEventLog
                return state.copy(source = BannerSource.DEFAULT, text = "")
            }

            6 -> {
                val state = navController as KeyboardEventLog
                // Replaces only the source and keeps the current text.
                return state.copy(source = ShellCommands.DEFAULT)
            }

            7 -> {
                val cursor = navController as SqlStatement
                // Advances the statement by one row and returns whatever step reports.
                return cursor.step()
            }

            8 -> {
                val left = navController as SqlStatement
                // Steps until step() returns false and collects column 0 of each row. toInt keeps
                // only the low 32 bits of the Long, so values outside the Int range wrap. A
                // statement with no rows gives an empty list.
                return buildList {
                    while (left.step()) {
                        add(left.getLong(0).toInt())
                    }
                }
            }

            9 -> {
                val value = navController as Throwable
                return Unit
            }

            10 -> {
                val entry = navController as MutableMap.MutableEntry<*, *>
                // Predicate over map entries that is true only when the entry's value equals
                // NoOpAction.INSTANCE; the key is never looked at.
                return entry.value == NoOpAction.INSTANCE
            }

            11 -> {
                val event = navController as NavController
                event.popBackStack()
                return Unit
            }

            12 -> {
                val product = navController as ProductSnippetState
                // Kinds 12 to 17 each wrap the product snippet, unchanged, into the matching
                // recommendation event.
                return RecommendedStoreProductClicked(product)
            }

            13 -> {
                val product = navController as ProductSnippetState
                return RecommendedStoreProductFavoriteClicked(product)
            }

            14 -> {
                val product = navController as ProductSnippetState
                return RecommendedProductClicked(product)
            }

            15 -> {
                val product = navController as ProductSnippetState
                return RecommendedProductFavoriteClicked(product)
            }

            16 -> {
                val product = navController as ProductSnippetState
                return RecommendedStoreClicked(product)
            }

            17 -> {
                val product = navController as ProductSnippetState
                return RecommendedStoreFavoriteToggled(product)
            }

            18 -> {
                val builder = navController as TypeMaskBuilder
                // The builder receives kind 19 of this class as its callback, and that callback
                // applies window flags to the ViewStateBuilder it is given later.
                builder.build(ProductScreenFactory(19), 248)
                return Unit
            }

            19 -> {
                val viewStateBuilder = navController as ViewStateBuilder
                viewStateBuilder.applyWindowFlags(79)
                return Unit
            }

            20 -> {
                val buildState = navController as TypeMaskBuilder
                // Same pattern with kind 21, which adds a side mask instead of calling
                // applyWindowFlags.
                buildState.build(ProductScreenFactory(21), 251)
                return Unit
            }

            21 -> {
                val builder = navController as ViewStateBuilder
                // The mask from FlagsUtil.sideMask(false, true) is added to the flags held by
                // builder.builder under builder.id.
                val statusBarStyle = FlagsUtil.sideMask(false, true)
                builder.builder.value.addFlags(
                    builder.id, statusBarStyle
                )
                return Unit
            }

            22 -> {
                val content = navController as String
                // Returns the UnknownContentItemDto serializer whatever string is passed in.
                return UnknownContentItemDto.serializer()
            }

            23 -> {
                val orderDetails = navController as OrderDetails
                // Kinds 23 and 24 both wrap the loaded order details in Ready.
                return Ready(orderDetails)
            }

            24 -> {
                val orderDetails = navController as OrderDetails
                return Ready(orderDetails)
            }

            25 -> {
                val error = navController as Throwable
                // Failure path, where LoadResult.toResult turns the throwable into a result value.
                return LoadResult.toResult(error)
            }

            // Kinds 26 to 28 and else (a buy of an order's option ended) are app/payment2/OptionBuyEndedReducer.kt (moved).
        }
        // Reached for any capacity outside 0 to 25; for example, ProductScreenFactory(30) throws
        // here on every call.
        throw IllegalArgumentException("Unsupported capacity: $capacity")
    }
}
