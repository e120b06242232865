/*
 * Packs many small composable bodies and one coroutine cancellation handler into a single
 * three-argument function object. The integer kind chosen at construction picks which body invoke
 * runs, and first and second carry the values that body needs. Most kinds take a scope or
 * PaddingValues, the Composer and a changed-flags Int, and do one of two things. They either build
 * a tree of UiElement values (containers, text, lazy lists, clickable variants) and hand it to a
 * renderer with an action callback, or they call shared screen composables directly. Callbacks
 * handed to children are cached with rememberedValue/updateRememberedValue and rebuilt only when a
 * captured object reports a change, so within each kind the order of these remember steps must
 * stay fixed between compositions. Any kind outside 0 to 21, including a negative one, renders the
 * result screen.
 */
package app.compose.webview

import android.content.Context
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.content.ContentScreens
import app.details.DetailsAction
import app.details.DetailsCallback
import app.details.DetailsComposables
import app.details.DetailsState
import app.details.DetailsViewModel
import app.details.LoadFailed
import app.devsettings.events.ClearIgnoredUpdates
import app.devsettings.events.IgnoreRemoteToggled
import app.devsettings.events.LocalValueToggled
import app.devsettings.events.RefreshFromRemote
import app.devsettings.events.ResetAllToDefault
import app.devsettings.ui.ActionButton
import app.environment.EnvironmentAction
import app.auth2.EnvironmentCallback
import app.environment.EnvironmentComposables
import app.environment.EnvironmentContent
import app.environment.EnvironmentViewModel
import app.environment.actions.EnvironmentSelectAction
import app.environment.dropdown.EnvironmentDropdownContent
import app.environment.model.EnvironmentConfig
import app.environment.model.EnvironmentType
import app.environment.model.PresetEntries
import app.feature.toggle.FeatureTogglesState
import app.feature.toggle.RemoteStatus
import app.loaded.model.LoadedContent
import app.notifications.question.QuestionDialogHost
import app.notifications.question.model.QuestionData
import app.notifications4.ChatClick
import app.notifications4.EnterClick
import app.notifications4.FaqClick
import app.notifications4.OrdersClick
import app.notifications4.PaymentsWayClick
import app.profile.menu.ProfileHeaderClick
import app.notifications4.SettingsClick
import app.notifications4.WishListClick
import app.profile.model.ProfileInfo
import app.result.PendingResult
import app.result.ResultKind
import app.result.SuccessResult
import app.result.actions.ResultAction
import app.result.ui.ResultScreenElement
import app.sheet.SheetItem
import app.sheet.SheetItemClicked
import app.sheet.SheetItems
import app.sheet.SheetViewModel
import app.sheet.actions.SheetActionHandler
import app.sheet.state.SheetState
import app.state2.Failure
import app.state2.Loading
import app.state2.Ready
import app.state2.Resource
import app.sync.MutexWaiter
import kotlinx.coroutines.sync.MutexImpl
import app.ui.actions.ItemClickAction
import app.ui.background.BackgroundSpec
import app.ui.border.BorderSpec
import app.ui.callbacks.CallbackWrapper
import app.ui.callbacks.InputCardContent
import app.ui.colors.ColorValue
import app.ui.colors.ThemedColor
import app.ui.common.CommonScreens
import app.ui.dialog.DialogResult
import app.ui.elements.DefaultRenderer
import app.ui.elements.UiElement
import app.ui.elements.accordion.Accordion
import app.ui.elements.accordion.AccordionHeader
import app.ui.elements.action.ClickAction
import app.ui.elements.banner.InfoBanner
import app.ui.elements.clickable.ClickableElement
import app.ui.elements.container.ColumnLayout
import app.ui.elements.container.Container
import app.ui.elements.container.ContainerAlignment
import app.ui.elements.container.RowLayout
import app.ui.elements.image.ImageElement
import app.ui.elements.labeled.LabeledSwitch
import app.ui.elements.list.HeaderItem
import app.ui.elements.list.LazyListElement
import app.ui.elements.list.ListItem
import app.ui.elements.named.NamedImageElement
import app.ui.elements.selectable.SelectableVariants
import app.ui.elements.state.StateVariants
import app.ui.elements.switches.SwitchElement
import app.ui.elements.text.TextAlignments
import app.ui.elements.text.TextElement
import app.ui.elements.toggle.SelectableElement
import app.ui.error.actions.ErrorRetryAction
import app.ui.error.mapping.ErrorConfigs
import app.ui.error.state.ErrorState
import app.ui.font.FontWeights
import app.ui.forward.ActionForwarder
import app.ui.groups.ComposeOutlines
import app.ui.images.Images
import app.ui.images.tint.ColorTint
import app.ui.images.tint.ImageSource
import app.ui.items.ItemsState
import app.ui.items.PrimaryButtonItem
import app.ui.items.SecondaryButtonItem
import app.ui.items.SpacerItem
import app.ui.kit.DialogKit
import app.ui.kit.LoadedScreens
import app.ui.kit.UiKit
import app.ui.lambda.RememberedLambda
import app.ui.layout.ContentPaddings
import app.ui.loaded.LoadedCallback
import app.ui.loaded.LoadedEffect
import app.ui.loaded.LoadedRetry
import app.ui.loaded.LoadedViewModel
import app.ui.loading.LoadingElement
import app.ui.material.DividerKit
import app.ui.material.DropdownKit
import app.ui.menu.MenuItems
import app.ui.padding.InnerPadding
import app.ui.palette.Palette
import app.ui.render.ElementRenderer
import app.ui.render.GroupErrors
import app.ui.resources.StringResources
import app.ui.resources.UiHelpers
import app.ui.runtime.RuntimeFunctions
import app.ui.selection.OptionSelected
import app.ui.selection.SelectionContent
import app.ui.sizing.FixedSize
import app.ui.sizing.MatchParent
import app.ui.sizing.Sizing
import app.ui.sizing.Sizings
import app.ui.sizing.SquareSizing
import app.ui.spacing.Paddings
import app.ui.statescreen.StateScreenAction
import app.ui.statescreen.StateScreenContent
import app.ui.statescreen.StateScreenModel
import app.ui.statescreen.StateScreenScaffold
import androidx.compose.ui.text.TextStyle
import app.ui.textconfig.TextStyleConfig
import app.ui.theme.AppTheme
import app.ui.theme.DarkThemeMode
import app.ui.theme.ThemeMode
import app.ui.toggles.ExpandedToggle
import app.ui.widgets.DetailsDialogs
import app.ui.widgets.TextStyles
import com.google.crypto.tink.shaded.protobuf.SystemBarsSetup
import com.valvotra.bnpl.data.local.entity.partnersdirectory.Badge
import kotlin.coroutines.CoroutineContext
import timber.log.Timber
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.em
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer

/**
 * Shared body of several composable content lambdas and callbacks; [kind] selects which one runs.
 */
class ComposeLambda : (Any?, Any?, Any?) -> Any? {
    /**
     * Branch selector read only by invoke. Kinds 0 to 21 have their own branches and every other
     * value falls to the result-screen branch, so the constructor accepts any Int without checking
     * it.
     */
    @JvmField
    val kind: Int

    /**
     * Captured values whose types depend on kind. Each branch casts first and second to what it
     * expects, so a mismatched pair throws ClassCastException when invoke runs, not at
     * construction. For example, kind 8 needs an EnvironmentConfig in first and a MutableState in
     * second.
     */
    @JvmField
    val first: Any?

    @JvmField
    val second: Any?

    constructor(kind: Int, first: Any?, second: Any?) {
        // Stores the triple exactly as given with no validation, so the caller is responsible for
        // pairing kind with matching first and second values.
        this.kind = kind
        this.first = first
        this.second = second
    }

    /**
     * Shortcut for the content-screen branch: it fixes kind to 5, whose code reads first as the
     * String passed to ContentScreens.screen and second as its Function1 callback.
     */
    constructor(content: String, onEvent: Function1<*, *>) {
        kind = 5
        first = content
        second = onEvent
    }

