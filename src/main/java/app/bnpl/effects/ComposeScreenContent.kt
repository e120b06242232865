/*
 * Runs many unrelated lambda bodies through one Function3, with id choosing the body and captured
 * cast to whatever that body needs. Most ids are composable bodies that take an argument, the
 * Composer and Int change flags. Some are plain callbacks, and id 15 is a layout measure step that
 * returns a measure result instead of Unit. Several bodies render a Resource: Loading shows a
 * loader or nothing, Ready shows content, and Failure goes to the captured view model. Remembered
 * callbacks and effects are rebuilt only when the composer reports that their inputs changed.
 */
package app.bnpl.effects

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import app.addcard.AddCardViewModel
import app.bnpl.sheet.BottomSheetViewModel
import app.bnpl.sheet.SheetDismissAction
import app.cards.CardDetailsAction
import app.cards.CardDetailsData
import app.cards.CardDetailsErrorEvent
import app.cards.CardDetailsViewModel
import app.cards.CardsData
import app.cards.CardsErrorEvent
import app.cards.CardsViewModel
import app.cards.StateContent
import app.cards.cardDetailsContent
import app.cards.cardsContent
import app.debug.mvi.DebugBuildInfoState
import app.errors.ErrorHandler
import app.menu.ActionMenuItem
import app.menu.MenuState
import app.menu.NavigationItemClick
import app.menu.NavigationMenuItem
import app.menu.SpacerMenuItem
import app.orders.OrderDetailsContent
import app.orders.OrderDetailsViewModel
import app.orders.orderDetailsContainer
import app.profile.ProfileScreenState
import app.requests.PendingRequest
import app.state2.Failure
import app.state2.Loading
import app.state2.Ready
import app.state2.Resource
import app.ui.code.CodeInputState
import app.ui.code.codeCell
import app.ui.common.infoList
import app.ui.components.menuRow
import app.ui.components.progressIndicator
import app.ui.dialog.CompactDialogStyle
import app.ui.dialog.DialogData
import app.ui.dialog.infoDialog
import app.ui.infolist.InfoListState
import app.ui.insets.InsetsNode
import app.ui.insets.InsetsPlacement
import app.ui.sheet.PaddedContent
import app.ui.sheet.SheetConfig
import app.ui.sheet.bottomSheet
import app.ui.sheet.loader
import app.ui.sheet.themedBottomSheet
import app.ui.theme.appTheme
import app.webview.WebViewScreenState
import app.webview.WebViewState
import app.webview.WebViewStateEffect
import com.valvotra.bnpl.presentation.module.orderdetails.fragment.EarlyRepaymentForbiddanceDialogFragment
import timber.log.Timber
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.rowMeasurePolicy

/**
 * Several composable and callback lambdas sharing one class; [id] selects the body
 * and [captured] holds the value the selected body works with.
 */
