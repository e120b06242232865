/*
 * Renders one of several Compose screen bodies from a single three-argument function object:
 * invoke reads caseId and either runs an inline branch or calls renderDetails, renderSheetContent
 * or renderResultContent. Each branch takes p1 as its receiver or padding, p2 as the ComposerImpl
 * and p3 as the Int change mask. It casts onAction, holder and payload to whatever types that
 * branch needs, so a caller must pair each caseId with matching argument types or a
 * ClassCastException follows. Most branches follow one pattern: decide from the mask whether to
 * run or skip, remember callback objects keyed on what they capture, then build item models for a
 * renderer or emit layout nodes directly. The order of remember, changed and group calls inside a
 * branch must stay the same from one composition to the next, because the composer matches stored
 * slots by position.
 */
package app.actions2

import X1.g_2
import android.content.Context
import androidx.compose.foundation.layout.HorizontalAlignElement
import binding.Binding
import buttons.Buttons
import catalog.CatalogState
import catalogui.CatalogViews
import clipboard.CopyValue
import colors.ColorSpec
import colors.FixedColor
import com.valvotra.bnpl.data.local.entity.partnersdirectory.PartnerUrl
import components.Components
import composeutil.NodeUpdater
import decoration.Decoration
import decoration.FieldDecoration
import detailactions.OpenDetailsAction
import detailhandlers.DetailsLambda
import details.DetailsState
import devhandlers.DevMenuLambda
import devhandlers.OptionLabelLambda
import devinfo.DebugInfo
import devmenu.BrandAction
import devmenu.CheckboxAction
import devmenu.DebugInfoHost
import devmenu.DevMenuHost
import devmenu.IdChangedAction
import devmenu.LandingAction
import devmenu.OpenConfigAction
import devmenu.OpenDocsAction
import devmenu.OpenHostsAction
import devmenu.OpenInfoAction
import devmenu.OpenLinkAction
import devmenu.OpenLogAction
import devmenu.OpenMainAction
import devmenu.OpenSettingsAction
import devmenu.OpenStatsAction
import devmenu.OpenStorageAction
import devmenu.OpenVersionAction
import devmenu.SellerScreenAction
import app.push.SwitchAction
import devmenu.TextChangedAction
import devmenu.VariantAction
import footer.FooterItem
import form.FieldAction
import form.InputField
import form.InputMode
import handlers.EventLambda
import image.ImageItem
import imageres.Drawables
import inputs.InputLambda
import interaction.Interactions
import items.ItemBuilders
import loader.LoaderItem
import options.Option
import page.Content
import page.Failed
import page.Loading
import page.PageState
import pageevents.PageEvents
import pagehandlers.PageLambda
import pages.PageViews
import palette.Palette
import render.Branches
import render.Renderer
import rendering.DefaultRenderScope
import results.ResultModel
import retry.RetryLambda
import screen.ItemComponent
import screen.ItemList
import section.Section
import section.SectionGap
import section.SectionStyle
import app.model.shape.CornerRadii
import sheet.SheetActions
import app.sheet2.SheetLambda
import sheets.Sheets
import sheetui.SheetParts
import sizing.HeightMode
import sizing.SizeSpec
import sizing.SizeSpecs
import sizing.WidthMode
import spacing.Insets
import statehandlers.SelectLambda
import statehandlers.StateLambda
import states.StateViews
import text.TextItem
import text.TextKind
import texts.Texts
import theme.AppTheme
import theme.ThemeColors
import toggles.CheckboxItem
import toggles.SwitchItem
import traits.ChangeTrait
import typography.TextStyleSpec
import kotlinx.coroutines.CoroutineScope
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.Updater
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.Alignment
import androidx.compose.ui.materializeModifier
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.em
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.dimensionResource