    /**
     * Kind 12 builds the sheet body as a column Container and renders it with an action handler
     * tied to the SheetViewModel in first. When the SheetState held in the MutableState in second
     * has useDefaultTitle set, only a title from a string resource is added. Otherwise the state's
     * own title is followed by one clickable card per item, so items appear only when the default
     * title is off.
     */
    private fun bottomSheetContent(arg1: Any?, arg2: Any?, arg3: Any?): Any? {
        arg1 as ColumnScope
        val composer = arg2 as Composer
        val changed = arg3 as Int
        // Skip test for a lambda whose scope argument is not tracked. With changed = 16 the masked
        // value is 16, so shouldRun is false and, if shouldExecute agrees, skipToGroupEnd keeps
        // the previous output. With changed = 0 or 17 the body runs.
        val shouldRun = (changed and 0x11) != 16
        val changedBit = changed and 1
        if (composer.shouldExecute(shouldRun, changedBit)) {
            composer.startReplaceGroup(-2104312475)
            val sheetElements = buildList<UiElement> {
                // sheetState.value is read during composition, so a later write to that state
                // makes this lambda recompose and rebuild the element list.
                val sheetState = second as MutableState<*>
                // Each branch opens its own replace group with a different key, so switching
                // between the default title and custom content replaces the group's slots instead
                // of reusing the other branch's.
                if ((sheetState.value as SheetState).useDefaultTitle) {
                    composer.startReplaceGroup(-1601665790)
                    val title = StringResources.string(composer, 2132017356)
                    // Title style is 20 sp bold with a 28 sp centred line height. The else branch
                    // builds the same style, so both kinds of title look identical.
                    val style = TextStyle(fontSize = 20.sp, fontWeight = FontWeights.bold, letterSpacing = 0.01.em, lineHeight = 28.sp, lineHeightStyle = LineHeightStyle(LineHeightStyle.Alignment.Center, LineHeightStyle.Trim.None))
                    // Int.MAX_VALUE is passed for the line-limit slot, so a long title is never
                    // cut by line count.
                    add(TextElement(title, null, TextStyleConfig(style), null, Int.MAX_VALUE, null, Paddings(0, 0, 0, 8, 7), null, null, 1962))
                    composer.endReplaceGroup()
                } else {
                    // The else branch's replace group is closed at once, so the title and cards
                    // added below sit in the outer group opened at the top of the method.
                    composer.startReplaceGroup(-1601240160)
                    composer.endReplaceGroup()
                    val title = (sheetState.value as SheetState).title
                    val style = TextStyle(fontSize = 20.sp, fontWeight = FontWeights.bold, letterSpacing = 0.01.em, lineHeight = 28.sp, lineHeightStyle = LineHeightStyle(LineHeightStyle.Alignment.Center, LineHeightStyle.Trim.None))
                    add(TextElement(title, null, TextStyleConfig(style), null, Int.MAX_VALUE, null, Paddings(0, 0, 0, 8, 7), null, null, 1962))
                    // Items are read as Pair values. Only the first component, cast to String, is
                    // drawn, but the whole pair goes into SheetItemClicked so the handler receives
                    // both parts.
                    val items = (sheetState.value as SheetState).items
                    val size = items.size
                    for (index in 0 until size) {
                        val item = items[index] as Pair<*, *>
                        // Two cards are built from the same label, one with the flag false and one
                        // with true. The second fills the third slot of StateVariants, so the
                        // clickable element carries both looks.
                        val card = SheetItems.itemCard(item.first as String, false)
                        val pressedCard = SheetItems.itemCard(item.first as String, true)
                        val variants = StateVariants(card, null, pressedCard, 2)
                        val actions = setOf(ClickAction(SheetItemClicked(item)))
                        add(ClickableElement(variants, false, null, null, null, actions, null, 446))
                    }
                }
            }
            composer.endReplaceGroup()
            // The finished list is wrapped in a zero-spaced column with fixed paddings. The
            // Container is rebuilt on every run of the body; only the action handler is cached.
            val container = Container(sheetElements, ColumnLayout(0), null, null, null, Paddings(16, 0, 16, 16, 2), null, null, null, 476)
            val viewModel = first as SheetViewModel
            // changedInstance compares by identity, so a different SheetViewModel object replaces
            // the cached handler. The Composer.Empty check covers first composition, when the slot
            // has never been written.
            val changedViewModel = composer.changedInstance(viewModel)
            var onAction = composer.rememberedValue()
            if (changedViewModel || onAction === Composer.Empty) {
                onAction = SheetActionHandler(viewModel, 26)
                composer.updateRememberedValue(onAction)
            }
            // Every action raised by elements inside the container is delivered to the cached
            // SheetActionHandler.
            container.render(Modifier, DefaultRenderer, onAction as Function2<*, *, *>, composer, 54)
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    /**
     * Kind 16 renders the options of the SelectionContent in first as a lazy list inside the
     * scaffold padding, with one accordion per option Pair of label and description. The row whose
     * index equals selectedIndex gets the selected icon and the selected flag. A click on any row
     * sends OptionSelected(index) through an ActionForwarder that wraps the Function1 in second.
     */
    private fun optionsContent(arg1: Any?, arg2: Any?, arg3: Any?): Any? {
        val contentPadding = arg1 as PaddingValues
        val composer = arg2 as Composer
        var changed = arg3 as Int
        // When bits 1–2 (mask 6) are zero, the caller gave no change information for
        // contentPadding, so it is compared here: 4 marks it changed and 2 marks it the same.
        // Example: changed = 16 with an equal padding becomes 18.
        if ((changed and 6) == 0) {
            changed = changed or if (composer.changed(contentPadding)) 4 else 2
        }
        // The body can skip only when the padding is known unchanged (2) and bit 4 is set with bit
        // 0 clear. For 18, 18 and 0x13 = 18, so shouldRun is false. A changed padding gives 20,
        // and 20 and 0x13 = 16, so the body runs.
        val shouldRun = (changed and 0x13) != 18
        val changedBit = changed and 1
        if (composer.shouldExecute(shouldRun, changedBit)) {
            val content = first as SelectionContent
            val options = content.options
            // The list takes the parent's full width and wraps its content height.
            val listSizing = Sizing(MatchParent, WrapContent, null, null, null, null, 60)
            // mapIndexed keeps the position, so the selection test and the click action use the
            // same index. An empty options list yields an empty LazyListElement.
            val items = options.mapIndexed { index, element ->
                val option = element as Pair<*, *>
                // Example: selectedIndex 1 over three options marks only the second row. A
                // selectedIndex outside 0 until size, such as -1, marks none.
                val isSelected = content.selectedIndex == index
                val lineAlignment = LineHeightStyle.Alignment.Center
                val labelStyle = TextStyle(fontSize = 16.sp, fontWeight = FontWeights.bold, letterSpacing = 0.01.em, lineHeight = 24.sp, lineHeightStyle = LineHeightStyle(lineAlignment, LineHeightStyle.Trim.None))
                val label = TextElement(option.first as String, null, TextStyleConfig(labelStyle), null, Int.MAX_VALUE, Sizings.weighted, null, null, null, 1994)
                // Selected and unselected rows differ only by drawable. Both use the same tint
                // colour from Palette.selectionIcon.
                val icon: ImageSource = if (isSelected) {
                    Images.drawable(2131231331, ColorTint(0.0f, Palette.selectionIcon(), 1))
                } else {
                    Images.drawable(2131231328, ColorTint(0.0f, Palette.selectionIcon(), 1))
                }
                // The label takes the weighted width and the icon wraps its size, so the icon
                // stays at the row's end and the label fills the remaining space.
                val rowElements = listOf<UiElement>(label, ImageElement(icon, null, null, null, Sizings.wrap, null, null, null, null, 2014))
                val row = Container(
                    rowElements, RowLayout(16), null, null, null, Paddings(16, 16, 16, 16),
                    setOf(ClickAction(OptionSelected(index))), null, null, 412
                )
                // The same StateVariants fills both slots of SelectableVariants, so the row's look
                // comes from the icon alone. isSelected is still passed to SelectableElement as
                // its state.
                val variants = StateVariants(row, null, null, 6)
                val header = AccordionHeader(SelectableElement(SelectableVariants(variants, variants), false, isSelected, null, null, null, null, null, 1018))
                val descriptionStyle = TextStyle(fontSize = 16.sp, fontWeight = FontWeights.medium, letterSpacing = 0.01.em, lineHeight = 24.sp, lineHeightStyle = LineHeightStyle(lineAlignment, LineHeightStyle.Trim.None))
                val description = TextElement(option.second as String, null, TextStyleConfig(descriptionStyle), null, Int.MAX_VALUE, null, Paddings(16, 0, 16, 8, 2), null, null, 1962)
                // The option's second String becomes the accordion body under the clickable
                // header.
                ListItem(Accordion(header, description))
            }
            val list = LazyListElement(items, 0.0f, null, listSizing, null, null, 502)
            val modifier = Modifier.padding(contentPadding)
            val onEvent = second as Function1<*, *>
            // composer.changed compares by equality rather than identity. Passing an equal onEvent
            // each time keeps the cached ActionForwarder, and a different one rebuilds it.
            val changedCallback = composer.changed(onEvent)
            var onAction = composer.rememberedValue()
            if (changedCallback || onAction === Composer.Empty) {
                onAction = ActionForwarder(6, onEvent)
                composer.updateRememberedValue(onAction)
            }
            // The scaffold padding is applied as a Modifier around the whole list. Every element
            // action goes to the forwarder.
            ElementRenderer.render(list, modifier, null, onAction as Function2<*, *, *>, composer, 0, 2)
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    /**
     * Kind 17 emits the entries of the ItemsState in first one after another inside a lazy item.
     * Primary and secondary buttons become text buttons with theme spacing, and spacers become
     * full-width gaps of the theme's extraSmall height. Any other item type throws the error built
     * by GroupErrors.noBranch. Each button gets an ItemClickAction that wraps the Function1 in
     * second and the item itself, cached per item.
     */
    private fun itemsContent(arg1: Any?, arg2: Any?, arg3: Any?): Any? {
        arg1 as LazyItemScope
        val composer = arg2 as Composer
        val changed = arg3 as Int
        val shouldRun = (changed and 0x11) != 16
        val changedBit = changed and 1
        if (composer.shouldExecute(shouldRun, changedBit)) {
            // Remember slots are read in loop order, two change checks and one callback per
            // button, so the slot sequence follows the order and types of the items.
            for (item in (first as ItemsState).items) {
                val isPrimary = item is PrimaryButtonItem
                val empty = Composer.Empty
                val onEvent = second as Function1<*, *>
                if (isPrimary) {
                    // Start, end and bottom padding come from the theme spacing; start and end use
                    // extraLarge and bottom uses large.
                    val modifier = Modifier.padding(
                        start = ComposeOutlines.startGroupForSpacing(composer, 598236306, composer).extraLarge,
                        end = AppTheme.current(composer).spacing.extraLarge,
                        bottom = AppTheme.current(composer).spacing.large
                    )
                    val button = (item as PrimaryButtonItem).button
                    // `or` is used instead of `||`, so both changed calls always run and each
                    // records its value in its own slot, keeping the slot sequence the same
                    // whatever the first result is.
                    val changedAny = composer.changed(onEvent) or composer.changed(item)
                    var onClick = composer.rememberedValue()
                    if (changedAny || onClick === empty) {
                        onClick = ItemClickAction(1, onEvent, item)
                        composer.updateRememberedValue(onClick)
                    }
                    // The button takes its text and colours from the item's button data, and a
                    // click runs the cached ItemClickAction.
                    UiKit.textButton(modifier, button.text, button.backgroundColor, button.contentColor, null, null, 0.0f, false, 0.0f, onClick as Function0<*>, composer, 0, 4080)
                    // Each button branch calls endReplaceGroup once and then continues with the
                    // next item, so control never reaches the spacer code for a button.
                    composer.endReplaceGroup()
                    continue
                }
                if (item is SecondaryButtonItem) {
                    val modifier = Modifier.padding(
                        start = ComposeOutlines.startGroupForSpacing(composer, 598991218, composer).extraLarge,
                        end = AppTheme.current(composer).spacing.extraLarge,
                        bottom = AppTheme.current(composer).spacing.large
                    )
                    // The secondary path mirrors the primary one and differs only in the group key
                    // and the first ItemClickAction argument.
                    val button = item.button
                    val changedAny = composer.changed(onEvent) or composer.changed(item)
                    var onClick = composer.rememberedValue()
                    if (changedAny || onClick === empty) {
                        onClick = ItemClickAction(2, onEvent, item)
                        composer.updateRememberedValue(onClick)
                    }
                    UiKit.textButton(modifier, button.text, button.backgroundColor, button.contentColor, null, null, 0.0f, false, 0.0f, onClick as Function0<*>, composer, 0, 4080)
                    composer.endReplaceGroup()
                    continue
                }
                // Only three item types are handled. An unknown one aborts composition with the
                // throwable returned by GroupErrors.noBranch.
                if (item !is SpacerItem) {
                    throw GroupErrors.noBranch(composer, -1366176925, false)
                }
                composer.startReplaceGroup(599726290)
                // The spacer is a full-width empty box whose height is the theme's extraSmall
                // spacing.
                Spacer(composer, Modifier.fillMaxWidth().height(AppTheme.current(composer).spacing.extraSmall))
                composer.endReplaceGroup()
            }
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    /**
     * Kind 18 picks a screen for the Resource argument. Loading shows a LoadingElement. Ready
     * starts a LoadedEffect and shows LoadedScreens.loadedScreen with the LoadedContent, the
     * PaddingValues in second and two LoadedCallback wrappers over the LoadedViewModel in first.
     * Failure shows the common error screen with a LoadedRetry. There is no skip test, so the body
     * runs on each invocation, and any other Resource throws.
     */
    private fun loadedStateContent(arg1: Any?, arg2: Any?, arg3: Any?): Any? {
        val state = arg1 as Resource
        val composer = arg2 as Composer
        arg3 as Int
        val isLoading = state is Loading
        if (isLoading) {
            composer.startReplaceGroup(-1889375578)
            // A bare LoadingElement is drawn with no modifier or action handler, so the scaffold
            // padding is not applied while loading.
            ElementRenderer.render(LoadingElement(null, null, 15), null, null, null, composer, 0, 7)
            composer.endReplaceGroup()
            // Returning right after closing the group keeps the Loading output out of the Ready
            // and Failure branches.
            return Unit
        }
        val isReady = state is Ready
        val empty = Composer.Empty
        val viewModel = first as LoadedViewModel
        if (isReady) {
            composer.startReplaceGroup(-1889239116)
            if (isReady) {
                val content = (state as Ready).value as LoadedContent
                // Three remember slots are all keyed on the same view-model identity and read in a
                // fixed order: effect, primary callback, secondary callback.
                val changedForEffect = composer.changedInstance(viewModel)
                var effect = composer.rememberedValue()
                if (changedForEffect || effect === empty) {
                    effect = LoadedEffect(viewModel, null)
                    composer.updateRememberedValue(effect)
                }
                // The effect is started with the constant Unit as its key and the cached
                // LoadedEffect as its block.
                RuntimeFunctions.launchedEffect(composer, Unit, effect as Function2<*, *, *>)
                val changedForPrimary = composer.changedInstance(viewModel)
                var primaryCallback = composer.rememberedValue()
                if (changedForPrimary || primaryCallback === empty) {
                    // LoadedCallback with 0 and with 1 are two separate callbacks over the same
                    // view model. They fill the third and fourth parameters of loadedScreen.
                    primaryCallback = LoadedCallback(viewModel, 0)
                    composer.updateRememberedValue(primaryCallback)
                }
                val changedForSecondary = composer.changedInstance(viewModel)
                var secondaryCallback = composer.rememberedValue()
                if (changedForSecondary || secondaryCallback === empty) {
                    secondaryCallback = LoadedCallback(viewModel, 1)
                    composer.updateRememberedValue(secondaryCallback)
                }
                LoadedScreens.loadedScreen(
                    content, second as PaddingValues, primaryCallback as Function1<*, *>,
                    secondaryCallback as Function1<*, *>, composer, 0
                )
            }
            composer.endReplaceGroup()
            return Unit
        }
        // The Resource is expected to be Loading, Ready or Failure. Anything else throws instead
        // of leaving the screen blank.
        val isFailure = state is Failure
        if (!isFailure) {
            throw GroupErrors.noBranch(composer, -753684792, false)
        }
        composer.startReplaceGroup(-1888452646)
        if (isFailure) {
            // The error is mapped to a screen configuration through ErrorConfigs.fromThrowable,
            // and retry goes through the cached LoadedRetry.
            val config = ErrorConfigs.fromThrowable((state as Failure).error)
            val changedViewModel = composer.changedInstance(viewModel)
            var onRetry = composer.rememberedValue()
            if (changedViewModel || onRetry === empty) {
                onRetry = LoadedRetry(viewModel, 2)
                composer.updateRememberedValue(onRetry)
            }
            CommonScreens.errorScreen(config, null, onRetry as Function0<*>, composer, 8, 2)
        }
        composer.endReplaceGroup()
        return Unit
    }

    /**
     * Kind 19 creates a Box layout node and fills it according to the Resource argument. Loading
     * leaves the box empty. Ready shows DialogKit.questionDialog with the QuestionDialogHost in
     * first and a CallbackWrapper over the dismiss function in second. Failure logs the error and
     * calls that dismiss function directly, and any other Resource throws.
     */
    private fun questionDialogContent(arg1: Any?, arg2: Any?, arg3: Any?): Any? {
        val state = arg1 as Resource
        val composer = arg2 as Composer
        arg3 as Int
        // Box layout node holding the dialog.
        val measurePolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
        // The key hash, composition locals and materialized modifier are captured before the node
        // starts. They are then written onto the created or reused node before any children are
        // emitted.
        val keyHash = composer.compoundKeyHash
        val localMap = composer.currentCompositionLocalMap
        val modifier = composer.materialize(Modifier)
        val factory = ComposeUiNode.Constructor
        composer.startReusableNode()
        // inserting is true the first time this position is composed, so a new node is created; on
        // recomposition the existing node is reused.
        if (composer.inserting) {
            composer.createNode(factory)
        } else {
            composer.useNode()
        }
        RuntimeFunctions.setNodeValue(composer, measurePolicy, ComposeUiNode.SetMeasurePolicy)
        RuntimeFunctions.setNodeValue(composer, localMap, ComposeUiNode.SetResolvedCompositionLocals)
        val setKeyHash = ComposeUiNode.SetCompositeKeyHash
        // The key hash is written only on insert or when it differs from the remembered copy, so
        // an unchanged hash does not trigger a node update on every recomposition.
        if (composer.inserting || composer.rememberedValue() != keyHash) {
            composer.updateRememberedValue(keyHash)
            composer.apply(keyHash, setKeyHash)
        }
        RuntimeFunctions.setNodeValue(composer, modifier, ComposeUiNode.SetModifier)
        // An empty group is still opened for Loading, which keeps the slot structure consistent
        // when the state later switches to Ready or Failure.
        if (state is Loading) {
            composer.startReplaceGroup(1918502621)
            composer.endReplaceGroup()
        } else {
            val isReady = state is Ready
            val onDismiss = second as Function0<*>
            if (isReady) {
                composer.startReplaceGroup(1918552872)
                if (isReady) {
                    // The Ready value is cast to QuestionData; a different payload type throws
                    // ClassCastException here.
                    val data = (state as Ready).value as QuestionData
                    val changedDismiss = composer.changed(onDismiss)
                    var dismiss = composer.rememberedValue()
                    if (changedDismiss || dismiss === Composer.Empty) {
                        // The CallbackWrapper is rebuilt only when onDismiss changes by equality.
                        dismiss = CallbackWrapper(12, onDismiss)
                        composer.updateRememberedValue(dismiss)
                    }
                    DialogKit.questionDialog(first as QuestionDialogHost, data, dismiss as Function0<*>, composer, 0)
                }
                composer.endReplaceGroup()
            } else {
                val isFailure = state is Failure
                if (!isFailure) {
                    throw GroupErrors.noBranch(composer, -215208561, false)
                }
                composer.startReplaceGroup(1918840676)
                composer.endReplaceGroup()
                // This block runs during composition with no remember or changed guard. Every
                // composition pass that sees a Failure logs the error again and calls onDismiss
                // again.
                if (isFailure) {
                    val failure = state as Failure
                    Timber.e(failure.error, "Cannot show QuestionPushNotificationsDialogFragment")
                    onDismiss.invoke()
                }
            }
        }
        // Closes the Box node opened above. Every branch that does not throw falls through to this
        // call, so node starts and ends stay paired.
        composer.endNode()
        return Unit
    }

    /**
     * Kind 20 builds the signed-in profile menu. A header row holds a column of full name, phone
     * and email from the ProfileInfo in second, next to a clickable avatar image. It is followed
     * by a surface-coloured column of six menu entries, and the whole tree is rendered with the
     * Function2 in first as its action handler.
     */
    private fun profileMenuContent(arg1: Any?, arg2: Any?, arg3: Any?): Any? {
        val contentPadding = arg1 as PaddingValues
        val composer = arg2 as Composer
        var changed = arg3 as Int
        if ((changed and 6) == 0) {
            changed = changed or if (composer.changed(contentPadding)) 4 else 2
        }
        val shouldRun = (changed and 0x13) != 18
        val changedBit = changed and 1
        if (composer.shouldExecute(shouldRun, changedBit)) {
            // The outer padding is derived from the scaffold's contentPadding and a dimension
            // resource through ContentPaddings.copy, then applied around the rendered container.
            val menuPadding = ContentPaddings.copy(contentPadding, 0.0f, 0.0f, UiHelpers.dimen(composer, 2131165270), 7)
            // Resources come from LocalContext through composer.consume, unlike kind 21, which
            // receives them in second.
            val resources = composer.consume(LocalContext).resources
            val elements = buildList<UiElement> {
                val header = buildList<UiElement> {
                    val texts = buildList<UiElement> {
                        val profile = second as ProfileInfo
                        val fullName = ComposeOutlines.builderOf(profile.firstName, " ").append(profile.lastName).toString()
                        // The name line passes 2 for the line-limit slot, while the phone and
                        // email lines pass 0 for the same slot.
                        add(TextElement(fullName, null, TextStyles.title(), Palette.textPrimary(), 2, null, null, null, null, 2018))
                        val phoneStyle = TextStyles.body()
                        val phoneColor = Palette.textPrimary()
                        val phonePadding = Paddings(0, 6, 0, 0, 13)
                        add(TextElement(profile.phone, null, phoneStyle, phoneColor, 0, null, phonePadding, null, null, 1970))
                        val emailStyle = TextStyles.body()
                        val emailColor = Palette.textPrimary()
                        add(TextElement(profile.email, null, emailStyle, emailColor, 0, null, null, null, null, 2034))
                    }
                    // The text column sits inside a container with its own Paddings, separating it
                    // from the avatar that follows in the row.
                    add(Container(texts, ColumnLayout(0), null, null, null, Paddings(16, 0, 0, 0, 14), null, null, null, 476))
                    // The avatar is referenced by its resource entry name, because
                    // NamedImageElement takes a String. Clicking it raises ProfileHeaderClick.
                    val avatarName = resources.getResourceEntryName(2131231359)
                    add(NamedImageElement(avatarName, setOf(ClickAction(ProfileHeaderClick))))
                }
                // The header row centre-aligns its children, with the text column first and the
                // avatar after it.
                add(Container(header, RowLayout(0), ContainerAlignment.center, null, null, Paddings(0, 0, 0, 32, 7), null, null, null, 472))
                val menu = buildList<UiElement> {
                    // Each click event carries the string read from the same resource id that
                    // MenuItems.add receives for that entry.
                    val ordersTitle = resources.getString(2132017986)
                    MenuItems.add(this, 2131231322, resources, 2132017986, OrdersClick(ordersTitle))
                    val paymentsTitle = resources.getString(2132017985)
                    MenuItems.add(this, 2131231364, resources, 2132017985, PaymentsWayClick(paymentsTitle))
                    val chatTitle = resources.getString(2132017988)
                    MenuItems.add(this, 2131231348, resources, 2132017988, ChatClick(chatTitle))
                    val faqTitle = resources.getString(2132017984)
                    MenuItems.add(this, 2131231363, resources, 2132017984, FaqClick(faqTitle))
                    val settingsTitle = resources.getString(2132017983)
                    MenuItems.add(this, 2131231320, resources, 2132017983, SettingsClick(settingsTitle))
                    val wishListTitle = resources.getString(2132017987)
                    MenuItems.add(this, 2131231347, resources, 2132017987, WishListClick(wishListTitle))
                }
                // Entries are added in the order orders, payments, chat, FAQ, settings, wish list.
                // The column keeps that order on screen inside a full-width surface background.
                val menuBackground = BackgroundSpec(Palette.surface(), null, InnerPadding(), null, null, 58)
                val menuLayout = ColumnLayout(0)
                val menuPaddings = Paddings(0, 8, 0, 0, 13)
                add(Container(menu, menuLayout, null, Sizings.fullWidth, menuBackground, menuPaddings, null, null, null, 452))
            }
            // The header and the menu column are rendered as one full-width column. Every action,
            // including the avatar click, goes to the Function2 in first.
            ElementRenderer.render(
                Container(elements, ColumnLayout(0), null, Sizings.fullWidth, null, null, null, null, null, 500),
                Modifier.padding(menuPadding), null, first as Function2<*, *, *>, composer, 0, 2
            )
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    /**
     * Kind 21 is the menu for a user who is not signed in. It shows an InfoBanner whose button
     * raises EnterClick, then a surface column with only the chat and FAQ entries. Resources come
     * from the Resources in second, and actions go to the Function2 in first.
     */
    private fun guestMenuContent(arg1: Any?, arg2: Any?, arg3: Any?): Any? {
        val contentPadding = arg1 as PaddingValues
        val composer = arg2 as Composer
        var changed = arg3 as Int
        if ((changed and 6) == 0) {
            changed = changed or if (composer.changed(contentPadding)) 4 else 2
        }
        val shouldRun = (changed and 0x13) != 18
        val changedBit = changed and 1
        if (composer.shouldExecute(shouldRun, changedBit)) {
            // The padding is derived the same way as in kind 20, so both menus line up with the
            // scaffold.
            val menuPadding = ContentPaddings.copy(contentPadding, 0.0f, 0.0f, UiHelpers.dimen(composer, 2131165270), 7)
            val elements = buildList<UiElement> {
                val bannerPadding = Paddings(16, 0, 16, 40, 2)
                val resources = second as android.content.res.Resources
                val bannerTitle = resources.getString(2132018015)
                val bannerText = resources.getString(2132018014)
                // bannerButton and enterTitle read the same string id, so the EnterClick event
                // carries the label shown on the banner button.
                val bannerButton = resources.getString(2132018013)
                val enterTitle = resources.getString(2132018013)
                val bannerActions = setOf(ClickAction(EnterClick(enterTitle)))
                add(InfoBanner(48, bannerPadding, bannerTitle, bannerText, bannerButton, bannerActions))
                val menu = buildList<UiElement> {
                    val chatTitle = resources.getString(2132017988)
                    // Chat and FAQ use the same drawables, string ids and click events as in kind
                    // 20, so these two entries look and behave the same in both menus.
                    MenuItems.add(this, 2131231348, resources, 2132017988, ChatClick(chatTitle))
                    val faqTitle = resources.getString(2132017984)
                    MenuItems.add(this, 2131231363, resources, 2132017984, FaqClick(faqTitle))
                }
                val menuBackground = BackgroundSpec(Palette.surface(), null, InnerPadding(), null, null, 58)
                val menuLayout = ColumnLayout(0)
                val menuPaddings = Paddings(0, 8, 0, 0, 13)
                add(Container(menu, menuLayout, null, Sizings.fullWidth, menuBackground, menuPaddings, null, null, null, 452))
            }
            // Banner and menu are rendered as one full-width column with the derived padding.
            ElementRenderer.render(
                Container(elements, ColumnLayout(0), null, Sizings.fullWidth, null, null, null, null, null, 500),
                Modifier.padding(menuPadding), null, first as Function2<*, *, *>, composer, 0, 2
            )
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg1: Any?, arg2: Any?, arg3: Any?): Any? {
        // Composer.Empty marks a remember slot that has never been written, so the remember blocks
        // below compare against it to detect first composition.
        val empty = Composer.Empty
        when (kind) {
            // Kind 0 draws an animated content surface: a Box with top padding, rounded top
            // corners and a background chosen by the ThemeMode in first. In dark mode a vertical
            // gradient box is added before the RememberedLambda in second draws the content.
            0 -> {
                arg1 as AnimatedVisibilityScope
                val composer = arg2 as Composer
                arg3 as Int
                // Padding comes before clip, so the rounded corners shape the area inside the top
                // padding and the gap above is not clipped.
                val shapedModifier = Modifier.padding(top = AppTheme.current(composer).spacing.small).clip(
                    RoundedCornerShape(
                        topStart = AppTheme.current(composer).radius.sheetCorner,
                        topEnd = AppTheme.current(composer).radius.sheetCorner
                    )
                )
                val themeMode = first as ThemeMode
                val backgroundColor: Color
                // The background colour is read from the LocalColors composition local:
                // backgroundDark for DarkThemeMode and background for any other mode, each read in
                // its own group.
                if (themeMode == DarkThemeMode) {
                    composer.startReplaceGroup(-445048872)
                    backgroundColor = composer.consume(AppTheme.LocalColors).backgroundDark
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(-444960615)
                    backgroundColor = composer.consume(AppTheme.LocalColors).background
                    composer.endReplaceGroup()
                }
                // The background is applied after the clip, so the fill takes the rounded-top
                // shape even though RectangleShape is passed here.
                val boxModifier = shapedModifier.background(backgroundColor, RectangleShape)
                // Box layout node holding the animated content.
                val measurePolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                val keyHash = composer.compoundKeyHash
                val localMap = composer.currentCompositionLocalMap
                val modifier = composer.materialize(boxModifier)
                val factory = ComposeUiNode.Constructor
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                RuntimeFunctions.setNodeValue(composer, measurePolicy, ComposeUiNode.SetMeasurePolicy)
                RuntimeFunctions.setNodeValue(composer, localMap, ComposeUiNode.SetResolvedCompositionLocals)
                val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != keyHash) {
                    composer.updateRememberedValue(keyHash)
                    composer.apply(keyHash, setKeyHash)
                }
                RuntimeFunctions.setNodeValue(composer, modifier, ComposeUiNode.SetModifier)
                // Both branches open a group with different keys but share the endReplaceGroup
                // below, so exactly one group is open when it runs.
                if (themeMode == DarkThemeMode) {
                    composer.startReplaceGroup(174160873)
                    // The gradient box starts 196 dp below the top and fills the rest, running
                    // from backgroundDark to backgroundDarkEnd. Box draws its children in order,
                    // so the content invoked after it paints over the gradient.
                    val gradientModifier = Modifier.padding(top = 196.dp).fillMaxSize()
                    val colorsLocal = AppTheme.LocalColors
                    val gradientColors = listOf(
                        composer.consume(colorsLocal).backgroundDark,
                        composer.consume(colorsLocal).backgroundDarkEnd
                    )
                    Box(gradientModifier.background(Brush.verticalGradient(gradientColors)), composer, 0)
                } else {
                    composer.startReplaceGroup(172169061)
                }
                composer.endReplaceGroup()
                (second as RememberedLambda).invoke(composer, 0)
                composer.endNode()
            }
            // Kind 1 builds the feature-toggle settings list from the FeatureTogglesState in
            // second. A header row of three buttons raises ResetAllToDefault, ClearIgnoredUpdates
            // and RefreshFromRemote. After it, each group contributes its title and one bordered
            // card per toggle, and every event goes to the Function2 in first.
            1 -> {
                val contentPadding = arg1 as PaddingValues
                val composer = arg2 as Composer
                var changed = arg3 as Int
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.changed(contentPadding)) 4 else 2
                }
                val shouldRun = (changed and 0x13) != 18
                val changedBit = changed and 1
                if (composer.shouldExecute(shouldRun, changedBit)) {
                    val items = buildList<UiElement> {
                        val actions = buildList<UiElement> {
                            val resetActions = setOf(ClickAction(ResetAllToDefault))
                            val resetStyle = TextStyles.button()
                            add(ActionButton("\u0421\u0431\u0440\u043e\u0441\u0438\u0442\u044c \u0432\u0441\u0435 \u043a \u0434\u0435\u0444\u043e\u043b\u0442\u0443", false, resetStyle, resetActions, 1326))
                            val clearActions = setOf(ClickAction(ClearIgnoredUpdates))
                            val clearStyle = TextStyles.button()
                            add(ActionButton("\u0423\u0431\u0440\u0430\u0442\u044c \u0438\u0433\u043d\u043e\u0440 \u043e\u0431\u043d\u043e\u0432\u043b\u0435\u043d\u0438\u044f \u0443 \u0432\u0441\u0435\u0445", false, clearStyle, clearActions, 1326))
                            val refreshActions = setOf(ClickAction(RefreshFromRemote))
                            val togglesState = second as FeatureTogglesState
                            val isLoading = togglesState.isLoading
                            val refreshStyle = TextStyles.button()
                            // Only the refresh button receives isLoading; the other two buttons
                            // always pass false.
                            add(ActionButton("\u041e\u0431\u043d\u043e\u0432\u0438\u0442\u044c \u0441 \u0440\u0435\u043c\u043e\u0443\u0442\u0430", isLoading, refreshStyle, refreshActions, 1294))
                        }
                        val actionsBackground = BackgroundSpec(Palette.surface(), null, null, null, null, 62)
                        // The three buttons sit in one row on a surface background with 4 as the
                        // RowLayout argument.
                        val actionsRow = Container(actions, RowLayout(4), null, null, actionsBackground, Paddings(0, 0, 0, 8, 7), null, null, null, 460)
                        // The button row is wrapped as a HeaderItem, while the group titles and
                        // cards below are wrapped as ListItem.
                        add(HeaderItem(actionsRow))
                        for (group in (second as FeatureTogglesState).groups) {
                            val groupElements = buildList<UiElement> {
                                // Each group title uses a 20 sp bold style with a 28 sp centred
                                // line height and no line limit.
                                val titleStyle = TextStyle(fontSize = 20.sp, fontWeight = FontWeights.bold, letterSpacing = 0.01.em, lineHeight = 28.sp, lineHeightStyle = LineHeightStyle(LineHeightStyle.Alignment.Center, LineHeightStyle.Trim.None))
                                add(TextElement(group.title, null, TextStyleConfig(titleStyle), null, Int.MAX_VALUE, null, null, null, null, 2026))
                                // Each card is built from rows in a fixed order: the name with its
                                // switch, then the default value. A toggle that is not local-only
                                // then gets zone, remote status and an ignore-remote switch; a
                                // local-only toggle gets a single secondary label instead.
                                for (toggle in group.toggles) {
                                    val nameLayout = RowLayout()
                                    val centered = ContainerAlignment.center
                                    val weighted = Sizings.weighted
                                    val nameElements = buildList<UiElement> {
                                        // The name takes the weighted width and is limited to 2
                                        // lines, leaving room for the switch. The switch shows
                                        // toggle.enabled and raises LocalValueToggled with the
                                        // whole toggle.
                                        add(TextElement(toggle.name, null, null, null, 2, weighted, null, null, null, 1998))
                                        val switchActions = setOf(ClickAction(LocalValueToggled(toggle)))
                                        add(SwitchElement(null, toggle.enabled, switchActions, 891))
                                    }
                                    val nameRow = Container(nameElements, nameLayout, centered, null, null, null, null, null, null, 504)
                                    val defaultLayout = RowLayout()
                                    val wrap = Sizings.wrap
                                    val endAlignment = TextAlignments.end
                                    val defaultElements = buildList<UiElement> {
                                        add(TextElement("Default value", null, null, Palette.textSecondary(), 0, weighted, null, null, null, 2006))
                                        // defaultValue is shown through toString, so a value of
                                        // any type prints in its string form.
                                        val defaultText = toggle.defaultValue.toString()
                                        add(TextElement(defaultText, endAlignment, null, Palette.textPrimary(), 0, wrap, null, null, null, 2004))
                                    }
                                    val defaultRow = Container(defaultElements, defaultLayout, centered, null, null, null, null, null, null, 504)
                                    val isLocalOnly = toggle.isLocalOnly
                                    // Local-only toggles get a fixed two-tone ThemedColor border,
                                    // and all others use the palette outline colour. The border
                                    // itself is built below with width 2.
                                    val borderColor = if (isLocalOnly) {
                                        ColorValue(ThemedColor(Color(4287201023L), Color(4288252927L)))
                                    } else {
                                        Palette.outline()
                                    }
                                    val cardLayout = ColumnLayout(8)
                                    val cardElements = buildList<UiElement> {
                                        add(nameRow)
                                        add(defaultRow)
                                        // The zone row and the remote row share the same
                                        // !isLocalOnly test but sit in separate if blocks, which
                                        // add them in this order.
                                        if (!isLocalOnly) {
                                            val zoneLayout = RowLayout()
                                            val zoneElements = buildList<UiElement> {
                                                add(TextElement("\u0417\u043e\u043d\u0430 \u0442\u043e\u0433\u0433\u043b\u0430", null, null, Palette.textSecondary(), 0, weighted, null, null, null, 2006))
                                                val zone = toggle.zone.raw
                                                add(TextElement(zone, endAlignment, null, Palette.textPrimary(), 0, wrap, null, null, null, 2004))
                                            }
                                            add(Container(zoneElements, zoneLayout, centered, null, null, null, null, null, null, 504))
                                        }
                                        if (!isLocalOnly) {
                                            val remoteLayout = RowLayout(6)
                                            val remoteElements = buildList<UiElement> {
                                                add(TextElement("\u041f\u0440\u0438\u0448\u043b\u043e \u0437\u043d\u0430\u0447\u0435\u043d\u0438\u0435 \u0441 \u0431\u044d\u043a\u0430?", null, null, Palette.textSecondary(), 0, weighted, null, null, null, 2006))
                                                val status = toggle.remoteStatus
                                                // This when over RemoteStatus has no else branch, so
                                                // a new status value needs both this colour choice
                                                // and the text mapping below updated, or they will
                                                // not compile.
                                                val statusColor = when (status) {
                                                    RemoteStatus.ENABLED -> ColorValue(ThemedColor(Color(4279026765L), Color(4279750741L)))
                                                    RemoteStatus.DISABLED -> UiHelpers.negativeColor()
                                                    RemoteStatus.UNKNOWN -> ColorValue(ThemedColor(Color(4294694656L), Color(4294893312L)))
                                                }
                                                val dotSizing = SquareSizing(FixedSize(12))
                                                val dotBackground = BackgroundSpec(statusColor, null, InnerPadding(16, 16, 16, 16), null, null, 58)
                                                // The empty TextElement is sized as a fixed 12
                                                // square with the status colour as its background,
                                                // drawn before the status text.
                                                add(TextElement("", null, null, null, 0, dotSizing, null, dotBackground, null, 1886))
                                                val statusText = when (status) {
                                                    RemoteStatus.ENABLED -> "true"
                                                    RemoteStatus.DISABLED -> "false"
                                                    RemoteStatus.UNKNOWN -> "unknown"
                                                }
                                                add(TextElement(statusText, endAlignment, null, Palette.textPrimary(), 0, wrap, null, null, null, 2004))
                                            }
                                            add(Container(remoteElements, remoteLayout, centered, null, null, null, null, null, null, 504))
                                        }
                                        // Exactly one closing element is added. A local-only
                                        // toggle gets a secondary label; any other toggle gets a
                                        // LabeledSwitch bound to ignoreRemote that raises
                                        // IgnoreRemoteToggled.
                                        if (isLocalOnly) {
                                            add(TextElement("\u0427\u0438\u0441\u0442\u043e \u043b\u043e\u043a\u0430\u043b\u044c\u043d\u044b\u0439", null, null, Palette.textSecondary(), 0, weighted, null, null, null, 2006))
                                        } else {
                                            // The ignore-remote switch row wraps its width and has
                                            // a fixed height of 30.
                                            val switchSizing = Sizing(WrapContent, FixedSize(30), null, null, null, null, 60)
                                            val ignoreActions = setOf(ClickAction(IgnoreRemoteToggled(toggle)))
                                            add(LabeledSwitch("\u0418\u0433\u043d\u043e\u0440\u0438\u0440\u043e\u0432\u0430\u0442\u044c \u0437\u043d\u0430\u0447\u0435\u043d\u0438\u0435 \u0441 \u0431\u0435\u043a\u0430", toggle.ignoreRemote, switchSizing, ignoreActions, 314))
                                        }
                                    }
                                    val cardPaddings = Paddings(12, 12, 12, 12)
                                    val cardInnerPadding = InnerPadding(16, 16, 16, 16)
                                    val cardBorder = BorderSpec(borderColor, 2.0f, 4)
                                    val cardBackground = BackgroundSpec(null, cardBorder, cardInnerPadding, null, null, 57)
                                    // The card is a column with spacing 8, outer Paddings of 12 on
                                    // each side, and an inner padding of 16 inside the border.
                                    add(Container(cardElements, cardLayout, null, null, cardBackground, cardPaddings, null, null, null, 460))
                                }
                            }
                            // The group title and each card become separate ListItems, so a group
                            // contributes 1 + toggles.size items; for example, three toggles give
                            // four items.
                            addAll(groupElements.map { ListItem(it) })
                        }
                    }
                    // All collected items are rendered as one lazy list inside the scaffold
                    // padding.
                    ElementRenderer.render(
                        LazyListElement(items, 12.0f, Paddings(16, 16, 16, 16), null, null, null, 504),
                        Modifier.padding(contentPadding), null, first as Function2<*, *, *>, composer, 0, 2
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // Kind 2 wraps a state screen in StateScreenScaffold with the String in second. The
            // close action is a StateScreenAction over the StateScreenModel in first, cached by
            // model identity. The body is a remembered composable lambda built from the Resource
            // argument and the same model.
            2 -> {
                val state = arg1 as Resource
                val composer = arg2 as Composer
                arg3 as Int
                val model = first as StateScreenModel
                val changedModel = composer.changedInstance(model)
                var onClose = composer.rememberedValue()
                if (changedModel || onClose === empty) {
                    onClose = StateScreenAction(model, 1)
                    composer.updateRememberedValue(onClose)
                }
                // rememberComposableLambda keeps one lambda instance under this key and updates
                // its block, so the scaffold receives a stable content parameter while the
                // captured state changes.
                val content = rememberComposableLambda(1523122632, true, StateScreenContent(state, model, 1), composer, 54)
                StateScreenScaffold.scaffold(onClose as Function0<*>, second as String, content, composer, 384)
            }
            // Kind 3 is not a composable body; its arguments are a Boolean visibility flag and two
            // nullable Strings. It writes the flag into the MutableState in second. Only when
            // hiding with both strings present does it pass DialogResult(firstText, secondText) to
            // the function in first. Example: (false, "a", "b") updates the state and delivers the
            // result, while (false, null, "b") or (true, "a", "b") only update the state.
            3 -> {
                val isVisible = arg1 as Boolean
                val firstText = arg2 as String?
                val secondText = arg3 as String?
                CommonScreens.setValue(second as MutableState<*>, isVisible)
                // The state is written before the result is delivered, so the receiver already
                // sees the dialog as hidden.
                if (!isVisible && firstText != null && secondText != null) {
                    val result = DialogResult(firstText, secondText)
                    (first as (Any?) -> Any?).invoke(result)
                }
            }
            // Kind 4 shows a details screen for the Resource argument, using the PaddingValues in
            // first and the DetailsViewModel in second. Loading shows a LoadingElement without
            // padding, and Failure shows an error view and posts LoadFailed. Ready shows the
            // details content plus, when showDialog is set and a dialog exists, a dialog with
            // three cached callbacks. Any other Resource throws.
            4 -> {
                val state = arg1 as Resource
                val composer = arg2 as Composer
                arg3 as Int
                if (state is Loading) {
                    composer.startReplaceGroup(1585048477)
                    ElementRenderer.render(LoadingElement(null, null, 15), null, null, null, composer, 0, 7)
                    composer.endReplaceGroup()
                } else {
                    val isFailure = state is Failure
                    val contentPadding = first as PaddingValues
                    val viewModel = second as DetailsViewModel
                    if (isFailure) {
                        composer.startReplaceGroup(1585170276)
                        if (isFailure) {
                            val failure = state as Failure
                            // The error view is drawn with the scaffold padding and the same fixed
                            // arguments on each pass. Only the event post below is guarded.
                            StateViews.errorView(Modifier.padding(contentPadding), 0L, composer, 0, 2)
                            val error = failure.error
                            // Posts LoadFailed once per Failure value; a recomposition that still
                            // sees the same Failure does not post it again.
                            if (composer.changed(failure)) {
                                viewModel.events.post(LoadFailed(error))
                            }
                        }
                        composer.endReplaceGroup()
                    } else {
                        val isReady = state is Ready
                        if (!isReady) {
                            throw GroupErrors.noBranch(composer, 1159508851, false)
                        }
                        composer.startReplaceGroup(1585525691)
                        if (isReady) {
                            val details = (state as Ready).value as DetailsState
                            // Groups nest three deep here: the Ready group, this content group,
                            // and a branch group for the dialog. The three endReplaceGroup calls
                            // below close them innermost first.
                            composer.startReplaceGroup(1159526994)
                            DetailsComposables.content(details.content, Modifier.padding(contentPadding), composer, 0)
                            // The dialog needs showDialog true and a non-null dialog together. If
                            // either fails, an empty group with another key is opened instead, so
                            // the shared endReplaceGroup still has a group to close.
                            if (details.showDialog && details.dialog != null) {
                                composer.startReplaceGroup(1464958773)
                                // Three remember slots keyed on the same view-model identity are
                                // read in a fixed order: dismiss, confirm, cancel. DetailsCallback
                                // with 1 fills the confirm parameter of DetailsDialogs.dialog, and
                                // with 0 the cancel parameter.
                                val changedForDismiss = composer.changedInstance(viewModel)
                                var onDismiss = composer.rememberedValue()
                                if (changedForDismiss || onDismiss === empty) {
                                    onDismiss = DetailsAction(viewModel, 3)
                                    composer.updateRememberedValue(onDismiss)
                                }
                                val changedForConfirm = composer.changedInstance(viewModel)
                                var onConfirm = composer.rememberedValue()
                                if (changedForConfirm || onConfirm === empty) {
                                    onConfirm = DetailsCallback(viewModel, 1)
                                    composer.updateRememberedValue(onConfirm)
                                }
                                val changedForCancel = composer.changedInstance(viewModel)
                                var onCancel = composer.rememberedValue()
                                if (changedForCancel || onCancel === empty) {
                                    onCancel = DetailsCallback(viewModel, 0)
                                    composer.updateRememberedValue(onCancel)
                                }
                                DetailsDialogs.dialog(
                                    details.dialog, null, onDismiss as Function0<*>,
                                    onConfirm as Function1<*, *>, onCancel as Function1<*, *>, composer, 0
                                )
                            } else {
                                composer.startReplaceGroup(1461622615)
                            }
                            composer.endReplaceGroup()
                            composer.endReplaceGroup()
                        }
                        composer.endReplaceGroup()
                    }
                }
            }
            // Kind 5 is also reached through the two-argument constructor. It runs
            // SystemBarsSetup.setUp, then ContentScreens.screen with the String in first and the
            // Function1 in second inside the scaffold padding. It uses the same padding-aware skip
            // test as kind 16.
            5 -> {
                val contentPadding = arg1 as PaddingValues
                val composer = arg2 as Composer
                var changed = arg3 as Int
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.changed(contentPadding)) 4 else 2
                }
                val shouldRun = (changed and 0x13) != 18
                val changedBit = changed and 1
                if (composer.shouldExecute(shouldRun, changedBit)) {
                    SystemBarsSetup.setUp(composer, 0)
                    val modifier = Modifier.padding(contentPadding)
                    ContentScreens.screen(0, composer, first as String, second as Function1<*, *>, modifier)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // Kind 6 takes a Throwable, Unit and CoroutineContext instead of composable arguments.
            // The casts check the argument types and that second is a MutexWaiter, while the mutex
            // itself comes from first.
            6 -> {
                // Cancellation handler: clears the owner and releases the mutex.
                arg1 as Throwable
                arg2 as Unit
                arg3 as CoroutineContext
                val ownerUpdater = MutexImpl.OWNER
                second as MutexWaiter
                val mutex = first as MutexImpl
                // The owner field is cleared through its atomic updater before unlock runs, and
                // unlock receives null as the owner.
                ownerUpdater.set(mutex, null)
                mutex.unlock(null)
            }
            // Kind 7 shows the environment screen for the Resource in first, not the argument,
            // with the EnvironmentViewModel in second. Loading and Failure show the shared state
            // views without padding. Ready renders environmentScreen inside the scaffold padding
            // with two EnvironmentCallback wrappers and an EnvironmentAction.
            7 -> {
                val contentPadding = arg1 as PaddingValues
                val composer = arg2 as Composer
                var changed = arg3 as Int
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.changed(contentPadding)) 4 else 2
                }
                val shouldRun = (changed and 0x13) != 18
                val changedBit = changed and 1
                if (composer.shouldExecute(shouldRun, changedBit)) {
                    val state = first as Resource
                    if (state is Loading) {
                        composer.startReplaceGroup(-1783824622)
                        StateViews.loadingView(null, 0L, composer, 0, 3)
                        composer.endReplaceGroup()
                    } else if (state is Failure) {
                        composer.startReplaceGroup(-1783822832)
                        StateViews.errorView(null, 0L, composer, 0, 3)
                        composer.endReplaceGroup()
                    } else {
                        // This else group covers Ready and any other Resource. A value that is
                        // none of the three leaves the group empty instead of throwing, unlike
                        // kinds 4 and 18.
                        composer.startReplaceGroup(536164398)
                        if (state is Ready) {
                            val content = state.value as EnvironmentContent
                            val modifier = Modifier.padding(contentPadding)
                            val viewModel = second as EnvironmentViewModel
                            // Three remember slots keyed on the same view-model identity are read
                            // in a fixed order: callbacks 0 and 1, then the action.
                            val changedForFirst = composer.changedInstance(viewModel)
                            var firstCallback = composer.rememberedValue()
                            if (changedForFirst || firstCallback === empty) {
                                firstCallback = EnvironmentCallback(viewModel, 0)
                                composer.updateRememberedValue(firstCallback)
                            }
                            val changedForSecond = composer.changedInstance(viewModel)
                            var secondCallback = composer.rememberedValue()
                            if (changedForSecond || secondCallback === empty) {
                                secondCallback = EnvironmentCallback(viewModel, 1)
                                composer.updateRememberedValue(secondCallback)
                            }
                            val changedForAction = composer.changedInstance(viewModel)
                            var action = composer.rememberedValue()
                            if (changedForAction || action === empty) {
                                action = EnvironmentAction(viewModel, 1)
                                composer.updateRememberedValue(action)
                            }
                            EnvironmentComposables.environmentScreen(
                                content, modifier, firstCallback as Function1<*, *>,
                                secondCallback as Function1<*, *>, action as Function0<*>, composer, 0
                            )
                        }
                        composer.endReplaceGroup()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // Kind 8 draws one row of the environment list. The EnvironmentConfig in first is
            // marked selected when its type equals the type of the config currently held in the
            // MutableState in second, and choosing it runs an EnvironmentSelectAction over both.
            8 -> {
                arg1 as LazyItemScope
                val composer = arg2 as Composer
                val changed = arg3 as Int
                val shouldRun = (changed and 0x11) != 16
                val changedBit = changed and 1
                if (composer.shouldExecute(shouldRun, changedBit)) {
                    val configState = second as MutableState<*>
                    // configState.value is read during composition, so replacing the current
                    // config recomposes every row and moves the selection mark.
                    val currentType = (configState.value as EnvironmentConfig).type
                    val config = first as EnvironmentConfig
                    // selected starts true and turns false on a type mismatch. Example: a current
                    // type of CUSTOM gives true only for the CUSTOM row and false for every other
                    // row.
                    var selected = true
                    if (currentType != config.type) {
                        selected = false
                    }
                    // `or` runs both checks so each records its slot. The action is rebuilt when
                    // the state object or the config instance is replaced.
                    val changedAny = composer.changed(configState) or composer.changedInstance(config)
                    var onSelect = composer.rememberedValue()
                    if (changedAny || onSelect === empty) {
                        onSelect = EnvironmentSelectAction(26, configState, config)
                        composer.updateRememberedValue(onSelect)
                    }
                    EnvironmentComposables.environmentItem(config, selected, onSelect as Function1<*, *>, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // Kind 9 draws an input card item: a divider with vertical spacing, then a card whose
            // content is an InputCardContent. That content is bound to a remembered text state,
            // the Function1 in first and the Function0 in second.
            9 -> {
                arg1 as LazyItemScope
                val composer = arg2 as Composer
                val changed = arg3 as Int
                val shouldRun = (changed and 0x11) != 16
                val changedBit = changed and 1
                if (composer.shouldExecute(shouldRun, changedBit)) {
                    // The text state is remembered without keys. It is created once on first
                    // composition and keeps its current value across recompositions of this item.
                    var textState = composer.rememberedValue()
                    if (textState === empty) {
                        textState = RuntimeFunctions.mutableStateOf("")
                        composer.updateRememberedValue(textState)
                    }
                    val text = textState as MutableState<*>
                    val dividerModifier = Modifier.padding(vertical = AppTheme.current(composer).spacing.large)
                    // The divider takes its colour from LocalColors.divider and its vertical
                    // padding from the theme's large spacing.
                    DividerKit.divider(1, 48, 0, composer.consume(AppTheme.LocalColors).divider, composer, dividerModifier)
                    val onTextChanged = first as Function1<*, *>
                    val onSubmit = second as Function0<*>
                    // The card content is a remembered composable lambda, so the card keeps one
                    // content instance while the text and callbacks it captures are updated.
                    DialogKit.card(
                        12582912, null, null, null, composer,
                        rememberComposableLambda(-1136590146, true, InputCardContent(text, onTextChanged, onSubmit, 6), composer, 54),
                        null, null, null, false
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // Kind 10 shows the current environment choice. For any type other than CUSTOM it
            // shows the preset name as a label. For CUSTOM it shows a dropdown whose open flag is
            // a remembered Boolean and whose content lists the PresetEntries in second.
            10 -> {
                arg1 as LazyItemScope
                val composer = arg2 as Composer
                val changed = arg3 as Int
                val shouldRun = (changed and 0x11) != 16
                val changedBit = changed and 1
                if (composer.shouldExecute(shouldRun, changedBit)) {
                    var expandedState = composer.rememberedValue()
                    if (expandedState === empty) {
                        expandedState = RuntimeFunctions.mutableStateOf(false)
                        composer.updateRememberedValue(expandedState)
                    }
                    val expanded = expandedState as MutableState<*>
                    // One modifier is shared by the label and the dropdown content: tiny top
                    // spacing, huge end spacing, full width.
                    val modifier = Modifier.padding(
                        top = AppTheme.current(composer).spacing.tiny,
                        end = AppTheme.current(composer).spacing.huge
                    ).fillMaxWidth()
                    val configState = first as MutableState<*>
                    // Reading configState.value here ties this item to the current config, so
                    // switching to or from CUSTOM recomposes it and swaps label and dropdown.
                    if ((configState.value as EnvironmentConfig).type != EnvironmentType.CUSTOM) {
                        composer.startReplaceGroup(-1162974060)
                        EnvironmentComposables.environmentLabel(modifier, (configState.value as EnvironmentConfig).preset.name, null, composer, 0, 4)
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(-1162812736)
                        val isExpanded = expanded.value as Boolean
                        // ExpandedToggle captures only the remembered expanded state, which keeps
                        // its identity, so it is cached once with no change keys.
                        var onExpandedChange = composer.rememberedValue()
                        if (onExpandedChange === empty) {
                            onExpandedChange = ExpandedToggle(expanded, 11)
                            composer.updateRememberedValue(onExpandedChange)
                        }
                        val presets = second as PresetEntries
                        // The dropdown is driven by isExpanded and onExpandedChange. Its content
                        // lambda captures the shared modifier, the config state, the expanded
                        // state and the presets.
                        DropdownKit.dropdownBox(
                            isExpanded, onExpandedChange as Function1<*, *>, null,
                            rememberComposableLambda(-1894750147, true, EnvironmentDropdownContent(modifier, configState, expanded, presets, 2), composer, 54),
                            composer, 3120
                        )
                        composer.endReplaceGroup()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            11 -> {
                arg1 as AnimatedVisibilityScope
                val composer = arg2 as Composer
                arg3 as Int
                // Kind 11 draws a badge showing the title of the Badge in second, using the
                // Modifier in first.
                UiHelpers.badge(0, composer, (second as Badge).title, first as Modifier)
            }
            12 -> return bottomSheetContent(arg1, arg2, arg3)
            13 -> {
                arg1 as AnimatedVisibilityScope
                val composer = arg2 as Composer
                arg3 as Int
                // Kind 13 passes the SheetItem in first and the Function2 in second to
                // SheetItems.animatedItem.
                SheetItems.animatedItem(first as SheetItem, second as Function2<*, *, *>, composer, 8)
            }
            // Kind 14 draws a column node with two accent-coloured text buttons labelled from
            // string resources. The first has medium vertical padding and runs the Function0 in
            // first; the second has only medium bottom padding and runs the Function0 in second.
            // The gap between them is therefore a single medium step.
            14 -> {
                arg1 as AnimatedVisibilityScope
                val composer = arg2 as Composer
                arg3 as Int
                // Column layout node holding the two buttons.
                val measurePolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
                val keyHash = composer.compoundKeyHash
                val localMap = composer.currentCompositionLocalMap
                val modifier = composer.materialize(Modifier)
                val factory = ComposeUiNode.Constructor
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                RuntimeFunctions.setNodeValue(composer, measurePolicy, ComposeUiNode.SetMeasurePolicy)
                RuntimeFunctions.setNodeValue(composer, localMap, ComposeUiNode.SetResolvedCompositionLocals)
                val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != keyHash) {
                    composer.updateRememberedValue(keyHash)
                    composer.apply(keyHash, setKeyHash)
                }
                RuntimeFunctions.setNodeValue(composer, modifier, ComposeUiNode.SetModifier)
                val firstModifier = Modifier.padding(vertical = AppTheme.current(composer).spacing.medium)
                val firstText = StringResources.string(composer, 2132017550)
                // The LocalColors key is fetched once and consumed separately for each button's
                // accent colour.
                val colorsLocal = AppTheme.LocalColors
                UiKit.textButton(
                    firstModifier, firstText, 0L, composer.consume(colorsLocal).accent, null, null, 0.0f, false, 0.0f,
                    first as Function0<*>, composer, 0, 4084
                )
                UiKit.textButton(
                    Modifier.padding(bottom = AppTheme.current(composer).spacing.medium),
                    StringResources.string(composer, 2132017551), 0L, composer.consume(colorsLocal).accent, null, null, 0.0f, false, 0.0f,
                    second as Function0<*>, composer, 0, 4084
                )
                // Closes the column node after both buttons have been emitted as its children.
                composer.endNode()
            }
            // Kind 15 draws a full error screen for the ErrorState in first. Retry runs an
            // ErrorRetryAction over that state and the Function1 in second.
            15 -> {
                arg1 as PaddingValues
                val composer = arg2 as Composer
                val changed = arg3 as Int
                // Unlike the other PaddingValues kinds, the padding is neither compared nor
                // applied here, and the skip test looks only at the flag bits.
                val shouldRun = (changed and 0x11) != 16
                val changedBit = changed and 1
                if (composer.shouldExecute(shouldRun, changedBit)) {
                    val errorState = first as ErrorState
                    val config = errorState.config
                    val changedState = composer.changedInstance(errorState)
                    val onEvent = second as Function1<*, *>
                    // `or` keeps both change checks running, and the retry action is rebuilt when
                    // the ErrorState instance or the callback changes.
                    val changedAny = changedState or composer.changed(onEvent)
                    var onRetry = composer.rememberedValue()
                    if (changedAny || onRetry === empty) {
                        onRetry = ErrorRetryAction(26, errorState, onEvent)
                        composer.updateRememberedValue(onRetry)
                    }
                    CommonScreens.errorScreen(config, null, onRetry as Function0<*>, composer, 8, 2)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            16 -> return optionsContent(arg1, arg2, arg3)
            17 -> return itemsContent(arg1, arg2, arg3)
            18 -> return loadedStateContent(arg1, arg2, arg3)
            19 -> return questionDialogContent(arg1, arg2, arg3)
            20 -> return profileMenuContent(arg1, arg2, arg3)
            21 -> return guestMenuContent(arg1, arg2, arg3)
            else -> {
                // The default branch handles every kind above 21 and every negative kind. It draws
                // a result screen whose title depends on the ResultKind in first, with a fixed
                // subtitle, image and button raising NAVIGATE_TO_ORDERS; actions go to the
                // Function2 in second.
                val contentPadding = arg1 as PaddingValues
                val composer = arg2 as Composer
                var changed = arg3 as Int
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.changed(contentPadding)) 4 else 2
                }
                val shouldRun = (changed and 0x13) != 18
                val changedBit = changed and 1
                if (composer.shouldExecute(shouldRun, changedBit)) {
                    // The padding is derived from contentPadding and the same dimension resource
                    // used by the menus, then applied around the result element.
                    val resultPadding = ContentPaddings.copy(contentPadding, 0.0f, 0.0f, UiHelpers.dimen(composer, 2131165270), 7)
                    val resources = composer.consume(LocalContext).resources
                    val result = first as ResultKind
                    // This when over ResultKind has no else branch, so a new result kind needs its
                    // own title here before this compiles.
                    val title = when (result) {
                        SuccessResult -> resources.getString(2132018079)
                        PendingResult -> resources.getString(2132018077)
                    }
                    val subtitle = resources.getString(2132018080)
                    val buttonText = resources.getString(2132018076)
                    val actions = setOf(ClickAction(ResultAction.NAVIGATE_TO_ORDERS))
                    ElementRenderer.render(
                        ResultScreenElement(title, subtitle, 2131231344, buttonText, null, actions, 176),
                        Modifier.padding(resultPadding), null, second as Function2<*, *, *>, composer, 0, 2
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
        // Every branch that does not return early ends here, so invoke always returns Unit.
        return Unit
    }
}