class ComposeScreenContent(
    val captured: Any?,
    val id: Int,
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * For composable ids, second is the Composer and third the caller's change bitmask; bit 0 is
     * the force flag and each argument has a three-bit slot starting at bit 1. For id 15 the three
     * arguments are MeasureScope, Measurable and Constraints instead.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?, second: Any?, third: Any?): Any? {
        // rememberedValue returns this sentinel for a slot that was never written, so an identity
        // check against it detects the first pass through each remember block below.
        val empty = Composer.Empty
        when (id) {
            0 -> {
                val padding = arg as PaddingValues
                val composer = second as Composer
                var changed = third as Int
                // When the caller left the padding's bits undecided (bits 1–2 both zero), the
                // composer compares the padding itself: 4 means it differs and 2 means it is
                // equal.
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.changed(padding)) 4 else 2
                }
                // Example: with third = 16 and an equal padding, changed becomes 18 and 18 and
                // 0x13 = 18, so the body is skipped. With a differing padding, changed becomes 20
                // and 20 and 0x13 = 16, so the body runs.
                if (composer.shouldExecute((changed and 0x13) != 18, changed and 1)) {
                    val context = composer.consume(LocalContext)
                    // Each row pairs a string resource id with fixed text, and only the last row
                    // passes true as its final flag. The context is read from LocalContext just
                    // above, so the list is rebuilt on every run of this body.
                    val items = listOf(
                        buildInfoItem(context, 2132017295, "release", false),
                        buildInfoItem(context, 2132017296, "prod", false),
                        buildInfoItem(context, 2132017299, "2.3.1", false),
                        buildInfoItem(context, 2132017298, 32844.toString(), false),
                        buildInfoItem(context, 2132017294, "com.example.bnpl", false),
                        buildInfoItem(context, 2132017297, "2a0282cad5f22f1936bae1d4da70f12e2be40e70", true),
                    )
                    // The trailing 12 is the defaults mask for infoList. It makes the two null
                    // arguments fall back to their defaults.
                    infoList(InfoListState(items), Modifier.padding(padding), null, null, composer, 0, 12)
                } else {
                    composer.skipToGroupEnd()
                }
            }

            1 -> {
                val state = arg as Resource
                val composer = second as Composer
                // Each branch opens its own replace group with a distinct key, so switching
                // between Loading, Ready and Failure replaces the previous branch's slots rather
                // than reusing them.
                when (state) {
                    is Loading -> {
                        composer.startReplaceGroup(-1172733507)
                        loader(null, 0L, composer, 0, 3)
                        composer.endReplaceGroup()
                    }

                    is Ready -> {
                        composer.startReplaceGroup(-1172591155)
                        val data = state.data as DialogData
                        // Id 11 passes a style with the mask 112. The extra 8 in 120 marks the
                        // fourth argument, the null style here, as defaulted.
                        infoDialog(data.title, data.message, data.buttons, null, null, 0L, composer, 0, 120)
                        composer.endReplaceGroup()
                    }

                    is Failure -> {
                        // The group is opened and closed empty so Failure still has its own slot.
                        // The logging and the onFailure call run inside composition, so they
                        // repeat on every recomposition while the state stays Failure.
                        composer.startReplaceGroup(-1172132386)
                        composer.endReplaceGroup()
                        val failure = state.error
                        Timber.e(failure, "Cannot show EarlyRepaymentForbiddanceDialog")
                        (captured as EarlyRepaymentForbiddanceDialogFragment).viewModel.onFailure(failure)
                    }

                    else -> {
                        // Only reached by a Resource that is none of the three handled subtypes,
                        // which ends composition with an exception.
                        composer.startReplaceGroup(-1977494116)
                        composer.endReplaceGroup()
                        throw NoWhenBranchMatchedException()
                    }
                }
            }

            2 -> {
                val state = arg as Resource
                val composer = second as Composer
                val viewModel = captured as BottomSheetViewModel
                // The dismiss callback is rebuilt only when a different view model instance
                // arrives or on the first pass. Otherwise the remembered lambda is reused, so
                // bottomSheet sees a stable argument.
                val invalid = composer.changedInstance(viewModel)
                var onDismiss = composer.rememberedValue()
                if (invalid || onDismiss === empty) {
                    onDismiss = SheetDismissAction(viewModel, 29)
                    composer.updateRememberedValue(onDismiss)
                }
                // rememberComposableLambda keeps one lambda object under a fixed key and refreshes
                // its block. The sheet content therefore keeps its identity across recompositions
                // while reading the current state and view model.
                bottomSheet(
                    false,
                    onDismiss as Function0<Unit>,
                    rememberComposableLambda(-1648354637, true, ResourceContent(8, state, viewModel), composer, 54),
                    composer,
                    384,
                )
            }

            3 -> {
                val state = arg as Resource
                val composer = second as Composer
                val viewModel = captured as OrderDetailsViewModel
                // The order details content is wrapped the same way, with the current state and
                // the captured view model bound into it.
                orderDetailsContainer(
                    rememberComposableLambda(750772461, true, OrderDetailsContent(state, viewModel, 0), composer, 54),
                    composer,
                    6,
                )
            }

            4 -> {
                // This is a plain callback, not composable: the throwable is forwarded to the
                // captured ErrorHandler, and second and third are ignored.
                val error = arg as Throwable
                (captured as ErrorHandler).invoke(error)
            }

            5 -> {
                val unit = arg as Unit?
                val composer = second as Composer
                var changed = third as Int
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.changed(unit)) 4 else 2
                }
                // The decision to skip follows the same bit rule as id 0, with the Unit argument
                // in the padding's place.
                if (composer.shouldExecute((changed and 0x13) != 18, changed and 1)) {
                    // The captured action runs only for a non-null argument, and a null captured
                    // value is tolerated through the safe call.
                    if (unit != null) {
                        (captured as Function0<Unit>?)?.invoke()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }

            // This callback ignores all three arguments and only cancels the captured request.
            6 -> {
                (captured as PendingRequest).cancel()
            }

            7 -> {
                val webViewState = arg as WebViewState
                val composer = second as Composer
                var changed = third as Int
                if ((changed and 6) == 0) {
                    // The enum is compared by its ordinal Int, so moving to another WebViewState
                    // sets 4 in the change bits and keeping the same state sets 2.
                    changed = changed or if (composer.changed(webViewState.ordinal)) 4 else 2
                }
                if (composer.shouldExecute((changed and 0x13) != 18, changed and 1)) {
                    // Only Loading emits a node. Any other state opens an empty group under a
                    // different key, so the loader's slots are removed when the state leaves
                    // Loading.
                    if (webViewState == WebViewState.Loading) {
                        composer.startReplaceGroup(-1549923991)
                        // Full-size box with a centered progress indicator
                        val boxModifier = Modifier.fillMaxSize()
                        val measurePolicy = maybeCachedBoxMeasurePolicy(Alignment.Center, false)
                        val compositeKeyHash = composer.compoundKeyHash
                        val localMap = composer.currentCompositionLocalMap
                        val materialized = composer.materializeModifier(boxModifier)
                        val factory = ComposeUiNode.Constructor
                        // On first composition (inserting) a new layout node is created with the
                        // factory. On later passes the existing node is reused and only its
                        // properties are updated below.
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(factory)
                        } else {
                            composer.useNode()
                        }
                        Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                        Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                        val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                        // The compound key hash is written to the node only when inserting or when
                        // it differs from the remembered copy, which avoids a redundant apply on
                        // every recomposition.
                        if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                            composer.updateRememberedValue(compositeKeyHash)
                            composer.apply(compositeKeyHash, setCompositeKeyHash)
                        }
                        Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                        // Here the progress indicator is composed inside the open box node, before
                        // endNode closes it. The mask 31 leaves its first five arguments at their
                        // defaults.
                        progressIndicator(null, 0L, 0.0f, 0L, 0, composer, 0, 31)
                        composer.endNode()
                    } else {
                        composer.startReplaceGroup(-1562993932)
                    }
                    composer.endReplaceGroup()
                    // A value of 4 in bits 1–3 means the web view state differed from the previous
                    // composition, whether the caller reported it or the ordinal comparison above
                    // found it.
                    val stateChanged = (changed and 0xe) == 4
                    val screenState = captured as WebViewScreenState
                    val invalid = composer.changedInstance(screenState) or stateChanged
                    var effect = composer.rememberedValue()
                    // The effect lambda is rebuilt when the screen state instance changes or the
                    // web view state changed. Otherwise the remembered one is reused.
                    if (invalid || effect === empty) {
                        effect = WebViewStateEffect(webViewState, screenState, null)
                        composer.updateRememberedValue(effect)
                    }
                    // Keyed on webViewState, so a state change cancels the running coroutine and
                    // starts the effect again with the new state.
                    LaunchedEffect(webViewState, effect as Function2<*, *, *>, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
            }

            8 -> {
                val composer = second as Composer
                // The argument and change flags are ignored here: the captured Modifier is passed
                // through with 0 as its flags.
                com.google.crypto.tink.shaded.protobuf.t0_2.d(captured as Modifier, composer, 0)
            }

            9 -> {
                val dataHolder = arg as Resource
                val composer = second as Composer
                // Loading, or any other non-Ready, non-Failure state, renders nothing in this
                // body.
                if (dataHolder is Ready) {
                    cardsContent(dataHolder.data as CardsData, composer, 0)
                }
                // The error event is sent from inside composition, so it is sent again on each
                // recomposition while the state remains Failure.
                if (dataHolder is Failure) {
                    val error = dataHolder.error
                    val event = CardsErrorEvent(error)
                    (captured as CardsViewModel).store.send(event)
                }
            }

            10 -> {
                val dataHolder = arg as Resource
                val composer = second as Composer
                val viewModel = captured as CardDetailsViewModel
                if (dataHolder is Ready) {
                    val data = dataHolder.data as CardDetailsData
                    // The action callback is rebuilt only when the view model instance changes, so
                    // cardDetailsContent receives a stable lambda between recompositions.
                    val invalid = composer.changedInstance(viewModel)
                    var onAction = composer.rememberedValue()
                    if (invalid || onAction === empty) {
                        onAction = CardDetailsAction(viewModel, 0)
                        composer.updateRememberedValue(onAction)
                    }
                    cardDetailsContent(data, onAction as Function1<Any?, Unit>, composer, 48)
                }
                if (dataHolder is Failure) {
                    val error = dataHolder.error
                    val event = CardDetailsErrorEvent(error)
                    // Only Failure reaches the store. Loading renders nothing and sends nothing.
                    viewModel.store.send(event)
                }
            }

            11 -> {
                val state = arg as Resource
                val composer = second as Composer
                when (state) {
                    is Loading -> {
                        composer.startReplaceGroup(-588080591)
                        loader(null, 0L, composer, 0, 3)
                        composer.endReplaceGroup()
                    }

                    is Ready -> {
                        composer.startReplaceGroup(-587984367)
                        val data = state.data as DialogData
                        // This inner group nests inside the Ready group, so the two
                        // endReplaceGroup calls below must close them in reverse order.
                        composer.startReplaceGroup(-1404438576)
                        val title = data.title
                        val style = CompactDialogStyle
                        // The mask 112 leaves the fourth argument un-defaulted so
                        // CompactDialogStyle is used, and 3072 sets that argument's change bits in
                        // the flags.
                        infoDialog(title, data.message, data.buttons, style, null, 0L, composer, 3072, 112)
                        composer.endReplaceGroup()
                        composer.endReplaceGroup()
                    }

                    is Failure -> {
                        composer.startReplaceGroup(-587526590)
                        composer.endReplaceGroup()
                        val failure = state.error
                        // As in id 1, this logging and onFailure call run during composition and
                        // repeat on every recomposition while the state stays Failure.
                        Timber.e(failure, "Cannot show DordaRoDialog")
                        (captured as AddCardViewModel).onFailure(failure)
                    }

                    else -> {
                        composer.startReplaceGroup(-1404444568)
                        composer.endReplaceGroup()
                        throw NoWhenBranchMatchedException()
                    }
                }
            }

            12 -> {
                val composer = second as Composer
                val changed = third as Int
                // This lambda does not compare any argument: it skips only when the caller set bit
                // 4 and left the force bit 0 clear.
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    // Every item gets its own replace group inside the loop. The remembered click
                    // lambdas are positional, so each item keeps its own slot as long as the list
                    // order holds.
                    for (item in (captured as MenuState).items) {
                        val base = Modifier
                        if (item is ActionMenuItem) {
                            composer.startReplaceGroup(-294899467)
                            val rowModifier = base.padding(
                                start = appTheme(composer).dimens.horizontalPadding,
                                end = appTheme(composer).dimens.horizontalPadding,
                                bottom = appTheme(composer).dimens.bottomPadding,
                            )
                            val data = item.data
                            // The click lambda is keyed on the item by equality, so an equal item
                            // on the next pass keeps its remembered callback.
                            val invalid = composer.changed(item)
                            var onClick = composer.rememberedValue()
                            if (invalid || onClick === empty) {
                                onClick = bl.n(item, 29)
                                composer.updateRememberedValue(onClick)
                            }
                            menuRow(
                                rowModifier, data.title, data.subtitle, data.icon, null, null, 0.0f, false, 0.0f,
                                onClick as Function0<Unit>, composer, 0, 4080,
                            )
                            composer.endReplaceGroup()
                            // continue skips the type checks below, so exactly one branch handles
                            // each item.
                            continue
                        }
                        if (item is NavigationMenuItem) {
                            composer.startReplaceGroup(-294173323)
                            val rowModifier = base.padding(
                                start = appTheme(composer).dimens.horizontalPadding,
                                end = appTheme(composer).dimens.horizontalPadding,
                                bottom = appTheme(composer).dimens.bottomPadding,
                            )
                            val data = item.data
                            val invalid = composer.changed(item)
                            var onClick = composer.rememberedValue()
                            if (invalid || onClick === empty) {
                                onClick = NavigationItemClick(item, 0)
                                composer.updateRememberedValue(onClick)
                            }
                            menuRow(
                                rowModifier, data.title, data.subtitle, data.icon, null, null, 0.0f, false, 0.0f,
                                onClick as Function0<Unit>, composer, 0, 4080,
                            )
                            composer.endReplaceGroup()
                            continue
                        }
                        // Any item that is not an action, navigation or spacer item ends
                        // composition with an exception.
                        if (item !is SpacerMenuItem) {
                            composer.startReplaceGroup(-979345610)
                            composer.endReplaceGroup()
                            throw NoWhenBranchMatchedException()
                        }
                        composer.startReplaceGroup(-293466337)
                        // A spacer item draws an empty full-width gap as tall as the theme's
                        // sectionSpacing.
                        Spacer(
                            composer,
                            Modifier.fillMaxWidth().height(appTheme(composer).dimens.sectionSpacing),
                        )
                        composer.endReplaceGroup()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }

            13 -> {
                val state = arg as Resource
                val composer = second as Composer
                val content = rememberComposableLambda(-1851205863, true, StateContent(state, 8), composer, 54)
                // The captured SheetConfig sets up the sheet, and the content lambda renders the
                // current state through StateContent.
                themedBottomSheet(false, captured as SheetConfig, content, composer, 3072)
            }

            14 -> {
                val composer = second as Composer
                val changed = third as Int
                // Skipping is decided as in id 12, from bits 0 and 4 only.
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    // Row of four code cells spaced 6.dp apart
                    val measurePolicy = rowMeasurePolicy(Arrangement.spacedBy(6.dp), Alignment.Top, composer, 6)
                    val compositeKeyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = composer.materializeModifier(Modifier)
                    val factory = ComposeUiNode.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        composer.updateRememberedValue(compositeKeyHash)
                        composer.apply(compositeKeyHash, setCompositeKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                    composer.startReplaceGroup(-1984585506)
                    // The count of 4 is fixed, and every cell receives the same text and cell
                    // state and tells itself apart only by its index.
                    for (index in 0 until 4) {
                        val codeState = captured as CodeInputState
                        codeCell(codeState.value.value.text, index, codeState.cellState, composer, 0)
                    }
                    composer.endReplaceGroup()
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
            }

            15 -> {
                val scope = arg as MeasureScope
                val measurable = second as Measurable
                val constraints = third as Constraints
                // A missing config or inset side counts as 0.dp, so the content then fills the
                // whole incoming constraints.
                val insets = (captured as InsetsNode).config?.insets
                // Each inset is converted to pixels with the scope's density, and the fraction is
                // dropped by toInt.
                val left = with(scope) { (insets?.left?.value ?: 0.dp).toPx() }.toInt()
                val top = with(scope) { (insets?.top?.value ?: 0.dp).toPx() }.toInt()
                val right = with(scope) { (insets?.right?.value ?: 0.dp).toPx() }.toInt()
                val bottom = with(scope) { (insets?.bottom?.value ?: 0.dp).toPx() }.toInt()
                // Width and height are clamped at 0 so the child is never measured with negative
                // constraints when the insets exceed the available space.
                var width = constraints.maxWidth - left - right
                if (width < 0) {
                    width = 0
                }
                var height = constraints.maxHeight - top - bottom
                if (height < 0) {
                    height = 0
                }
                // The child is measured at an exact size, with min equal to max, so it must fill
                // the inset area completely.
                val placeable = measurable.measure(Constraints(width, width, height, height))
                val placement = InsetsPlacement(width, height, placeable, left, top)
                // Example: maxWidth 1080 with left and right insets of 48px each measures the
                // child at 984 and reports 1080. With maxWidth 50 the child gets 0 and the
                // reported width is 96.
                return scope.layout(width + left + right, height + top + bottom, emptyMap(), placement)
            }

            else -> {
                // Any id outside 0–15 lands here and treats captured as the profile screen state,
                // with the padding change bits handled as in id 0.
                val padding = arg as PaddingValues
                val composer = second as Composer
                var changed = third as Int
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.changed(padding)) 4 else 2
                }
                if (composer.shouldExecute((changed and 0x13) != 18, changed and 1)) {
                    val state = captured as ProfileScreenState
                    // The profile's refresh state and a content lambda binding the state and the
                    // incoming padding are passed with 384 as the change flags.
                    io.sentry.config.a_2.g(
                        state.refreshState,
                        null,
                        rememberComposableLambda(-192962831, true, PaddedContent(18, state, padding), composer, 54),
                        composer,
                        384,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
        // Every body except id 15 returns Unit, or throws before reaching this line.
        return Unit
    }
}
