/*
 * Composable bodies for two modal bottom sheets, one lazy sheet item and two image states, chosen
 * by kind. The filter-sheet constructor always sets kind 1; the general constructor takes the kind
 * and three captured values from the caller. Each body casts those captures and its own arguments
 * to the types its kind expects. The two sheet kinds build a UiComponent tree and pass it, with
 * the captured content lambda, to BottomSheetRenderer.ModalBottomSheetScreen. Each body runs only
 * when shouldExecute allows it and otherwise calls skipToGroupEnd.
 */
package app.ui.sheets

import android.content.res.Resources
import androidx.compose.foundation.lazy.LazyItemScope
import app.designsystem.ComponentDefinition
import app.designsystem.DimensHolder
import app.marker.PurchaseOptionDocumentsState
import app.push.ButtonClickHandler
import app.text2.ButtonUiConfig
import app.ui.document.DocumentCellModel
import app.ui.search.ConfigurableSearchComponent
import app.ui.search.SearchFieldStyle
import app.util.SearchClicked
import productcard.params.ToggleShopSelection
import app.wishlist.model.FilterStore
import app.navigation.actions.ButtonClickAction
import buttonstyle.ButtonStyle
import cards.Card
import carousel.CarouselComponent
import carousel.CarouselItem
import coil.compose.AsyncImagePainter
import components.UiComponent
import events.SendEvent
import filters.FilterBottomSheet
import footer.FooterItem
import itemclicks.ItemClickAction
import layoutspec.FillDimension
import layoutspec.FixedDimension
import layoutspec.LayoutDefaults
import layoutspec.LayoutSpec
import layoutspec.SizeSpec
import layoutspec.WrapDimension
import padding.Paddings
import renderer.BottomSheetRenderer
import rowactions.DocumentRowClick
import rowactions.SecondaryRowClick
import sheetitems.ButtonItem
import sheetitems.IconButtonItem
import sheetitems.ImageItem
import sheetitems.SheetItem
import app.selvirex.SubtitleItem
import app.selvirex.TitleItem
import stateful.StatefulContent
import styledtext.StyledText
import text.TextComponent
import textstyle.TextStyleConfig
import theme.AppTheme
import theme.AppTypography
import theme.ThemeLocals
import wishlist.event.FilterBottomSheetData
import androidx.compose.runtime.Updater
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.Alignment
import androidx.compose.ui.materializeModifier
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.em
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.res.painterResource

/**
 * Composable content lambdas for several sheets and images; [kind] selects which body runs.
 */
@Suppress("UNCHECKED_CAST")
class SheetContentLambda : Function4<Any?, Any?, Any?, Any?, Any?> {
    /**
     * 0 is the purchase-option documents sheet, 1 the store filter sheet, 2 one item of a lazy
     * sheet list, 3 a loaded image, and any other value the image error fallback.
     */
    val kind: Int

    /**
     * The meaning depends on kind. secondCapture holds Resources (0), FilterBottomSheetData (1),
     * ButtonClickHandler (2), Alignment (3) or Modifier (other). thirdCapture holds
     * PurchaseOptionDocumentsState (0), the query String (1), the dismiss Function0 (2),
     * ContentScale (3) or Alignment (other). firstCapture holds the sheet content lambda (0, 1),
     * an ImmutableList of SheetItem (2), a Modifier (3) or a nullable drawable Int (other).
     */
    val secondCapture: Any?

    val thirdCapture: Any?

    val firstCapture: Any?

    constructor(filterData: FilterBottomSheetData, title: String, content: Function2<Composer, Int, Unit>) {
        // Kind 1 reads the filter data from second, the text from third and the content from
        // first, so the constructor stores them in those slots. The title argument becomes the
        // search field's query.
        kind = 1
        secondCapture = filterData
        thirdCapture = title
        firstCapture = content
    }