// Content lambdas of several screens; caseId selects which one is rendered.
class ScreenContentLambda private constructor(
    @JvmField val caseId: Int,
    @JvmField val onAction: Any?,
    @JvmField val holder: Any?,
    @JvmField val payload: Any?,
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Takes the arguments in a different order and forwards them to the primary constructor. Here
     * holder is typed as a Function and payload as a no-argument callback, which fits branches
     * such as case 0 and renderSheetContent that invoke them.
     */
    constructor(onAction: Any?, holder: Function<*>, payload: () -> Unit, caseId: Int) :
        this(caseId, onAction, holder, payload)

    /**
     * Forwards untyped arguments in a different order and leaves them unchanged; callers that use
     * it must supply the types that the chosen branch casts to.
     */
    constructor(payload: Any?, onAction: Any?, holder: Any?, caseId: Int) :
        this(caseId, onAction, holder, payload)

    /**
     * Always selects case 0. payload becomes the toolbar callback, holder the content lambda
     * composed inside the card, and onAction the callback handed to that content.
     */
    constructor(payload: () -> Unit, holder: ComposableLambda, onAction: () -> Unit) :
        this(0, onAction, holder, payload)

    /**
     * Case 9 takes payload as DetailsState and shows a state sheet, then a section of heading,
     * title, description and one row below it. p1 is the scaffold padding, onAction the handler
     * behind the dismiss callback, and holder the event callback given to the renderer.
     */
    private fun renderDetails(p1: Any?, p2: Any?, p3: Any?): Any? {
        val paddingValues = p1 as PaddingValues
        val composer = p2 as ComposerImpl
        var changed = p3 as Int
        // Bits 1 and 2 of the mask describe the padding argument. When both are zero the caller
        // passed no information, so the composer compares the value itself and records 4 for
        // changed or 2 for unchanged. Example: changed = 16 gives 16 and 6 = 0, and an unchanged
        // padding then turns the mask into 18.
        if ((changed and 6) == 0) {
            changed = changed or (if (composer.changed(paddingValues)) 4 else 2)
        }
        // Masking with 19 keeps bits 0, 1 and 4. Only a result of 18 (padding unchanged plus bit
        // 4) lets the composer skip. Example: for changed = 20, where the padding differed, 20 and
        // 19 = 16, which is not 18, so the body runs. The low bit alone is passed as the second
        // argument of shouldExecute.
        if (composer.shouldExecute((changed and 19) != 18, changed and 1)) {
            val details = payload as DetailsState
            // The remembered sheet state is keyed on details.expanded. When the incoming flag
            // changes, a fresh MutableState seeded with it replaces the stored one, which discards
            // any value set on it since. Otherwise the same state object survives recompositions.
            val expandedChanged = composer.changed(details.expanded)
            var expandedState = composer.rememberedValue()
            val empty = Composer.Empty
            // Composer.Empty marks a slot that was never written, so the first composition always
            // creates the state even when expanded reports no change.
            if (expandedChanged || expandedState == empty) {
                expandedState = mutableStateOf(details.expanded)
                composer.updateRememberedValue(expandedState)
            }
            val sheetState = expandedState as MutableState<*>
            val handler = onAction as (Any?) -> Unit
            // The dismiss callback wraps onAction in DetailsLambda and is rebuilt only when that
            // handler changes. StateSheet therefore receives the same instance across
            // recompositions with an unchanged handler.
            val handlerChanged = composer.changed(handler)
            var onDismiss = composer.rememberedValue()
            if (handlerChanged || onDismiss == empty) {
                onDismiss = DetailsLambda(15, handler)
                composer.updateRememberedValue(onDismiss)
            }
            // The variable is declared outside the list builder and is written only when the row
            // has a hint, so it is passed to the row as null otherwise. Because it is local, each
            // run of the body starts again from null.
            var hintLabel: String? = null
            Sheets.StateSheet(sheetState, onDismiss as () -> Unit, null, composer, 0)
            // This replace group wraps the list builder, whose stringResource calls vary in number
            // with the hint branch. It keeps that variation from shifting the slots of the calls
            // that follow the group.
            composer.startReplaceGroup(1744710942)
            val items = buildList {
                // Items are added in display order: heading, title paragraph, description
                // paragraph, then the row.
                val heading = stringResource(composer, 2132018028)
                val kind = TextKind.heading
                val fontSize = 20.sp
                val weight = FontWeight.Medium
                // The heading style is 20sp medium text on a 28sp line, centered within the line
                // with no trimming, and 0.01em letter spacing.
                val lineHeightStyle = androidx.compose.ui.text.style.LineHeightStyle(androidx.compose.ui.text.style.LineHeightStyle.Alignment.Center, androidx.compose.ui.text.style.LineHeightStyle.Trim.None)
                val letterSpacing = 0.01.em
                val lineHeight = 28.sp
                val style = androidx.compose.ui.text.TextStyle(fontSize = fontSize, fontWeight = weight, letterSpacing = letterSpacing, lineHeight = lineHeight, lineHeightStyle = lineHeightStyle)
                val textStyle = TextStyleSpec(style)
                val headingColor = Palette.title()
                add(TextItem(heading, kind, textStyle, headingColor, 1, null, null, null, null, 2016))
                add(Texts.paragraph(details.title, null, null, 30))
                add(Texts.paragraph(details.description, null, null, 30))
                val row = details.row
                val rowLabel = stringResource(composer, 2132018031)
                // Both branches open a replace group with its own key, the empty one included.
                // Switching between hint and no hint therefore swaps the group's content instead
                // of leaving later calls aligned against the wrong slots.
                if (row.hint != null) {
                    composer.startReplaceGroup(-1078894583)
                    hintLabel = stringResource(composer, 2132018035)
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(-1078789958)
                    composer.endReplaceGroup()
                }
                val rowActions = setOf(FieldAction(OpenDetailsAction))
                add(StateViews.row(48, null, row.value, rowLabel, hintLabel, rowActions))
            }
            composer.endReplaceGroup()
            AppTheme.current(composer).colors()
            val gap = SectionGap(24)
            val sizeSpec = SizeSpec(WidthMode, HeightMode, null, null, null, null, 60)
            val section = Section(items, gap, null, sizeSpec, null, null, null, null, null, 500)
            // Padding stacks in order: the scaffold padding first, then 16 on start and end and
            // the theme's contentPadding on top. The section thus clears both the scaffold bars
            // and the screen edge.
            val padded = Modifier.padding(paddingValues)
            val top = AppTheme.current(composer).spacing().contentPadding
            val horizontal = 16f
            // holder is cast to a two-argument callback and passed to the renderer as its event
            // callback for the section.
            Renderer.Render(
                section,
                padded.padding(start = horizontal, top = top, end = horizontal),
                null,
                holder as (Any?, Any?) -> Unit,
                composer,
                0,
                2
            )
        } else {
            // Skipping keeps the UI produced by the previous run of this group unchanged.
            composer.skipToGroupEnd()
        }
        return Unit
    }

    /**
     * Case 10 is the content of a sheet column: a header bound to onAction as SheetActions, then a
     * Box that hosts holder. holder is invoked with the box scope and with payload as its
     * callback.
     */
    private fun renderSheetContent(p1: Any?, p2: Any?, p3: Any?): Any? {
        val columnScope = p1 as androidx.compose.foundation.layout.ColumnScope
        val composer = p2 as ComposerImpl
        var changed = p3 as Int
        // The mask is handled as in renderDetails, here for the column scope receiver instead of
        // padding.
        if ((changed and 6) == 0) {
            changed = changed or (if (composer.changed(columnScope)) 4 else 2)
        }
        if (composer.shouldExecute((changed and 19) != 18, changed and 1)) {
            // changed and 14 forwards only the three bits describing the column scope. Header can
            // then reuse the comparison already made for that argument instead of repeating it.
            SheetParts.Header(columnScope, onAction as SheetActions, composer, changed and 14)
            // Horizontal padding of 16 is appended to the modifier returned by M0.c_2.h.
            val modifier = M0.c_2.h(Modifier).padding(horizontal = 16f)
            // Children are placed at the top start, and the box does not propagate its minimum
            // constraints to them.
            val measurePolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
            // Box node
            val keyHash = composer.compoundKeyHash
            val localMap = composer.currentCompositionLocalMap
            val materialized = materializeModifier(composer, modifier)
            val nodeFactory = ComposeUiNode.Constructor
            // This emits the Box layout node directly. A reusable node is opened, created on first
            // insertion or reused otherwise, and then given its measure policy, composition
            // locals, key hash and modifier. Only after that are children composed, and endNode
            // must follow them.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
            val setKeyHash = ComposeUiNode.SetCompositeKeyHash
            // The key hash is written only on insertion or when the stored value differs, so an
            // unchanged node is not updated on every recomposition.
            if (composer.inserting || composer.rememberedValue() != keyHash) {
                NodeUpdater.setCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
            }
            Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
            val boxScope = BoxScopeInstance
            (holder as ComposableLambda).j(boxScope, payload as () -> Unit, composer, 6)
            // This closes the node opened by startReusableNode. Without it, later siblings would
            // be emitted as children of the box.
            composer.endNode()
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    /**
     * Case 11 shows an error state built from payload as ErrorInfo. holder is the ResultModel and
     * onAction the handler that the retry callback captures.
     */
    private fun renderResultContent(p1: Any?, p2: Any?, p3: Any?): Any? {
        val paddingValues = p1 as PaddingValues
        val composer = p2 as ComposerImpl
        var changed = p3 as Int
        if ((changed and 6) == 0) {
            changed = changed or (if (composer.changed(paddingValues)) 4 else 2)
        }
        if (composer.shouldExecute((changed and 19) != 18, changed and 1)) {
            val horizontal = 16f
            // The two 16 values are the horizontal additions made to the incoming scaffold
            // padding.
            val padding = Components.extraPadding(paddingValues, horizontal, horizontal, 0.0f, 10)
            val handler = onAction as (Any?) -> Unit
            val handlerChanged = composer.changed(handler)
            val model = holder as ResultModel
            // The retry callback depends on both the handler and the model. Either change rebuilds
            // it: equality decides for the handler, identity for the model via changedInstance.
            // Using or instead of || evaluates both calls every time, so the composer's comparison
            // slots are always consumed in the same order.
            val shouldUpdate = handlerChanged or composer.changedInstance(model)
            var onRetry = composer.rememberedValue()
            if (shouldUpdate || onRetry == Composer.Empty) {
                onRetry = RetryLambda(5, handler, model)
                composer.updateRememberedValue(onRetry)
            }
            StateViews.ErrorState(payload as app.result3.ErrorInfo, padding, onRetry as () -> Unit, composer, 8, 0)
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    /**
     * This is the dispatch entry point. p1 is the receiver or padding, which some cases ignore, p2
     * the composer and p3 the change mask; every path returns Unit.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // The sentinel is read once so that every remember check below compares against the same
        // value.
        val empty = Composer.Empty
        when (caseId) {
            // Case 0 is a sheet of theme-defined height that holds a toolbar and a card with
            // rounded top corners. The card shows a centered image followed by holder's content.
            0 -> {
                val composer = p2 as ComposerImpl
                val changed = p3 as Int
                // With no first argument in use, only bits 0 and 4 matter, and 17 keeps exactly
                // those. A result of 16 (bit 4 set, bit 0 clear) is the only value that allows
                // skipping. Example: changed = 16 lets the composer skip, while changed = 17 gives
                // 17 and the body runs.
                if (composer.shouldExecute((changed and 17) != 16, changed and 1)) {
                    val modifier = Modifier
                    // The height comes from the theme's sheetHeight and is applied after the
                    // modifier returned by M0.c_2.h.
                    val sheetModifier = M0.c_2.h(modifier).height(AppTheme.current(composer).size.sheetHeight)
                    val arrangement = Arrangement.Top
                    val alignment = Alignment.Start
                    val measurePolicy = columnMeasurePolicy(arrangement, alignment, composer, 0)
                    // Outer column node
                    val keyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = materializeModifier(composer, sheetModifier)
                    val nodeFactory = ComposeUiNode.Constructor
                    // The outer column node opens here. The second of the two endNode calls at the
                    // end of the case closes it, after the inner column.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                    Updater<ComposeUiNode>(composer).set(measurePolicy, setMeasurePolicy)
                    val setLocalMap = ComposeUiNode.SetResolvedCompositionLocals
                    Updater<ComposeUiNode>(composer).set(localMap, setLocalMap)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        NodeUpdater.setCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    val setModifier = ComposeUiNode.SetModifier
                    Updater<ComposeUiNode>(composer).set(materialized, setModifier)
                    // The toolbar is composed inside the outer column before the card, so it sits
                    // above the card; payload is its callback.
                    Components.SheetToolbar(payload as () -> Unit, composer, 0)
                    val fullWidth = modifier.fillMaxWidth(1.0f)
                    val cardColor = androidx.compose.ui.graphics.Color.d
                    val radius = 20f
                    // Only the top corners get the radius of 20; the bottom corners stay square.
                    // The card fills the full width of the column.
                    val cardModifier = fullWidth.background(cardColor, RoundedCornerShape(topStart = radius, topEnd = radius))
                    val innerPolicy = columnMeasurePolicy(arrangement, alignment, composer, 0)
                    // Inner column node
                    val innerKeyHash = composer.compoundKeyHash
                    val innerLocalMap = composer.currentCompositionLocalMap
                    val innerMaterialized = materializeModifier(composer, cardModifier)
                    // The inner column node is nested in the outer one and reuses the node factory
                    // and updater keys taken for the outer node.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(innerPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(innerLocalMap, setLocalMap)
                    if (composer.inserting || composer.rememberedValue() != innerKeyHash) {
                        NodeUpdater.setCompositeKeyHash(innerKeyHash, composer, innerKeyHash, setKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(innerMaterialized, setModifier)
                    val columnScope = ColumnScopeInstance
                    val image = Drawables.image(2131231149)
                    val sizeSpec = SizeSpecs.standard
                    val traits = setOf(ChangeTrait(null))
                    val imageItem = ImageItem(image, null, null, null, sizeSpec, null, traits, null, null, 1886)
                    val centered = Alignment.CenterHorizontally
                    // The radius value 20 is reused as the bottom padding under the image, with 12
                    // above it, and the image is centered horizontally in the card.
                    val imageModifier = HorizontalAlignElement(centered).padding(top = 12f, bottom = radius)
                    // The event handler is remembered with no key. One EventLambda is created on
                    // first composition and reused for as long as this slot exists.
                    var eventHandler = composer.rememberedValue()
                    if (eventHandler == empty) {
                        eventHandler = EventLambda(19)
                        composer.updateRememberedValue(eventHandler)
                    }
                    imageItem.Render(imageModifier, DefaultRenderScope, eventHandler as (Any?, Any?) -> Unit, composer, 432)
                    (holder as ComposableLambda).j(columnScope, onAction as () -> Unit, composer, 6)
                    // This closes the inner card column; the next endNode closes the outer sheet
                    // column. Their order must mirror the two startReusableNode calls.
                    composer.endNode()
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Case 1 builds a list of buttons and input cards. payload is the link string for the
            // link button, holder the DevMenuHost and onAction the event handler.
            1 -> {
                val contentPadding = p1 as PaddingValues
                val composer = p2 as ComposerImpl
                var changed = p3 as Int
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.changed(contentPadding)) 4 else 2)
                }
                if (composer.shouldExecute((changed and 19) != 18, changed and 1)) {
                    // mainItem is the first entry of the list; the full order is fixed in
                    // screenItems below.
                    val mainItem = ItemBuilders.buttonItem(stringResource(composer, 2132017452), OpenMainAction())
                    val localContext = LocalContext
                    // Resources are looked up through LocalContext during composition because the
                    // strings for the cards are read inside buildList, where stringResource is not
                    // called. The same lookup is repeated for the brand and settings cards.
                    val variantResources = (composer.consume(localContext) as Context).resources
                    // One fixed color serves as the background of every input field in this case.
                    val fieldColor = androidx.compose.ui.graphics.Color.d
                    val variantFields = buildList {
                        // Each id card pairs one editable input with one button. The variant,
                        // brand and seller cards differ only in the binding key, the first
                        // InputField argument, and the button's text and action.
                        val variantKey = Binding("variantId", null, null, 14)
                        val variantLabel = Binding(Palette.label(), null, null, 14)
                        val variantValue = Binding(Palette.value(), null, null, 14)
                        val variantCorners = CornerRadii(10, 10, 10, 10)
                        val variantBackground = ColorSpec(FixedColor(fieldColor))
                        val variantDecoration = Decoration(variantBackground, null, variantCorners, null, null, 58)
                        val variantFieldDecoration = FieldDecoration(variantDecoration, null, null, 14)
                        // The field's action set holds IdChangedAction, the same as the other two
                        // id cards, while each card's button carries its own action.
                        val variantActions = setOf(FieldAction(IdChangedAction))
                        add(
                            InputField(
                                "1000010DC", variantLabel, variantKey, variantValue, false, null, 1,
                                InputMode.editable, null, null, null, variantFieldDecoration, null,
                                variantActions, null, 7071698
                            )
                        )
                        val variantButtonText = variantResources.getString(2132017453)
                        add(ItemBuilders.buttonRow(variantButtonText, VariantAction()))
                    }
                    val cardStyle = SectionStyle.card
                    // Every card in this case uses the card style, corner radii of 32 and insets
                    // of 12, 16, 12, 16.
                    val variantSection = Section(
                        variantFields, null, cardStyle, null,
                        Decoration(Palette.card(), null, CornerRadii(32, 32, 32, 32), null, null, 58),
                        Insets(12, 16, 12, 16), null, null, null, 458
                    )
                    val variantItem = ItemComponent(variantSection)
                    val brandResources = (composer.consume(localContext) as Context).resources
                    val brandFields = buildList {
                        val brandKey = Binding("brandId", null, null, 14)
                        val brandLabel = Binding(Palette.label(), null, null, 14)
                        val brandValue = Binding(Palette.value(), null, null, 14)
                        val brandCorners = CornerRadii(10, 10, 10, 10)
                        val brandBackground = ColorSpec(FixedColor(fieldColor))
                        val brandDecoration = Decoration(brandBackground, null, brandCorners, null, null, 58)
                        val brandFieldDecoration = FieldDecoration(brandDecoration, null, null, 14)
                        val brandActions = setOf(FieldAction(IdChangedAction))
                        add(
                            InputField(
                                "brandId", brandLabel, brandKey, brandValue, false, null, 1,
                                InputMode.editable, null, null, null, brandFieldDecoration, null,
                                brandActions, null, 7071698
                            )
                        )
                        val brandButtonText = brandResources.getString(2132017444)
                        add(ItemBuilders.buttonRow(brandButtonText, BrandAction()))
                    }
                    val brandSection = Section(
                        brandFields, null, cardStyle, null,
                        Decoration(Palette.card(), null, CornerRadii(32, 32, 32, 32), null, null, 58),
                        Insets(12, 16, 12, 16), null, null, null, 458
                    )
                    val brandItem = ItemComponent(brandSection)
                    // The seller card makes no Resources lookup because its button label is a
                    // literal string.
                    val sellerFields = buildList {
                        val sellerKey = Binding("sellerId", null, null, 14)
                        val sellerLabel = Binding(Palette.label(), null, null, 14)
                        val sellerValue = Binding(Palette.value(), null, null, 14)
                        val sellerCorners = CornerRadii(10, 10, 10, 10)
                        val sellerBackground = ColorSpec(FixedColor(fieldColor))
                        val sellerDecoration = Decoration(sellerBackground, null, sellerCorners, null, null, 58)
                        val sellerFieldDecoration = FieldDecoration(sellerDecoration, null, null, 14)
                        val sellerActions = setOf(FieldAction(IdChangedAction))
                        add(
                            InputField(
                                "", sellerLabel, sellerKey, sellerValue, false, null, 1,
                                InputMode.editable, null, null, null, sellerFieldDecoration, null,
                                sellerActions, null, 7071698
                            )
                        )
                        add(ItemBuilders.buttonRow("Экран продавца", SellerScreenAction()))
                    }
                    val sellerSection = Section(
                        sellerFields, null, cardStyle, null,
                        Decoration(Palette.card(), null, CornerRadii(32, 32, 32, 32), null, null, 58),
                        Insets(12, 16, 12, 16), null, null, null, 458
                    )
                    val sellerItem = ItemComponent(sellerSection)
                    val settingsItem = ItemBuilders.buttonItem(stringResource(composer, 2132017454), OpenSettingsAction)
                    val linkTitle = stringResource(composer, 2132017445)
                    // payload must be a String here; it becomes the argument of OpenLinkAction.
                    val link = payload as String
                    val linkItem = ItemBuilders.buttonItem(linkTitle, OpenLinkAction(link))
                    val landingItem = ItemBuilders.buttonItem("Лендинг Демо", LandingAction)
                    val docsItem = ItemBuilders.buttonItem(stringResource(composer, 2132017447), OpenDocsAction)
                    val settingsResources = (composer.consume(localContext) as Context).resources
                    // The settings card holds a heading, a text input, a switch and a checkbox,
                    // and both toggles start as false.
                    val settingsFields = buildList {
                        val heading = settingsResources.getString(2132017448)
                        val fontSize = 18.sp
                        val weight = androidx.compose.ui.text.font.FontWeight.m
                        val lineHeightStyle = androidx.compose.ui.text.style.LineHeightStyle(androidx.compose.ui.text.style.LineHeightStyle.Alignment.Center, androidx.compose.ui.text.style.LineHeightStyle.Trim.None)
                        val letterSpacing = 0.01.em
                        val lineHeight = 24.sp
                        val style = androidx.compose.ui.text.TextStyle(fontSize = fontSize, fontWeight = weight, letterSpacing = letterSpacing, lineHeight = lineHeight, lineHeightStyle = lineHeightStyle)
                        add(TextItem(heading, null, TextStyleSpec(style), null, Int.MAX_VALUE, null, null, null, null, 2026))
                        val inputTitle = settingsResources.getString(2132017451)
                        val inputKey = Binding(inputTitle, null, null, 14)
                        val inputLabel = Binding(Palette.label(), null, null, 14)
                        val inputValue = Binding(Palette.value(), null, null, 14)
                        val inputCorners = CornerRadii(10, 10, 10, 10)
                        val inputBackground = ColorSpec(FixedColor(fieldColor))
                        val inputDecoration = Decoration(inputBackground, null, inputCorners, null, null, 58)
                        val inputFieldDecoration = FieldDecoration(inputDecoration, null, null, 14)
                        // Unlike the id fields, this input carries TextChangedAction, passes 5
                        // where they pass 1, and passes null where they pass InputMode.editable.
                        val inputActions = setOf(FieldAction(TextChangedAction))
                        add(
                            InputField(
                                null, inputLabel, inputKey, inputValue, false, null, 5,
                                null, null, null, null, inputFieldDecoration, null,
                                inputActions, null, 7075795
                            )
                        )
                        val switchTitle = settingsResources.getString(2132017449)
                        val switchTraits = setOf(ChangeTrait(SwitchAction))
                        // The toggles' change traits carry SwitchAction and CheckboxAction
                        // respectively.
                        add(SwitchItem(switchTitle, false, null, null, switchTraits, 766))
                        val checkboxTitle = settingsResources.getString(2132017450)
                        val checkboxTraits = setOf(ChangeTrait(CheckboxAction))
                        add(CheckboxItem(checkboxTitle, false, null, null, checkboxTraits, 766))
                    }
                    val settingsSection = Section(
                        settingsFields, null, cardStyle, null,
                        Decoration(Palette.card(), null, CornerRadii(32, 32, 32, 32), null, null, 58),
                        Insets(12, 16, 12, 16), null, null, null, 458
                    )
                    val settingsSectionItem = ItemComponent(settingsSection)
                    val footer = FooterItem(0)
                    // This sets the display order of the menu. ItemComponent wraps each section
                    // and the footer so they fit into the ScreenItem list.
                    val screenItems = listOf<app.banner.ScreenItem>(
                        mainItem,
                        variantItem,
                        brandItem,
                        sellerItem,
                        settingsItem,
                        linkItem,
                        landingItem,
                        docsItem,
                        settingsSectionItem,
                        ItemComponent(footer)
                    )
                    // The ten entries are spaced 16 apart.
                    val itemList = ItemList(screenItems, 16.0f, Insets(16, 0, 2), null, null, null, 504)
                    val modifier = Modifier
                    val ltr = androidx.compose.ui.unit.LayoutDirection.Ltr
                    // Only the start, top and end of the scaffold padding are applied. Start and
                    // end are resolved for left-to-right layout whatever the actual direction, and
                    // no bottom padding is added here.
                    val listModifier = M0.c_2.f(
                        modifier.padding(start = contentPadding.calculateStartPadding(ltr), top = contentPadding.c(), end = contentPadding.calculateEndPadding(ltr))
                    )
                    val handler = onAction as (Any?) -> Unit
                    val handlerChanged = composer.changed(handler)
                    var eventHandler = composer.rememberedValue()
                    // The event handler is keyed on onAction alone. holder is cast to DevMenuHost
                    // only when the handler is rebuilt, so a new host passed with the same handler
                    // keeps the earlier lambda.
                    if (handlerChanged || eventHandler == empty) {
                        val host = holder as DevMenuHost
                        eventHandler = DevMenuLambda(3, host, handler)
                        composer.updateRememberedValue(eventHandler)
                    }
                    itemList.Render(listModifier, DefaultRenderScope, eventHandler as (Any?, Any?) -> Unit, composer, 48)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Case 2 builds a list of buttons plus an optional device-id card. payload is
            // DebugInfo, holder the DebugInfoHost and onAction the event handler.
            2 -> {
                val contentPadding = p1 as PaddingValues
                val composer = p2 as ComposerImpl
                var changed = p3 as Int
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.changed(contentPadding)) 4 else 2)
                }
                if (composer.shouldExecute((changed and 19) != 18, changed and 1)) {
                    val infoItem = ItemBuilders.buttonItem(stringResource(composer, 2132017304), OpenInfoAction)
                    val logItem = ItemBuilders.buttonItem(stringResource(composer, 2132017308), OpenLogAction)
                    val configItem = ItemBuilders.buttonItem(stringResource(composer, 2132017306), OpenConfigAction)
                    val hostsItem = ItemBuilders.buttonItem(stringResource(composer, 2132017307), OpenHostsAction)
                    val storageItem = ItemBuilders.buttonItem(stringResource(composer, 2132017302), OpenStorageAction)
                    val versionTitle = stringResource(composer, 2132017303)
                    val info = payload as DebugInfo
                    // The button text appends the app version in parentheses: a title T and an
                    // appVersion V give "T (V)".
                    val versionItem = ItemBuilders.buttonItem(versionTitle + " (" + info.appVersion + ")", OpenVersionAction)
                    val statsItem = ItemBuilders.buttonItem(stringResource(composer, 2132017309), OpenStatsAction)
                    val deviceId = info.deviceId
                    val deviceSection: Section
                    // With a null deviceId the list still gets an entry, an empty Section built
                    // from all-null arguments. The list therefore holds eight items either way.
                    if (deviceId != null) {
                        val deviceFields = buildList {
                            val fontSize = 18.sp
                            val weight = androidx.compose.ui.text.font.FontWeight.m
                            val lineHeightStyle = androidx.compose.ui.text.style.LineHeightStyle(androidx.compose.ui.text.style.LineHeightStyle.Alignment.Center, androidx.compose.ui.text.style.LineHeightStyle.Trim.None)
                            val letterSpacing = 0.01.em
                            val lineHeight = 24.sp
                            val style = androidx.compose.ui.text.TextStyle(fontSize = fontSize, fontWeight = weight, letterSpacing = letterSpacing, lineHeight = lineHeight, lineHeightStyle = lineHeightStyle)
                            // The card's heading is the literal text device_id.
                            add(TextItem("device_id", null, TextStyleSpec(style), null, 0, null, null, null, null, 2042))
                            val deviceKey = Binding(deviceId, null, null, 14)
                            val deviceLabel = Binding(Palette.label(), null, null, 14)
                            val deviceValue = Binding(Palette.value(), null, null, 14)
                            val deviceCorners = CornerRadii(10, 10, 10, 10)
                            val deviceBackground = ColorSpec(FixedColor(androidx.compose.ui.graphics.Color.d))
                            val deviceDecoration = Decoration(deviceBackground, null, deviceCorners, null, null, 58)
                            val deviceFieldDecoration = FieldDecoration(deviceDecoration, null, null, 14)
                            // The device id is shown in a read-only field and is also wrapped in
                            // CopyValue and bound to the field through copyBinding.
                            val copyValue = CopyValue(deviceId)
                            val copyBinding = Binding(copyValue, null, null, 14)
                            val readOnly = InputMode.readOnly
                            val deviceActions = setOf(FieldAction(TextChangedAction))
                            add(
                                InputField(
                                    deviceId, deviceLabel, deviceKey, deviceValue, false, null, 5,
                                    readOnly, null, copyBinding, null, deviceFieldDecoration, null,
                                    deviceActions, null, 7006162
                                )
                            )
                        }
                        val cardStyle = SectionStyle.card
                        val cardDecoration = Decoration(Palette.card(), null, CornerRadii(32, 32, 32, 32), null, null, 58)
                        val cardInsets = Insets(12, 16, 12, 16)
                        deviceSection = Section(deviceFields, null, cardStyle, null, cardDecoration, cardInsets, null, null, null, 458)
                    } else {
                        deviceSection = Section(null, null, null, null, null, null, null, null, null, 511)
                    }
                    val screenItems = listOf<app.banner.ScreenItem>(
                        infoItem,
                        logItem,
                        configItem,
                        hostsItem,
                        storageItem,
                        versionItem,
                        statsItem,
                        ItemComponent(deviceSection)
                    )
                    val itemList = ItemList(screenItems, 16.0f, Insets(16, 0, 2), null, null, null, 504)
                    // Here the whole scaffold padding is applied, unlike case 1, which leaves out
                    // the bottom.
                    val listModifier = M0.c_2.f(Modifier.padding(contentPadding))
                    val handler = onAction as (Any?) -> Unit
                    val handlerChanged = composer.changed(handler)
                    var eventHandler = composer.rememberedValue()
                    // The handler is rebuilt only when onAction changes; the DebugInfoHost cast
                    // happens at that point.
                    if (handlerChanged || eventHandler == empty) {
                        val host = holder as DebugInfoHost
                        eventHandler = DevMenuLambda(6, host, handler)
                        composer.updateRememberedValue(eventHandler)
                    }
                    itemList.Render(listModifier, DefaultRenderScope, eventHandler as (Any?, Any?) -> Unit, composer, 48)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Case 3 renders payload, a list of screen items, with no spacing between them. Its
            // modifier comes from a_2.l applied to the Dp held in holder.
            3 -> {
                val composer = p2 as ComposerImpl
                val changed = p3 as Int
                if (composer.shouldExecute((changed and 17) != 16, changed and 1)) {
                    // Insets of 0, 8, 0, 32 surround the list.
                    val padding = Insets(0, 8, 0, 32, 5)
                    // payload must be an ArrayList; any other List implementation fails the cast.
                    val items = payload as ArrayList<app.banner.ScreenItem>
                    // holder's value is read during composition, so this branch recomposes when
                    // that state changes. onAction serves as the renderer's event callback.
                    Renderer.Render(
                        ItemList(items, 0.0f, padding, null, null, null, 506),
                        androidx.compose.foundation.layout.a_2.l(((holder as MutableState<*>).value as androidx.compose.ui.unit.Dp).value),
                        null,
                        onAction as (Any?, Any?) -> Unit,
                        composer,
                        0,
                        2
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Case 4 is a paged screen that shows a loader, the page content or an error state,
            // chosen by payload.status.
            4 -> {
                val contentPadding = p1 as PaddingValues
                val composer = p2 as ComposerImpl
                var changed = p3 as Int
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.changed(contentPadding)) 4 else 2)
                }
                if (composer.shouldExecute((changed and 19) != 18, changed and 1)) {
                    // The page padding adds a dimension resource to the scaffold padding. The page
                    // content uses that padding directly, and the error view adds 16 more on each
                    // horizontal side.
                    val padding = Components.extraPadding(contentPadding, 0.0f, 0.0f, dimensionResource(composer, 2131165270), 7)
                    val pageState = payload as PageState
                    val status = pageState.status
                    // Each status has its own replace group key. Moving between Loading, Content
                    // and Failed therefore replaces the group's slots instead of reusing those of
                    // another branch.
                    if (status is Loading) {
                        composer.startReplaceGroup(1162942430)
                        Renderer.Render(LoaderItem(null, null, 15), null, null, null, composer, 0, 7)
                        composer.endReplaceGroup()
                    } else {
                        val isContent = status is Content
                        // holder is the page event handler: PageContent uses it and the retry
                        // callback captures it. onAction is cast to PageEvents.
                        val handler = holder as (Any?) -> Unit
                        if (isContent) {
                            composer.startReplaceGroup(1162944108)
                            PageViews.PageContent(pageState, onAction as PageEvents, padding, handler, composer, 0)
                            composer.endReplaceGroup()
                        } else {
                            // Any status other than the three handled ones ends composition with
                            // the exception returned by Branches.unexpected.
                            if (status !is Failed) {
                                throw Branches.unexpected(composer, 1162939648, false)
                            }
                            composer.startReplaceGroup(1162947419)
                            val error = status.error
                            val horizontal = 16f
                            val errorPadding = Components.extraPadding(padding, horizontal, horizontal, 0.0f, 10)
                            val handlerChanged = composer.changed(handler)
                            var onRetry = composer.rememberedValue()
                            // The retry callback is rebuilt only when the handler changes.
                            if (handlerChanged || onRetry == empty) {
                                onRetry = PageLambda(7, handler)
                                composer.updateRememberedValue(onRetry)
                            }
                            StateViews.ErrorState(error, errorPadding, onRetry as () -> Unit, composer, 8, 0)
                            composer.endReplaceGroup()
                        }
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Case 5 emits one dropdown menu item per Option entry in payload, in entry order.
            5 -> {
                val composer = p2 as ComposerImpl
                val changed = p3 as Int
                if (composer.shouldExecute((changed and 17) != 16, changed and 1)) {
                    for (option in payload as kotlin.enums.EnumEntries<Option>) {
                        // rememberComposableLambda keeps one lambda object per loop iteration and
                        // updates its block with the current OptionLabelLambda.
                        val label = rememberComposableLambda(-1500365491, true, OptionLabelLambda(option, 24), composer, 54)
                        val selectedState = onAction as MutableState<*>
                        // The select callback is keyed on both the selected-state object and the
                        // option's ordinal. Using or runs both comparisons every time, so each
                        // iteration consumes the same slots. Example with three entries: each
                        // composition walks the same three groups of slots in the same order.
                        val shouldUpdate = composer.changed(selectedState) or composer.changed(option.ordinal)
                        var onSelect = composer.rememberedValue()
                        if (shouldUpdate || onSelect == empty) {
                            val expandedState = holder as MutableState<*>
                            // SelectLambda receives the selected state, the option and holder as a
                            // second MutableState.
                            onSelect = SelectLambda(selectedState, option, expandedState, 5)
                            composer.updateRememberedValue(onSelect)
                        }
                        DropdownMenuItem(label, onSelect as () -> Unit, null, false, null, ExposedDropdownMenuDefaults.ItemContentPadding, composer, 6)
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Case 6 is a padded column holding a title, a text input for the client id kept in
            // onAction, and two buttons. One button's callback is built from holder and the client
            // id state, the other from payload.
            6 -> {
                val composer = p2 as ComposerImpl
                val changed = p3 as Int
                if (composer.shouldExecute((changed and 17) != 16, changed and 1)) {
                    val modifier = Modifier
                    val cardModifier = modifier.padding(AppTheme.current(composer).spacing().contentPadding)
                    val measurePolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
                    // Column node
                    val keyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = materializeModifier(composer, cardModifier)
                    val nodeFactory = ComposeUiNode.Constructor
                    // This column node opens here, and the single endNode after the second button
                    // closes it.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        NodeUpdater.setCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                    Texts.Title(
                        modifier.padding(bottom = AppTheme.current(composer).spacing().titleSpacing),
                        "Центр уведомлений",
                        false, 0L, null, null, 0L, 0L, 0L, 0, false, 0, 0, null, composer, 48, 0, 2097148
                    )
                    val clientIdState = onAction as MutableState<*>
                    // The state's value must be a String. Because it is read during composition,
                    // changes to it recompose this branch.
                    val clientId = clientIdState.value as String
                    var onClientIdChange = composer.rememberedValue()
                    // The input callback is remembered without a key, so InputLambda keeps the
                    // state object seen on first composition even if a later call passes a
                    // different MutableState.
                    if (onClientIdChange == empty) {
                        onClientIdChange = InputLambda(clientIdState, 14)
                        composer.updateRememberedValue(onClientIdChange)
                    }
                    Components.TextInput(
                        null, clientId, onClientIdChange as (Any?) -> Unit, "clientId", false, false, 0, 0,
                        null, null, 0, 0L, 0L, 0L, null, false, null, 0, 3, 6, null, null, null,
                        0.0f, 0.0f, 0.0f, 0L, null, null, composer, 3456, 805306368, 6, 2145910769
                    )
                    // Each button sits one theme itemSpacing below the element above it.
                    val addModifier = modifier.padding(top = AppTheme.current(composer).spacing().itemSpacing)
                    val addHandler = holder as (Any?) -> Unit
                    val addChanged = composer.changed(addHandler)
                    var onAdd = composer.rememberedValue()
                    // The add callback is keyed on holder only, so passing a different
                    // clientIdState alone does not rebuild it.
                    if (addChanged || onAdd == empty) {
                        onAdd = StateLambda(16, addHandler, clientIdState)
                        composer.updateRememberedValue(onAdd)
                    }
                    Buttons.PrimaryButton(
                        addModifier,
                        "Добавить тестовый набор",
                        0L, 0L, null, null, 0.0f, false, 0.0f, onAdd as () -> Unit, composer, 48, 4092
                    )
                    val clearModifier = modifier.padding(top = AppTheme.current(composer).spacing().itemSpacing)
                    val clearAll = payload as () -> Unit
                    val clearChanged = composer.changed(clearAll)
                    var onClear = composer.rememberedValue()
                    // The clear callback wraps payload in ActionLambda and is rebuilt when payload
                    // changes.
                    if (clearChanged || onClear == empty) {
                        onClear = ActionLambda(5, clearAll)
                        composer.updateRememberedValue(onClear)
                    }
                    Buttons.PrimaryButton(
                        clearModifier,
                        "Удалить все уведомления",
                        0L, 0L, null, null, 0.0f, false, 0.0f, onClear as () -> Unit, composer, 48, 4092
                    )
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Case 7 is a full-size clickable spacer with the sheet background, layered on
            // payload's modifier. This case has no skip check, so it runs fully on every call.
            7 -> {
                val modifier = (payload as Modifier).then(Modifier.fillMaxSize()).background(ThemeColors.sheetBackground, RectangleShape)
                val composer = p2 as ComposerImpl
                val scope = onAction as CoroutineScope
                // changedInstance compares the scope by identity, while changed compares the sheet
                // state. Using or runs both, so both slots are always consumed.
                val scopeChanged = composer.changedInstance(scope)
                val sheetState = holder as androidx.compose.material3.BottomSheetScaffoldState
                val shouldUpdate = scopeChanged or composer.changed(sheetState)
                var onClick = composer.rememberedValue()
                if (shouldUpdate || onClick == empty) {
                    // SheetLambda is built with variant 1 here; case 8 uses variant 0 with the
                    // same kind of scope and sheet state.
                    onClick = SheetLambda(scope, sheetState, 1)
                    composer.updateRememberedValue(onClick)
                }
                Spacer(composer, modifier.clickable(onClick = onClick as () -> Unit))
                return Unit
            }
            // Case 8 makes the element from g_2.d clickable with no press indication, using holder
            // as PartnerUrl. The click runs SheetLambda variant 0.
            8 -> {
                val composer = p2 as ComposerImpl
                val changed = p3 as Int
                if (composer.shouldExecute((changed and 17) != 16, changed and 1)) {
                    val remembered = composer.rememberedValue()
                    // The interaction source is taken from the slot when one is stored there,
                    // otherwise from Interactions.rememberSource. Either way it is read before the
                    // click callback's slot.
                    val interactionSource = (if (remembered == empty) Interactions.rememberSource(composer) else remembered) as androidx.compose.foundation.interaction.MutableInteractionSource
                    val modifier = Modifier
                    val scope = payload as CoroutineScope
                    val scopeChanged = composer.changedInstance(scope)
                    // The roles are swapped compared with case 7: here payload is the scope and
                    // onAction the sheet state.
                    val sheetState = onAction as androidx.compose.material3.BottomSheetScaffoldState
                    val shouldUpdate = scopeChanged or composer.changed(sheetState)
                    var onClick = composer.rememberedValue()
                    if (shouldUpdate || onClick == empty) {
                        onClick = SheetLambda(scope, sheetState, 0)
                        composer.updateRememberedValue(onClick)
                    }
                    g_2.d(
                        modifier.clickable(interactionSource = interactionSource, indication = null, onClick = onClick as () -> Unit),
                        holder as PartnerUrl,
                        composer,
                        0
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Cases 9 to 11 delegate to helper methods that use the same p1, p2, p3 contract.
            9 -> return renderDetails(p1, p2, p3)
            10 -> return renderSheetContent(p1, p2, p3)
            11 -> return renderResultContent(p1, p2, p3)
            else -> {
                // Any other caseId renders a catalog: a loader, an error view or an item list,
                // chosen from payload as CatalogState. holder is the item list and onAction the
                // handler.
                val paddingValues = p1 as PaddingValues
                val composer = p2 as ComposerImpl
                var changed = p3 as Int
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.changed(paddingValues)) 4 else 2)
                }
                if (composer.shouldExecute((changed and 19) != 18, changed and 1)) {
                    val bottomInset = dimensionResource(composer, 2131165270)
                    val horizontal = 16f
                    // Padding adds 16 on each horizontal side, 18, and the dimension resource
                    // bottomInset to the scaffold padding.
                    val padding = Components.fullExtraPadding(paddingValues, horizontal, 18f, horizontal, bottomInset)
                    val state = payload as CatalogState
                    // isLoading is checked before isError, so a state flagged both ways shows the
                    // loader.
                    if (state.isLoading) {
                        composer.startReplaceGroup(37443503)
                        CatalogViews.Loading(padding, composer, 0)
                        composer.endReplaceGroup()
                    } else {
                        val isError = state.isError
                        val handler = onAction as (Any?) -> Unit
                        // Each of the three outcomes has its own replace group key, so switching
                        // between them does not reuse another branch's slots.
                        if (isError) {
                            composer.startReplaceGroup(37592520)
                            CatalogViews.Error(state, padding, handler, composer, 0)
                            composer.endReplaceGroup()
                        } else {
                            composer.startReplaceGroup(37802917)
                            // The item list receives the current selection from the state together
                            // with the list taken from holder.
                            CatalogViews.Items(holder as List<*>, handler, padding, state.selection, composer, 0)
                            composer.endReplaceGroup()
                        }
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