    /**
     * The arguments are a receiver scope, a second value, the Composer and the changed flags. Each
     * branch casts all of them, so passing the wrong types for the kind throws ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        when (kind) {
            0 -> {
                p1 as androidx.compose.foundation.layout.ColumnScope
                p2 as Function0<*>
                val composer = p3 as Composer
                val changed = p4 as Int
                // skipCheck is false only when bit 0x80 is set and bit 1 is clear. For example,
                // changed = 128 gives 128 and 0x81 = 128, so shouldExecute may skip; changed = 0
                // or 129 makes skipCheck true.
                val skipCheck = (changed and 0x81) != 128
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(skipCheck, changed and 1)) {
                    val rowPadding = Paddings(16, 12, 16, 12)
                    // The order of adds sets the order on screen: heading text, then the document
                    // row, then the secondary row.
                    val components = buildList<UiComponent> {
                        val resources = secondCapture as Resources
                        val title: String = resources.getString(2132017753)
                        val fontSize = 20.sp
                        val fontWeight = FontWeight.Medium
                        val lineHeightStyle = androidx.compose.ui.text.style.LineHeightStyle(androidx.compose.ui.text.style.LineHeightStyle.Alignment.Center, androidx.compose.ui.text.style.LineHeightStyle.Trim.None)
                        val letterSpacing = 0.01.em
                        val lineHeight = 28.sp
                        val titleStyle = androidx.compose.ui.text.TextStyle(fontSize = fontSize, fontWeight = fontWeight, letterSpacing = letterSpacing, lineHeight = lineHeight, lineHeightStyle = lineHeightStyle)
                        val titleStyleConfig = TextStyleConfig(titleStyle)
                        val titlePadding = Paddings(16, 0, 16, 12, 2)
                        add(TextComponent(title, null, titleStyleConfig, null, 0, null, titlePadding, null, null, 1978))
                        val documentTitle: String = resources.getString(2132017750)
                        val documentSubtitle = resources.getString(2132017751)
                        val documentClick = DocumentRowClick
                        val documentCell = DocumentCellModel(2131231341, documentTitle, documentSubtitle, documentClick)
                        // Only the document row reflects the payload: its loading flag and whether
                        // coreException is set. SheetCallbacks kinds 2 and above produce payloads
                        // with isLoading true or false and a null error.
                        val payload = (thirdCapture as PurchaseOptionDocumentsState).optionDocumentContentPayload
                        val hasError = payload.coreException != null
                        add(FooterItem.create(documentCell, payload.isLoading, hasError, rowPadding))
                        val secondaryTitle: String = resources.getString(2132017752)
                        val secondaryClick = SecondaryRowClick
                        // The secondary row is always built as not loading and without error,
                        // whatever the payload holds.
                        add(FooterItem.create(DocumentCellModel(2131231371, secondaryTitle, null, secondaryClick), false,
                                false, rowPadding))
                    }
                    val spacing = DimensHolder(0)
                    // The content lambda in firstCapture goes to the renderer as is; the component
                    // list is wrapped with zero spacing.
                    BottomSheetRenderer.ModalBottomSheetScreen(
                            ComponentDefinition(components, spacing, null, null, null, null, null, null, null, 508), null,
                            null, firstCapture as Function2<Composer, Int, Unit>, composerImpl, 0, 3)
                } else {
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }
            1 -> {
                p1 as androidx.compose.foundation.layout.BoxScope
                p2 as Function0<*>
                val composer = p3 as Composer
                val changed = p4 as Int
                val skipCheck = (changed and 0x81) != 128
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(skipCheck, changed and 1)) {
                    val sheetLayout = LayoutDefaults.defaultLayout
                    val filterData = secondCapture as FilterBottomSheetData
                    // Each store becomes one card of fixed size 280 by 80. The card holds three
                    // variants of its tag (default, disabled, highlighted), all built with the
                    // same selected flag. The index is ignored, so the card order follows
                    // filterData.items. An empty items list gives an empty carousel.
                    val storeItems = filterData.items.mapIndexed { _, store: FilterStore ->
                        val id = store.id
                        // Selection is membership of the store's id in selectedIds; ids in
                        // selectedIds that match no store have no effect here.
                        val selected = filterData.selectedIds.contains(id)
                        val defaultTag = FilterBottomSheet.createFilterTag(store, selected, ButtonStyle.DEFAULT)
                        val highlightedTag = FilterBottomSheet.createFilterTag(store, selected, ButtonStyle.HIGHLIGHTED)
                        val disabledTag = FilterBottomSheet.createFilterTag(store, selected, ButtonStyle.DISABLED)
                        val states = StatefulContent(defaultTag, disabledTag, highlightedTag)
                        val size = SizeSpec(FixedDimension(280), FixedDimension(80))
                        val storeId = store.id
                        val toggle = ToggleShopSelection(storeId)
                        // A tap on a card sends ToggleShopSelection with the store's id.
                        // SearchClicked below is sent the same way from the search field.
                        val actions = setOf(SendEvent(toggle))
                        val card = Card(states, false, null, null, size, actions, null, 414)
                        CarouselItem(card)
                    }
                    val carousel = CarouselComponent(storeItems, 0.0f, null, null, null, null, 510)
                    val searchLayout = LayoutSpec(FillDimension, WrapDimension, null, null, null, null, 60)
                    val searchPadding = Paddings(16, 12, 16, 12)
                    val searchStyle = SearchFieldStyle.BOTTOM_SHEET
                    val searchClick = SearchClicked
                    val searchActions = setOf(SendEvent(searchClick))
                    // The query is the string given as title to the filter-sheet constructor; this
                    // cast fails if the general constructor stored something else.
                    val query = thirdCapture as String
                    val searchComponents = listOf(ConfigurableSearchComponent(query, true, searchStyle, null,
                            searchActions, 642))
                    val spacing = DimensHolder(0)
                    // The carousel comes first in the list, above the padded search group. The
                    // outer definition uses the default layout.
                    val sheetComponents = listOf<UiComponent>(carousel,
                            ComponentDefinition(searchComponents, spacing, null, searchLayout, null, searchPadding, null,
                                    null, null, 468))
                    BottomSheetRenderer.ModalBottomSheetScreen(
                            ComponentDefinition(sheetComponents, null, null, sheetLayout, null, null, null, null, null,
                                    502), null, null, firstCapture as Function2<Composer, Int, Unit>, composerImpl, 0, 3)
                } else {
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }
            2 -> {
                p1 as LazyItemScope
                val index = p2 as Int
                val composer = p3 as Composer
                var changed = p4 as Int
                // If the caller left bits 0x30 unset, the index is compared with the remembered
                // one: a changed index adds 32, an unchanged one adds 16. Then skipCheck is false
                // only when bits 128 and 16 are set and bit 1 is clear. For example, 128 with an
                // unchanged index gives 144, which allows a skip; with a changed index it gives
                // 160, masked to 128, so the body runs.
                if ((changed and 0x30) == 0) {
                    changed = changed or if ((composer as ComposerImpl).changed(index)) 32 else 16
                }
                val skipCheck = (changed and 0x91) != 144
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(skipCheck, changed and 1)) {
                    // The index must be within the list, or get throws. Each item type below opens
                    // a replace group with its own key, so a different type at the same index gets
                    // a separate group.
                    val item = (firstCapture as kotlinx.collections.immutable.ImmutableList<*>).get(index) as SheetItem
                    val isIconButton = item is IconButtonItem
                    // rememberedValue returns Composer.Empty while nothing is stored yet. The
                    // click branches compare against it to build their lambda on the first pass.
                    val empty: Any = Composer.Empty
                    val modifier: Modifier.Companion = Modifier
                    val dismiss = thirdCapture as Function0<Unit>
                    // The icon button is laid out in a full-width Box built directly on the
                    // composer, with the icon aligned to the end.
                    if (isIconButton) {
                        composerImpl.startReplaceGroup(1250770247)
                        val fillMaxSize: Modifier = Modifier.fillMaxWidth()
                        val measurePolicy: androidx.compose.ui.layout.MeasurePolicy = maybeCachedBoxMeasurePolicy(Alignment.CenterEnd, false)
                        val compositeKeyHash = composerImpl.compoundKeyHash
                        val localMap: CompositionLocalMap = composerImpl.currentCompositionLocalMap
                        val materialized = materializeModifier(composerImpl, fillMaxSize)
                        val constructor = ComposeUiNode.Constructor
                        // A node is created while inserting and reused otherwise. Measure policy,
                        // resolved locals and modifier are then written through Updater, which
                        // applies each value on insert or when it differs.
                        composerImpl.startReusableNode()
                        if (composerImpl.inserting) {
                            composerImpl.createNode(constructor)
                        } else {
                            composerImpl.useNode()
                        }
                        Updater<ComposeUiNode>(composerImpl).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                        Updater<ComposeUiNode>(composerImpl).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                        val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                        // The call below runs only while inserting or when the remembered value
                        // differs from the current compoundKeyHash.
                        if (composerImpl.inserting || composerImpl.rememberedValue() != compositeKeyHash) {
                            A.n.v(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                        }
                        Updater<ComposeUiNode>(composerImpl).set(materialized, ComposeUiNode.SetModifier)
                        // Padding and size both come from the theme's medium dimensions, looked up
                        // through the current composer.
                        val iconModifier = nq.r_2.g(modifier.padding(AppTheme.dimens(composerImpl).spacing.medium).size(AppTheme.dimens(composerImpl).size.medium), CircleShape)
                        val iconItem = item as IconButtonItem
                        val button: ButtonUiConfig = iconItem.button
                        val rectangle: yk.h_2 = RectangleShape
                        val background = iconModifier.background(button.backgroundColor, rectangle)
                        // The click lambda is remembered. A new ItemClickAction holding the item
                        // and dismiss is built only when either of them changed or the slot is
                        // still empty, so recompositions otherwise keep the same instance.
                        val inputsChanged = composerImpl.changed(item) or composerImpl.changed(dismiss)
                        var onClick = composerImpl.rememberedValue()
                        if (inputsChanged || onClick === empty) {
                            val clickedItem = item as IconButtonItem
                            onClick = ItemClickAction(11, clickedItem, dismiss)
                            composerImpl.updateRememberedValue(onClick)
                        }
                        val clickable = background.clickable(onClick = onClick as Function0<Unit>)
                        val iconPainter: androidx.compose.ui.graphics.painter.Painter = painterResource(2131231104, composerImpl, 0)
                        val tint = iconItem.button.contentColor
                        // The icon is tinted with the button's contentColor, while its background
                        // uses backgroundColor.
                        Xq.d_2.a(iconPainter, null, clickable, null, null, 0.0f, androidx.compose.ui.graphics.BlendModeColorFilter(tint, 5), composerImpl, 48,
                                56)
                        composerImpl.endNode()
                        composerImpl.endReplaceGroup()
                    } else if (item is ImageItem) {
                        composerImpl.startReplaceGroup(1251901716)
                        // The image is centred in a full-width box with small top padding and
                        // drawn at size 80 from the item's image url.
                        val boxModifier = Modifier.fillMaxWidth().padding(top = AppTheme.dimens(composerImpl).spacing.small)
                        val measurePolicy: androidx.compose.ui.layout.MeasurePolicy = maybeCachedBoxMeasurePolicy(Alignment.Center, false)
                        val compositeKeyHash = composerImpl.compoundKeyHash
                        val localMap: CompositionLocalMap = composerImpl.currentCompositionLocalMap
                        val materialized = materializeModifier(composerImpl, boxModifier)
                        val constructor = ComposeUiNode.Constructor
                        composerImpl.startReusableNode()
                        if (composerImpl.inserting) {
                            composerImpl.createNode(constructor)
                        } else {
                            composerImpl.useNode()
                        }
                        Updater<ComposeUiNode>(composerImpl).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                        Updater<ComposeUiNode>(composerImpl).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                        val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                        if (composerImpl.inserting || composerImpl.rememberedValue() != compositeKeyHash) {
                            A.n.v(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                        }
                        Updater<ComposeUiNode>(composerImpl).set(materialized, ComposeUiNode.SetModifier)
                        // The image call sits in its own inner replace group, which closes before
                        // the box node ends.
                        composerImpl.startReplaceGroup(-1897563339)
                        val imageModifier = modifier.size(80)
                        val imageItem = item as ImageItem
                        nq.r_2.a(null, imageModifier, null, imageModifier, imageItem.image.url, null, null, null,
                                composerImpl, 0, 1509)
                        composerImpl.endReplaceGroup()
                        composerImpl.endNode()
                        composerImpl.endReplaceGroup()
                    } else if (item is TitleItem) {
                        composerImpl.startReplaceGroup(1252709855)
                        val fillMaxSize: Modifier = Modifier.fillMaxWidth()
                        // Titles and subtitles differ only in top padding (large versus medium)
                        // and typography (heading versus body); both are centred with medium
                        // padding at the start and end.
                        val topPadding = AppTheme.dimens(composerImpl).spacing.large
                        val textModifier = fillMaxSize.padding(start = AppTheme.dimens(composerImpl).spacing.medium, top = topPadding, end = AppTheme.dimens(composerImpl).spacing.medium)
                        StyledText.render((item as TitleItem).text, textModifier, 0L,
                                (composerImpl.consume(ThemeLocals.LocalTypography) as AppTypography).heading, TextAlign.Center, 0L, 0L,
                                0L, 0, false, 0, 0, composerImpl, 0, 0, 524260)
                        composerImpl.endReplaceGroup()
                    } else if (item is SubtitleItem) {
                        composerImpl.startReplaceGroup(1253387267)
                        val fillMaxSize: Modifier = Modifier.fillMaxWidth()
                        val topPadding = AppTheme.dimens(composerImpl).spacing.medium
                        val textModifier = fillMaxSize.padding(start = AppTheme.dimens(composerImpl).spacing.medium, top = topPadding, end = AppTheme.dimens(composerImpl).spacing.medium)
                        StyledText.render((item as SubtitleItem).text, textModifier, 0L,
                                (composerImpl.consume(ThemeLocals.LocalTypography) as AppTypography).body, TextAlign.Center, 0L, 0L, 0L,
                                0, false, 0, 0, composerImpl, 0, 0, 524260)
                        composerImpl.endReplaceGroup()
                    } else {
                        // ButtonItem is the last accepted type, so any other SheetItem subtype
                        // ends in the throw below.
                        if (item !is ButtonItem) {
                            throw J1.a_2.f(composerImpl, -236747665, false)
                        }
                        val verticalPadding = t1.q.a(composerImpl, 1254065144, composerImpl).extraLarge
                        // Horizontal padding is the theme's medium spacing and vertical padding is
                        // the extraLarge value read just above.
                        val buttonModifier = modifier.padding(AppTheme.dimens(composerImpl).spacing.medium, verticalPadding)
                        val button: ButtonUiConfig = (item as ButtonItem).button
                        val itemChanged = composerImpl.changed(item)
                        val clickHandler = secondCapture as ButtonClickHandler
                        // The handler is compared by instance, and the item and dismiss with
                        // changed. If any of them differs, a new ButtonClickAction is built
                        // holding all three.
                        val inputsChanged = itemChanged or composerImpl.changedInstance(clickHandler) or composerImpl.changed(dismiss)
                        var onClick = composerImpl.rememberedValue()
                        if (inputsChanged || onClick === empty) {
                            val clickedItem = item as ButtonItem
                            onClick = ButtonClickAction(clickedItem, clickHandler, dismiss, 10)
                            composerImpl.updateRememberedValue(onClick)
                        }
                        nq.g_2.d(button, buttonModifier, null, 0.0f, false, 0.0f, 0.0f, null,
                                onClick as Function0<Unit>, composerImpl, 0, 508)
                        composerImpl.endReplaceGroup()
                    }
                } else {
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }
            3 -> {
                p1 as O5.s_2
                val success = p2 as AsyncImagePainter.State.Success
                val composer = p3 as Composer
                var changed = p4 as Int
                if ((changed and 0x30) == 0) {
                    // Bit 0x40 chooses the comparison: when it is clear, success is compared with
                    // changed; when it is set, with changedInstance. Either way a difference adds
                    // 32 and no difference adds 16.
                    changed = changed or if (if ((changed and 0x40) == 0) (composer as ComposerImpl).changed(success)
                            else (composer as ComposerImpl).changedInstance(success)) 32 else 16
                }
                val skipCheck = (changed and 0x91) != 144
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(skipCheck, changed and 1)) {
                    // This replace group is opened and closed with nothing inside, before the
                    // image is drawn outside it.
                    composerImpl.startReplaceGroup(-2109367643)
                    composerImpl.endReplaceGroup()
                    // Modifier, Alignment and ContentScale come from the first, second and third
                    // captures, so this kind must be built with the general constructor in that
                    // order.
                    Xq.d_2.a(success.a(), null, firstCapture as Modifier, secondCapture as Alignment,
                            thirdCapture as androidx.compose.ui.layout.ContentScale, 0.0f, null, composerImpl, 48, 96)
                } else {
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                p1 as O5.s_2
                p2 as AsyncImagePainter.State.Error
                val composer = p3 as Composer
                val changed = p4 as Int
                // The error state is never compared here, so skipping depends only on the incoming
                // flags: for example, 128 may skip.
                val skipCheck = (changed and 0x81) != 128
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(skipCheck, changed and 1)) {
                    // Falls back to a default drawable when no error image was given
                    val errorDrawable = firstCapture as Int?
                    Xq.d_2.a(painterResource(errorDrawable ?: 2131231197, composerImpl, 0), null,
                            secondCapture as Modifier, thirdCapture as Alignment, null, 0.0f, null, composerImpl, 48, 112)
                } else {
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }
        }
    }

    /**
     * Stores the captures as given with the caller's kind. The caller must match the capture types
     * to that kind, or invoke fails with ClassCastException on first use.
     */
    constructor(first: Any?, second: Any?, third: Any?, kind: Int) {
        this.kind = kind
        firstCapture = first
        secondCapture = second
        thirdCapture = third
    }
}
