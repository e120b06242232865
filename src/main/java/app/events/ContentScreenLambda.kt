/*
 * Renders the bodies of several Compose screens from a single function object. These are a brand
 * page, two product-card layouts, a tariff offer, a store list, store details, a catalog, an
 * SMS-code login screen with its nested content, and a personal-data edit form. Each constructor
 * stores a kind number and up to five untyped slots, and invoke casts those slots back according
 * to kind, so each constructor's argument order must match the casts in its branch. Most branches
 * take padding, composer and change bits from a scaffold, turn screen state into a Component tree,
 * often through a ContentItemMapper, and pass it to ComponentRenderer with onEvent. Kind 7 instead
 * receives a ScreenState and builds a kind-8 instance that shares its remembered states.
 */
package app.events

import about.InfoWidgetContentItem
import actions.Action
import actions.ClickAction
import android.content.Context
import android.content.res.Resources
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import app.ui.banner.ActionBanner
import brand.BrandContent
import brand.BrandError
import brand.BrandLoading
import brand.BrandScreenState
import brandui.UiHelpers
import brandwidgets.BrandHeaderContentItem
import buttons.PrimaryButton
import buttons.SecondaryButton
import callbacks.HandlerLambda
import catalog.CatalogContent
import catalog.CatalogError
import catalog.CatalogLoading
import catalog.CatalogState
import catalogpayload.CatalogHeaderPayload
import catalogwidgets.CatalogHeaderContentItem
import codeinput.CodeChangedLambda
import colors.ColorTokens
import column.ColumnAlignment
import column.ColumnComponent
import column.ColumnSpacing
import common.NotificationHost
import common.StoreFooterItems
import common.TextLambda
import component.Component
import dialogs.DialogHost
import editdata.EditDataUiState
import editdataerrors.EditDataErrors
import editdataevents.BirthDateChanged
import editdataevents.BirthDateFocusChanged
import editdataevents.EmailChanged
import editdataevents.EmailFocusChanged
import editdataevents.FirstNameChanged
import editdataevents.FirstNameFocusChanged
import editdataevents.KeyboardDone
import editdataevents.LastNameChanged
import editdataevents.LastNameFocusChanged
import editdataevents.MiddleNameChanged
import editdataevents.MiddleNameFocusChanged
import errormapping.ErrorMappers
import factories.ComponentFactory
import fieldactions.FocusChangedAction
import fieldactions.ImeAction
import fieldactions.InputType
import fieldactions.KeyboardOptionsModel
import fieldactions.ValueChangedAction
import footer.FooterProvider
import footer.ToastState
import forms.FormComponents
import gallery.GalleryPayload
import app.events4.GalleryV2Payload
import gallery.ProductPayload
import image.ImageComponent
import insets.FooterItem
import list.ComponentItem
import list.ListComponent
import listbehavior.ListBehavior
import app.login.LoginScreenViewModel
import login.LoginSmsData
import login.ViewModelLambda
import loginsms.LoginSmsEvents
import loginsms.LoginSmsScreen
import loginsms.NavigateBackLambda
import loginsms.SmsInputState
import loginsmsui.LoginSmsContentLambda
import mapper.ContentItemMapper
import notification.NotificationModel
import paddings.PaddingExtensions
import app.content.ProductAboutWidgetContentItem
import app.content.ProductAttributesProductsWidgetContentItem
import app.content.ProductBasicProductsWidgetContentItem
import app.content.ProductBasicProductsWidgetV2ContentItem
import app.content.ProductBrandProductsWidgetContentItem
import app.content.ProductButtonProductsWidgetContentItem
import app.content.ProductDisclaimerWidgetContentItem
import app.content.ProductInformationProductsWidgetV2ContentItem
import product.ProductInstallmentWidgetV2ContentItem
import app.content.ProductMediaProductsWidgetContentItem
import app.content.ProductMediaProductsWidgetV2ContentItem
import app.content.ProductPriceProductsWidgetContentItem
import app.content.ProductPriceProductsWidgetV2ContentItem
import app.content.ProductRecomProductsHorizontV2ContentItem
import app.content.ProductRecomProductsHorizontWidgetContentItem
import app.content.ProductSellerProductsWidgetContentItem
import app.content.ProductShopProductsWidgetContentItem
import events2.ProductCardState
import events2.ProductCardStateV2
import productinfo.ProductInfoSheet
import productpadding.ProductPaddingsProvider
import productpadding.ProductV2PaddingsProvider
import render.ComponentRenderer
import resources.ScreenHelpers
import scaffold.LoginScaffold
import screenstate.Failed
import screenstate.Loaded
import app.state2.Loading
import screenstate.ScreenState
import selectors.SelectorComponents
import app.style.ComponentShapes
import shape.FixedSize
import shape.ShapeWidth
import sheet.CardSheet
import sheets.BottomSheetHost
import sheets.EditDataDialogs
import spacing.Paddings
import storedetails.DetailedStoreContent
import storedetails.DetailedStoreError
import storedetails.DetailedStoreLoading
import storecontent.DetailedStoreState
import storedetailspadding.DetailedStorePaddingsProvider
import storedetailspadding.StoreInfoPayload
import stores.Content
import stores.InitialError
import stores.StoresInitial
import stores.StoresLoading
import stores.StoresState
import app.widget.content2.BannerStoresWidgetContentItem
import app.widget.content2.ProductSetOfProductsWidgetContentItem
import storewidgets.StoreAddressWidgetContentItem
import storewidgets.StoreBannerWidgetContentItem
import app.widget.content2.StoreInformationStoresWidgetContentItem
import storewidgets.StoresListWidgetContentItem
import tariff.TariffScreenContent
import tariffevents.ConnectClicked
import tariffevents.LaterClicked
import tariffstate.ActiveTariff
import tariffstate.NoTariff
import tariffstate.TariffData
import tariffstate.TariffState
import tariffui.TariffComponentFactory
import text.TextComponent
import text.TextKind
import textstyle.TextStyleOverride
import theme.AppColors
import theme.ThemeLocals
import timber.log.Timber
import widgets.StoreSheets
import widgets.TextStyles
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.dimensionResource

/**
 * Composable content of several screens; [kind] selects which one is rendered.
 */
@Suppress("UNCHECKED_CAST")
class ContentScreenLambda private constructor(
    val kind: Int,
    val source: Any?,
    val onEvent: (Any?, Any?) -> Unit,
    val callback: Any?,
    val extra: Any?,
    val provider: Any?,
) : (Any?, Any?, Any?) -> Unit {

    /**
     * Store-list screen, kind 4. The state becomes source and the mapper becomes callback.
     * paddingsProvider lands in extra and onAction in provider; branch 4 casts provider back to
     * (Any?) -> Unit for its dismiss handlers and never reads extra.
     */
    constructor(
        state: StoresState,
        onEvent: (Any?, Any?) -> Unit,
        mapper: ContentItemMapper,
        paddingsProvider: Any?,
        onAction: (Any?) -> Unit,
    ) : this(4, state, onEvent, mapper, paddingsProvider, onAction)

    /**
     * Edit-data form. Kind 9 matches no numbered branch, so invoke falls through to the else
     * branch. That branch reads the errors from callback, the resources from extra and the dialog
     * handler from provider.
     */
    constructor(
        state: EditDataUiState,
        errors: EditDataErrors,
        resources: Resources,
        onEvent: (Any?, Any?) -> Unit,
        onAction: (Any?) -> Unit,
    ) : this(9, state, onEvent, errors, resources, onAction)

    /**
     * Login SMS screen, kind 7. The events go to source and the view model to provider. The state,
     * stored in callback, and onBack, stored in extra, are passed straight to
     * LoginSmsScreen.SmsInputContent in the Loaded case.
     */
    constructor(
        events: LoginSmsEvents,
        viewModel: LoginScreenViewModel,
        state: MutableState<*>,
        onBack: () -> Unit,
        onEvent: (Any?, Any?) -> Unit,
    ) : this(7, events, onEvent, state, onBack, viewModel)

    /**
     * General form used for the other kinds, including the kind-8 instance built inside branch 7.
     * Its parameter order differs from the primary constructor: provider is third here but last
     * there, so swapping arguments changes what each branch casts. Example:
     * ContentScreenLambda(onEvent, viewModel, codeText, codes, hasError, 8) stores viewModel in
     * source, codeText in provider, codes in callback and hasError in extra, which is exactly what
     * branch 8 reads.
     */
    constructor(
        onEvent: (Any?, Any?) -> Unit,
        source: Any?,
        provider: Any?,
        callback: Any?,
        extra: Any?,
        kind: Int,
    ) : this(kind, source, onEvent, callback, extra, provider)

    /**
     * Dispatches on kind. v1 is the first lambda argument (the padding, or the ScreenState for
     * kind 7), v2 is the Composer and v3 holds the change bits. An argument of the wrong type
     * fails at its cast with ClassCastException instead of being ignored.
     */
    override fun invoke(v1: Any?, v2: Any?, v3: Any?) {
        when (kind) {
            7 -> {
                // Unlike the padding branches, this branch never reads the bits in v3 and never
                // skips, so its body runs on every invocation.
                val state = v1 as ScreenState
                val composer = v2 as Composer
                v3 as Int
                if (state is Loading) {
                    // Each state branch opens its own replace group with a distinct key. This
                    // keeps the remembered slots of the Loaded layout from being matched against
                    // the Loading or Failed layout when the state switches.
                    composer.startReplaceGroup(2127730875)
                    ComponentRenderer.Render(ActionBanner(null, ColorTokens.accent, 7), null, null, null, composer, 0, 7)
                    composer.endReplaceGroup()
                } else if (state is Loaded) {
                    composer.startReplaceGroup(1535328169)
                    // Three remembered states are read in a fixed order: the code text, an error
                    // flag and a list of codes. The Composer hands out slots in sequence, so
                    // inserting or reordering a remembered value here shifts every later slot.
                    // Composer.Empty marks the first composition, when the initial value is
                    // created and stored.
                    var textState = composer.rememberedValue()
                    if (textState === Composer.Empty) {
                        textState = mutableStateOf(TextFieldValue(""))
                        composer.updateRememberedValue(textState)
                    }
                    val codeText = textState as MutableState<TextFieldValue>
                    var errorState = composer.rememberedValue()
                    if (errorState === Composer.Empty) {
                        errorState = mutableStateOf(false)
                        composer.updateRememberedValue(errorState)
                    }
                    val hasError = errorState as MutableState<Boolean>
                    var listState = composer.rememberedValue()
                    if (listState === Composer.Empty) {
                        listState = mutableStateOf(emptyList<Any?>())
                        composer.updateRememberedValue(listState)
                    }
                    val codes = listState as MutableState<List<Any?>>
                    // The same three state instances go to the effects here and later to the
                    // code-change callback and the kind-8 content, so all of them read and write
                    // shared values.
                    LoginSmsScreen.SmsInputEffects(codeText, hasError, codes, source as LoginSmsEvents, composer, 438)
                    val viewModel = provider as LoginScreenViewModel
                    // smsState shows SmsInputState(null, false) until the flow emits. Reading
                    // .value during composition makes this group recompose when a new value
                    // arrives.
                    val inputState = viewModel.smsState.collectAsState(SmsInputState(null, false), null, composer, 48, 2).value
                    val toastText = stringResource(composer, 2132017366)
                    val secondary = (composer.consume(ThemeLocals.LocalColors) as AppColors).secondary
                    val primary = (composer.consume(ThemeLocals.LocalColors) as AppColors).primary
                    // The default toast uses a string resource and the theme's primary and
                    // secondary colors, both read from ThemeLocals.LocalColors. It shows until
                    // toastState emits.
                    val initialToast = ToastState(toastText, primary, secondary, 113)
                    val toast = viewModel.toastState.collectAsState(initialToast, null, composer, 0, 2).value
                    // changedInstance compares by identity and records the view model in its own
                    // slot. When a different view model instance arrives, the cached resend
                    // callback is rebuilt so it does not keep calling the old instance.
                    val resendInvalid = composer.changedInstance(viewModel)
                    var onResend = composer.rememberedValue()
                    if (resendInvalid || onResend === Composer.Empty) {
                        onResend = ViewModelLambda(viewModel, 3)
                        composer.updateRememberedValue(onResend)
                    }
                    // This check is separate because every changed or changedInstance call
                    // consumes its own slot. Reusing resendInvalid and dropping this call would
                    // shift all later slots.
                    val codeInvalid = composer.changedInstance(viewModel)
                    var onCodeChanged = composer.rememberedValue()
                    if (codeInvalid || onCodeChanged === Composer.Empty) {
                        // The code-change callback captures codes and hasError, so it writes to
                        // the same states that the effects and the kind-8 content read.
                        onCodeChanged = CodeChangedLambda(viewModel, codes, hasError)
                        composer.updateRememberedValue(onCodeChanged)
                    }
                    LoginSmsScreen.SmsInputContent(
                        inputState, toast, callback as MutableState<*>, extra as () -> Unit,
                        onResend as () -> Unit, onCodeChanged as (Any?) -> Unit, codeText, onEvent, composer, 1572864, 0
                    )
                    // The nested content is a kind-8 instance wrapped in a remembered composable
                    // lambda under a fixed key. It is handed on, together with viewModel.errors,
                    // to the next call.
                    val content = rememberComposableLambda(
                        1622484500, true, ContentScreenLambda(onEvent, viewModel, codeText, codes, hasError, 8), composer
                    )
                    io.sentry.config.a_2.h(viewModel.errors, null, content, composer, 432)
                    composer.endReplaceGroup()
                } else if (state is Failed) {
                    composer.startReplaceGroup(1539416976)
                    // The failure is logged through Timber and mapped to an error model for
                    // FormComponents.ErrorScreen.
                    val error = state.error
                    Timber.e(error, "Cannot show LoginSmsInputScreen")
                    val errorModel = ErrorMappers.toErrorModel(error)
                    // The callback given to the error screen is remembered and rebuilt only when
                    // onEvent changes; composer.changed compares by equality.
                    val invalid = composer.changed(onEvent)
                    var onRetry = composer.rememberedValue()
                    if (invalid || onRetry === Composer.Empty) {
                        onRetry = NavigateBackLambda(onEvent, 1)
                        composer.updateRememberedValue(onRetry)
                    }
                    FormComponents.ErrorScreen(errorModel, null, onRetry as () -> Unit, composer, 8, 2)
                    composer.endReplaceGroup()
                } else {
                    // Any ScreenState other than Loading, Loaded or Failed opens and closes an
                    // empty group so the group nesting stays balanced, then throws
                    // NoWhenBranchMatchedException.
                    composer.startReplaceGroup(2127730317)
                    composer.endReplaceGroup()
                    throw NoWhenBranchMatchedException()
                }
            }
            6 -> {
                val padding = v1 as PaddingValues
                val composer = v2 as Composer
                var changed = v3 as Int
                // Change-bit handling shared by every padding branch. Bits 1 and 2 (mask 6)
                // describe the padding argument. When they are 0 the caller did not know whether
                // it changed, so composer.changed(padding) decides: 4 is set for changed, 2 for
                // unchanged.
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.changed(padding)) 4 else 2)
                }
                // The body runs unless (changed and 0x13) equals 18. Example: changed arrives as
                // 16 and the padding compares equal, so 16 or 2 = 18, which masks to 18;
                // shouldExecute then receives false and may skip. If the padding changed, 16 or 4
                // = 20, which masks to 16, and the body runs. Bit 0 is passed as the second
                // argument.
                if (composer.shouldExecute((changed and 0x13) != 18, changed and 1)) {
                    // The content padding is derived from the scaffold padding with
                    // FooterItem.copyPadding, given two zeros and a dimension resource. Kinds 0,
                    // 1, 2, 4, 5 and 6 use the same call. Kind 3 and the edit form build on the
                    // raw padding instead.
                    val contentPadding = FooterItem.copyPadding(padding, 0f, 0f, dimensionResource(composer, 2131165270), 7)
                    val size = ComponentShapes.FillWidth
                    composer.startReplaceGroup(-1510090324)
                    // The catalog state held in source has three expected content types. Each
                    // produces a list of Components that is appended to items.
                    val state = source as CatalogState
                    val items = buildList<Component> {
                        val content = state.content
                        val list: List<Component>
                        // Empty groups are still opened and closed on the content and loading
                        // paths. Every path therefore emits one group with its own key, which ties
                        // the slot layout to the content type.
                        if (content is CatalogContent) {
                            composer.startReplaceGroup(-1644451043)
                            composer.endReplaceGroup()
                            val mapper = callback as ContentItemMapper
                            val mapped = ArrayList<Component>()
                            for (contentItem in content.items) {
                                // Only header items receive a payload, built from content.header;
                                // every other item gets null. Example: a header followed by two
                                // other items gets payloads (header payload, null, null) and
                                // paddings Paddings(16, 24, 16, 0, 8), then zero padding twice.
                                val payload = if (contentItem is CatalogHeaderContentItem) CatalogHeaderPayload(content.header) else null
                                // mapper.map returns a collection that is added in full, so one
                                // content item can expand to any number of components. Their order
                                // follows content.items.
                                mapped.addAll(
                                    mapper.map(
                                        contentItem, payload,
                                        if (contentItem is CatalogHeaderContentItem) Paddings(16, 24, 16, 0, 8) else Paddings(0, 0, 0, 0)
                                    )
                                )
                            }
                            // All mapped components are wrapped as ComponentItems inside a single
                            // ListComponent with padding Paddings(0, 12, 0, 16, 5).
                            list = buildList {
                                add(ListComponent(mapped.map { ComponentItem(it) }, 0f, Paddings(0, 12, 0, 16, 5), null, null, null, 506))
                            }
                        } else if (content is CatalogLoading) {
                            composer.startReplaceGroup(916794371)
                            composer.endReplaceGroup()
                            // While loading, a single ActionBanner with default arguments takes
                            // the place of the content.
                            list = listOf(ActionBanner(null, null, 15))
                        } else {
                            // Any content type other than CatalogContent, CatalogLoading or
                            // CatalogError throws after a balanced empty group.
                            if (content !is CatalogError) {
                                composer.startReplaceGroup(916782353)
                                composer.endReplaceGroup()
                                throw NoWhenBranchMatchedException()
                            }
                            composer.startReplaceGroup(-1644051639)
                            val error = content.error
                            // Resources are read from LocalContext only on this path, inside its
                            // group, because only the error component needs them.
                            val resources = (composer.consume(LocalContext) as Context).resources
                            list = listOf(CardSheet.errorComponent(error, resources, null, 12))
                            composer.endReplaceGroup()
                        }
                        addAll(list)
                    }
                    composer.endReplaceGroup()
                    // The items go into a full-width ColumnComponent with ColumnSpacing(0), padded
                    // by contentPadding. onEvent is handed to the renderer for events raised by
                    // the rendered components.
                    ComponentRenderer.Render(
                        ColumnComponent(items, ColumnSpacing(0), null, size, null, null, null, null, null, 500),
                        Modifier.padding(contentPadding), null, onEvent, composer, 0, 2
                    )
                    // Sheets are composed after the column and only when the content has loaded.
                    // provider is the action handler, cast to (Any?) -> Unit.
                    val catalogContent = state.content as? CatalogContent
                    if (catalogContent != null) {
                        ScreenHelpers.CatalogSheets(catalogContent, provider as (Any?) -> Unit, composer, 0)
                    }
                } else {
                    // When the composer skips, skipToGroupEnd keeps the output already recorded
                    // for this group, and no state is read.
                    composer.skipToGroupEnd()
                }
            }
            5 -> {
                val padding = v1 as PaddingValues
                val composer = v2 as Composer
                var changed = v3 as Int
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.changed(padding)) 4 else 2)
                }
                if (composer.shouldExecute((changed and 0x13) != 18, changed and 1)) {
                    val contentPadding = FooterItem.copyPadding(padding, 0f, 0f, dimensionResource(composer, 2131165270), 7)
                    val size = ComponentShapes.FillWidth
                    composer.startReplaceGroup(-539615586)
                    // Store details follow the catalog structure but add per-widget paddings, an
                    // optional footer and three overlays.
                    val state = source as DetailedStoreState
                    val items = buildList<Component> {
                        val content = state.content
                        val list: List<Component>
                        if (content is DetailedStoreContent) {
                            composer.startReplaceGroup(-936777504)
                            composer.endReplaceGroup()
                            val mapper = callback as ContentItemMapper
                            val mapped = ArrayList<Component>()
                            for (contentItem in content.items) {
                                // Only the store-information widget receives a payload, built from
                                // content.storeInfo. The store-information, product-set and
                                // address widgets get DetailedStorePaddingsProvider.bottom(24),
                                // the store banner gets bottom(0) and every other widget gets zero
                                // padding. The checks run in order, so the first matching type
                                // wins.
                                val payload = if (contentItem is StoreInformationStoresWidgetContentItem) StoreInfoPayload(content.storeInfo) else null
                                mapped.addAll(
                                    mapper.map(
                                        contentItem, payload,
                                        if (contentItem is StoreInformationStoresWidgetContentItem) DetailedStorePaddingsProvider.bottom(24)
                                        else if (contentItem is ProductSetOfProductsWidgetContentItem) DetailedStorePaddingsProvider.bottom(24)
                                        else if (contentItem is StoreAddressWidgetContentItem) DetailedStorePaddingsProvider.bottom(24)
                                        else if (contentItem is StoreBannerWidgetContentItem) DetailedStorePaddingsProvider.bottom(0)
                                        else Paddings(0, 0, 0, 0)
                                    )
                                )
                            }
                            // This list carries a ListBehavior set and a different padding from
                            // the catalog list. A footer component follows the list only when
                            // content.footer is not null.
                            list = buildList {
                                add(
                                    ListComponent(
                                        mapped.map { ComponentItem(it) }, 0f, Paddings(0, 0, 0, 16, 7), null, null,
                                        setOf(ListBehavior()), 442
                                    )
                                )
                                val footer = content.footer
                                if (footer != null) {
                                    add(StoreFooterItems.component(footer))
                                }
                            }
                        } else if (content is DetailedStoreLoading) {
                            composer.startReplaceGroup(-861492327)
                            composer.endReplaceGroup()
                            list = listOf(ActionBanner(null, null, 15))
                        } else {
                            if (content !is DetailedStoreError) {
                                composer.startReplaceGroup(-861504989)
                                composer.endReplaceGroup()
                                throw NoWhenBranchMatchedException()
                            }
                            composer.startReplaceGroup(-936357485)
                            val error = content.error
                            val resources = (composer.consume(LocalContext) as Context).resources
                            list = listOf(CardSheet.errorComponent(error, resources, null, 12))
                            composer.endReplaceGroup()
                        }
                        addAll(list)
                    }
                    // The outer group closes before rendering, so the column and the overlays
                    // below sit outside it.
                    composer.endReplaceGroup()
                    ComponentRenderer.Render(
                        ColumnComponent(items, ColumnSpacing(0), null, size, null, null, null, null, null, 500),
                        Modifier.padding(contentPadding), null, onEvent, composer, 0, 2
                    )
                    // storeContent is null unless content has loaded, so all three overlays are
                    // skipped in the loading and error states.
                    val storeContent = state.content as? DetailedStoreContent
                    val onAction = provider as (Any?) -> Unit
                    val bottomSheet = storeContent?.bottomSheet
                    // Each overlay check opens a group on both of its sides, and one shared
                    // endReplaceGroup closes it. The absent case reuses one key for all three
                    // overlays, while each present overlay has its own key. Removing either start
                    // call would unbalance the groups.
                    if (bottomSheet != null) {
                        composer.startReplaceGroup(453008040)
                        // The dismiss handler wraps onAction and is rebuilt only when onAction
                        // changes. The bottom sheet and the dialog build their HandlerLambda with
                        // different first arguments, 28 and 29.
                        val invalid = composer.changed(onAction)
                        var onDismiss = composer.rememberedValue()
                        if (invalid || onDismiss === Composer.Empty) {
                            onDismiss = HandlerLambda(28, onAction)
                            composer.updateRememberedValue(onDismiss)
                        }
                        BottomSheetHost.Show(null, onDismiss as () -> Unit, bottomSheet, composer, 0)
                    } else {
                        composer.startReplaceGroup(447569865)
                    }
                    composer.endReplaceGroup()
                    val scheduleSheet = storeContent?.scheduleSheet
                    if (scheduleSheet != null) {
                        composer.startReplaceGroup(453332703)
                        // The schedule sheet receives onAction directly instead of a remembered
                        // dismiss callback.
                        StoreSheets.StoreScheduleSheet(scheduleSheet, onAction, composer, 0)
                    } else {
                        composer.startReplaceGroup(447569865)
                    }
                    composer.endReplaceGroup()
                    val dialog = storeContent?.dialog
                    if (dialog != null) {
                        composer.startReplaceGroup(453630768)
                        val invalid = composer.changed(onAction)
                        var onDismiss = composer.rememberedValue()
                        if (invalid || onDismiss === Composer.Empty) {
                            onDismiss = HandlerLambda(29, onAction)
                            composer.updateRememberedValue(onDismiss)
                        }
                        // DialogHost.Show receives onEvent as well as the remembered dismiss
                        // handler.
                        DialogHost.Show(dialog, onEvent, onDismiss as () -> Unit, composer, 0)
                    } else {
                        composer.startReplaceGroup(447569865)
                    }
                    composer.endReplaceGroup()
                } else {
                    composer.skipToGroupEnd()
                }
            }
            4 -> {
                val padding = v1 as PaddingValues
                val composer = v2 as Composer
                var changed = v3 as Int
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.changed(padding)) 4 else 2)
                }
                if (composer.shouldExecute((changed and 0x13) != 18, changed and 1)) {
                    val contentPadding = FooterItem.copyPadding(padding, 0f, 0f, dimensionResource(composer, 2131165270), 7)
                    // The store list renders one of four states directly instead of first
                    // collecting them into a column.
                    val state = source as StoresState
                    if (state is StoresInitial) {
                        composer.startReplaceGroup(-694611768)
                        // The initial state renders a centered, full-width column with no items.
                        ComponentRenderer.Render(
                            ColumnComponent(null, null, ColumnAlignment.CenterHorizontally, ComponentShapes.FillWidth, null, null, null, null, null, 499),
                            Modifier.padding(contentPadding), null, onEvent, composer, 0, 2
                        )
                        composer.endReplaceGroup()
                    } else if (state is StoresLoading) {
                        composer.startReplaceGroup(-694323685)
                        // Loading renders a bare ActionBanner with the same padding modifier as
                        // the other states.
                        ComponentRenderer.Render(ActionBanner(null, null, 15), Modifier.padding(contentPadding), null, onEvent, composer, 0, 2)
                        composer.endReplaceGroup()
                    } else if (state is InitialError) {
                        composer.startReplaceGroup(-694052404)
                        val error = state.error
                        val resources = (composer.consume(LocalContext) as Context).resources
                        ComponentRenderer.Render(
                            CardSheet.errorComponent(error, resources, null, 12),
                            Modifier.padding(contentPadding), null, onEvent, composer, 0, 2
                        )
                        composer.endReplaceGroup()
                    } else {
                        // Any state outside the four expected types throws after a balanced empty
                        // group.
                        if (state !is Content) {
                            composer.startReplaceGroup(1363066515)
                            composer.endReplaceGroup()
                            throw NoWhenBranchMatchedException()
                        }
                        // This group stays open through the list and both overlays. It is closed
                        // only by the last endReplaceGroup in this branch, after the overlay
                        // groups have closed.
                        composer.startReplaceGroup(-693660874)
                        val mapper = callback as ContentItemMapper
                        val mapped = ArrayList<Component>()
                        // No item gets a payload here. Banner and store-list widgets get
                        // Paddings(16, 0, 16, 0, 8) and every other widget gets zero.
                        for (contentItem in state.items) {
                            mapped.addAll(
                                mapper.map(
                                    contentItem, null,
                                    if (contentItem is BannerStoresWidgetContentItem) Paddings(16, 0, 16, 0, 8)
                                    else if (contentItem is StoresListWidgetContentItem) Paddings(16, 0, 16, 0, 8)
                                    else Paddings(0, 0, 0, 0)
                                )
                            )
                        }
                        val listItems = mapped.map { ComponentItem(it) }
                        val vertical = 12f
                        // The list Paddings are built from contentPadding with the values 0, 12, 0
                        // and 12. The list is rendered with no Modifier, so the scaffold padding
                        // reaches it only through these Paddings.
                        val listPadding = PaddingExtensions.toPaddings(contentPadding, 0f, vertical, 0f, vertical, 5)
                        ComponentRenderer.Render(ListComponent(listItems, 16f, listPadding, null, null, null, 504), null, null, onEvent, composer, 0, 3)
                        val onAction = provider as (Any?) -> Unit
                        val bottomSheet = state.bottomSheet
                        // The bottom sheet and the dialog are each shown only when the state
                        // carries one. Their dismiss handlers share onAction but use different
                        // HandlerLambda arguments, 20 and 21.
                        if (bottomSheet != null) {
                            composer.startReplaceGroup(-693336521)
                            val invalid = composer.changed(onAction)
                            var onDismiss = composer.rememberedValue()
                            if (invalid || onDismiss === Composer.Empty) {
                                onDismiss = HandlerLambda(20, onAction)
                                composer.updateRememberedValue(onDismiss)
                            }
                            BottomSheetHost.Show(null, onDismiss as () -> Unit, bottomSheet, composer, 0)
                        } else {
                            composer.startReplaceGroup(-697877990)
                        }
                        composer.endReplaceGroup()
                        val dialog = state.dialog
                        if (dialog != null) {
                            composer.startReplaceGroup(-693052034)
                            val invalid = composer.changed(onAction)
                            var onDismiss = composer.rememberedValue()
                            if (invalid || onDismiss === Composer.Empty) {
                                onDismiss = HandlerLambda(21, onAction)
                                composer.updateRememberedValue(onDismiss)
                            }
                            DialogHost.Show(dialog, onEvent, onDismiss as () -> Unit, composer, 0)
                        } else {
                            composer.startReplaceGroup(-697877990)
                        }
                        composer.endReplaceGroup()
                        composer.endReplaceGroup()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            3 -> {
                val padding = v1 as PaddingValues
                val composer = v2 as Composer
                var changed = v3 as Int
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.changed(padding)) 4 else 2)
                }
                if (composer.shouldExecute((changed and 0x13) != 18, changed and 1)) {
                    // The tariff branch builds its whole tree without replace groups. It is a list
                    // holding an image, header texts, the current-tariff header and the options,
                    // followed by a column of buttons and the footer.
                    val content = source as TariffScreenContent
                    val componentFactory = content.componentFactory as TariffComponentFactory
                    val tariffState = provider as TariffState
                    val currentTariff = tariffState.currentTariff
                    val data = callback as TariffData
                    val options = data.tariff.options
                    val features = data.features
                    val screenItems = buildList<Component> {
                        val listItems = buildList<Component> {
                            // The first list item is a drawable image with all other settings left
                            // at their defaults.
                            add(ComponentItem(ImageComponent(ComponentFactory.drawableImage(2131231311), null, null, null, null, null, null, null, null, 2046)))
                            val alignment = ColumnAlignment.CenterHorizontally
                            val spacing = ColumnSpacing(4)
                            val headerPadding = Paddings(0, 0, 0, 4, 7)
                            val wrapContent = ComponentShapes.WrapContent
                            val textKind = TextKind.Body
                            val headerTexts = buildList<Component> {
                                val description = UiHelpers.textSource(TextLambda(componentFactory, 28))
                                add(TextComponent(description, textKind, null, null, Int.MAX_VALUE, wrapContent, null, null, null, 1996))
                                val context = componentFactory.context
                                val selection = tariffState.selection
                                // The title depends on the selection: a selection with months ==
                                // 10 uses one string resource, and any other selection or no
                                // selection uses the other. Example: months of 12, or a null
                                // selection, both give the second string.
                                val title = selection?.let {
                                    if (it.months == 10) context.getString(2132017969) else context.getString(2132017968)
                                } ?: context.getString(2132017968)
                                val textColor = ColorTokens.textPrimary
                                val fontSize = 16.sp
                                val lineHeightStyle = androidx.compose.ui.text.style.LineHeightStyle(androidx.compose.ui.text.style.LineHeightStyle.Alignment.Center, androidx.compose.ui.text.style.LineHeightStyle.Trim.None)
                                val letterSpacing = 0.01.em
                                val lineHeight = 24.sp
                                // This style applies only to the title and replaces the default
                                // body text style there.
                                val textStyle = androidx.compose.ui.text.TextStyle(fontSize = fontSize, fontWeight = FontWeight.Normal, letterSpacing = letterSpacing, lineHeight = lineHeight, lineHeightStyle = lineHeightStyle)
                                add(TextComponent(title, textKind, TextStyleOverride(textStyle), textColor, 0, wrapContent, null, null, null, 2000))
                            }
                            add(ComponentItem(ColumnComponent(headerTexts, spacing, alignment, null, null, headerPadding, null, null, null, 472)))
                            // The header mapper receives ActiveTariff when a current tariff exists
                            // and NoTariff otherwise, together with the current tariff, which may
                            // be null.
                            val headerType = if (currentTariff != null) ActiveTariff else NoTariff
                            add(ComponentItem(componentFactory.headerMapper.map(headerType, currentTariff)))
                            // The options mapper receives the tariff's options, the features, the
                            // current selection from TariffState and true.
                            add(ComponentItem(componentFactory.optionsMapper.map(options, features, tariffState.selection, true)))
                        }
                        add(ListComponent(listItems, 8f, null, ComponentShapes.FillWidth, null, null, 500))
                        val buttons = buildList<Component> {
                            // In this branch extra holds a Context, and it is used only for the
                            // button labels.
                            val context = extra as Context
                            val connectText = context.getString(2132017967)
                            val fill = ShapeWidth.Fill
                            // The connect button fills the width with FixedSize(64) and sends
                            // ConnectClicked through a ClickAction. The later button below uses
                            // FixedSize(48) and sends LaterClicked.
                            add(
                                PrimaryButton(
                                    connectText, false, null, ComponentShapes(fill, FixedSize(64), null, null, null, null, 60),
                                    setOf<Action>(ClickAction(ConnectClicked)), 638
                                )
                            )
                            val laterText = context.getString(2132017972)
                            add(
                                SecondaryButton(
                                    laterText, null, ComponentShapes(fill, FixedSize(48), null, null, null, null, 60),
                                    setOf<Action>(ClickAction(LaterClicked)), 638
                                )
                            )
                            // The component from the content's footer provider is the last entry
                            // in the button column.
                            add((content.footerProvider as FooterProvider).component())
                        }
                        add(ColumnComponent(buttons, ColumnSpacing(12), ColumnAlignment.Start, ComponentShapes.WrapContent, null, null, null, null, null, 496))
                    }
                    val horizontal = 16f
                    val vertical = 12f
                    // The values 16, 12, 16 and 12 are combined with the scaffold padding through
                    // plusPaddings and applied as the outer column's own padding rather than as a
                    // Modifier.
                    val screenPadding = PaddingExtensions.plusPaddings(padding, horizontal, vertical, horizontal, vertical)
                    ComponentRenderer.Render(
                        ColumnComponent(screenItems, null, null, ComponentShapes.FillWidth, null, screenPadding, null, null, null, 470),
                        null, null, onEvent, composer, 0, 3
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            2 -> {
                val padding = v1 as PaddingValues
                val composer = v2 as Composer
                var changed = v3 as Int
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.changed(padding)) 4 else 2)
                }
                if (composer.shouldExecute((changed and 0x13) != 18, changed and 1)) {
                    val contentPadding = FooterItem.copyPadding(padding, 0f, 0f, dimensionResource(composer, 2131165270), 7)
                    val size = ComponentShapes.FillWidth
                    composer.startReplaceGroup(-467746471)
                    // Product card V2. A loaded card takes priority over the loading flag and the
                    // error, so an error held alongside a card is not shown.
                    val state = source as ProductCardStateV2
                    val items = buildList<Component> {
                        val list: List<Component>
                        val productCard = state.productCard
                        if (productCard != null) {
                            composer.startReplaceGroup(-1468735250)
                            composer.endReplaceGroup()
                            val mapper = callback as ContentItemMapper
                            val mapped = ArrayList<Component>()
                            for (contentItem in productCard.items) {
                                // Every item gets a payload. The V2 media widget gets a
                                // GalleryV2Payload with the gallery position and product id, and
                                // all other items get a ProductPayload with the id.
                                val productId = state.productId
                                val payload = if (contentItem is ProductMediaProductsWidgetV2ContentItem) {
                                    GalleryV2Payload(state.galleryPosition, productId)
                                } else {
                                    ProductPayload(productId)
                                }
                                // Bottom paddings by widget type: media 0, basic 16, price 8,
                                // button 12, disclaimer 16, and shop, recommendations,
                                // installment, about and info 24. The information widget uses
                                // Paddings(16, 4, 16, 16) and unknown types get zero. The first
                                // matching check wins.
                                mapped.addAll(
                                    mapper.map(
                                        contentItem, payload,
                                        if (contentItem is ProductMediaProductsWidgetV2ContentItem) ProductV2PaddingsProvider.bottom(0)
                                        else if (contentItem is ProductBasicProductsWidgetV2ContentItem) ProductV2PaddingsProvider.bottom(16)
                                        else if (contentItem is ProductPriceProductsWidgetV2ContentItem) ProductV2PaddingsProvider.bottom(8)
                                        else if (contentItem is ProductInformationProductsWidgetV2ContentItem) Paddings(16, 4, 16, 16)
                                        else if (contentItem is ProductButtonProductsWidgetContentItem) ProductV2PaddingsProvider.bottom(12)
                                        else if (contentItem is ProductShopProductsWidgetContentItem) ProductV2PaddingsProvider.bottom(24)
                                        else if (contentItem is ProductRecomProductsHorizontV2ContentItem) ProductV2PaddingsProvider.bottom(24)
                                        else if (contentItem is ProductInstallmentWidgetV2ContentItem) ProductV2PaddingsProvider.bottom(24)
                                        else if (contentItem is ProductAboutWidgetContentItem) ProductV2PaddingsProvider.bottom(24)
                                        else if (contentItem is InfoWidgetContentItem) ProductV2PaddingsProvider.bottom(24)
                                        else if (contentItem is ProductDisclaimerWidgetContentItem) ProductV2PaddingsProvider.bottom(16)
                                        else Paddings(0, 0, 0, 0)
                                    )
                                )
                            }
                            // When the card has a footer, the components from
                            // ComponentFactory.productFooter are appended after the list.
                            list = buildList {
                                add(ListComponent(mapped.map { ComponentItem(it) }, 0f, Paddings(0, 12, 0, 16, 5), null, null, null, 506))
                                val footer = productCard.footer
                                if (footer != null) {
                                    addAll(ComponentFactory.productFooter(footer))
                                }
                            }
                        } else if (state.isLoading) {
                            composer.startReplaceGroup(506825353)
                            composer.endReplaceGroup()
                            list = listOf(ActionBanner(null, null, 15))
                        } else {
                            // With no card and no loading flag, a present error shows its inner
                            // error value. If there is no error either, the column is left empty.
                            val error = state.error
                            if (error != null) {
                                composer.startReplaceGroup(-1468195013)
                                val resources = (composer.consume(LocalContext) as Context).resources
                                list = listOf(CardSheet.errorComponent(error.error, resources, null, 12))
                                composer.endReplaceGroup()
                            } else {
                                composer.startReplaceGroup(506839028)
                                composer.endReplaceGroup()
                                list = emptyList()
                            }
                        }
                        addAll(list)
                    }
                    composer.endReplaceGroup()
                    ComponentRenderer.Render(
                        ColumnComponent(items, ColumnSpacing(0), null, size, null, null, null, null, null, 500),
                        Modifier.padding(contentPadding), null, onEvent, composer, 0, 2
                    )
                    // Both sheets are composed on every execution with whatever the state holds,
                    // unlike the dialog, which has a null check. Their close handlers are
                    // remembered separately, each with its own changed check and slot.
                    val onAction = provider as (Any?) -> Unit
                    val infoInvalid = composer.changed(onAction)
                    var onInfoClose = composer.rememberedValue()
                    if (infoInvalid || onInfoClose === Composer.Empty) {
                        onInfoClose = HandlerLambda(13, onAction)
                        composer.updateRememberedValue(onInfoClose)
                    }
                    ProductInfoSheet.Show(state.infoSheet, onInfoClose as () -> Unit, composer, 0)
                    val paymentInvalid = composer.changed(onAction)
                    var onPaymentClose = composer.rememberedValue()
                    if (paymentInvalid || onPaymentClose === Composer.Empty) {
                        onPaymentClose = HandlerLambda(14, onAction)
                        composer.updateRememberedValue(onPaymentClose)
                    }
                    com.google.crypto.tink.shaded.protobuf.t0_2.g(state.paymentSheet, onPaymentClose as () -> Unit, composer, 0)
                    val dialog = state.dialog
                    if (dialog != null) {
                        composer.startReplaceGroup(-1613560712)
                        val invalid = composer.changed(onAction)
                        var onDismiss = composer.rememberedValue()
                        if (invalid || onDismiss === Composer.Empty) {
                            onDismiss = HandlerLambda(15, onAction)
                            composer.updateRememberedValue(onDismiss)
                        }
                        DialogHost.Show(dialog, onEvent, onDismiss as () -> Unit, composer, 0)
                    } else {
                        composer.startReplaceGroup(-1618570343)
                    }
                    composer.endReplaceGroup()
                } else {
                    composer.skipToGroupEnd()
                }
            }
            1 -> {
                val padding = v1 as PaddingValues
                val composer = v2 as Composer
                var changed = v3 as Int
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.changed(padding)) 4 else 2)
                }
                if (composer.shouldExecute((changed and 0x13) != 18, changed and 1)) {
                    val contentPadding = FooterItem.copyPadding(padding, 0f, 0f, dimensionResource(composer, 2131165270), 7)
                    val size = ComponentShapes.FillWidth
                    composer.startReplaceGroup(47017700)
                    // Product card V1 uses the same priority as V2: card first, then loading, then
                    // error, then an empty column.
                    val state = source as ProductCardState
                    val items = buildList<Component> {
                        val list: List<Component>
                        val productCard = state.productCard
                        if (productCard != null) {
                            composer.startReplaceGroup(771488963)
                            composer.endReplaceGroup()
                            val mapper = callback as ContentItemMapper
                            val mapped = ArrayList<Component>()
                            for (contentItem in productCard.items) {
                                // Only the V1 media widget gets a payload, a GalleryPayload with
                                // the gallery position; every other item gets null.
                                val payload = if (contentItem is ProductMediaProductsWidgetContentItem) {
                                    GalleryPayload(state.galleryPosition)
                                } else {
                                    null
                                }
                                // Bottom paddings by widget type: media 0, basic and price 16,
                                // attributes and seller 12, disclaimer 16, and brand,
                                // recommendations and info 24. Unknown types get zero.
                                mapped.addAll(
                                    mapper.map(
                                        contentItem, payload,
                                        if (contentItem is ProductMediaProductsWidgetContentItem) ProductPaddingsProvider.bottom(0)
                                        else if (contentItem is ProductBasicProductsWidgetContentItem) ProductPaddingsProvider.bottom(16)
                                        else if (contentItem is ProductPriceProductsWidgetContentItem) ProductPaddingsProvider.bottom(16)
                                        else if (contentItem is ProductAttributesProductsWidgetContentItem) ProductPaddingsProvider.bottom(12)
                                        else if (contentItem is ProductBrandProductsWidgetContentItem) ProductPaddingsProvider.bottom(24)
                                        else if (contentItem is ProductSellerProductsWidgetContentItem) ProductPaddingsProvider.bottom(12)
                                        else if (contentItem is ProductRecomProductsHorizontWidgetContentItem) ProductPaddingsProvider.bottom(24)
                                        else if (contentItem is InfoWidgetContentItem) ProductPaddingsProvider.bottom(24)
                                        else if (contentItem is ProductDisclaimerWidgetContentItem) ProductPaddingsProvider.bottom(16)
                                        else Paddings(0, 0, 0, 0)
                                    )
                                )
                            }
                            list = buildList {
                                add(ListComponent(mapped.map { ComponentItem(it) }, 0f, Paddings(0, 12, 0, 16, 5), null, null, null, 506))
                                val footer = productCard.footer
                                if (footer != null) {
                                    addAll(ComponentFactory.productFooter(footer))
                                }
                            }
                        } else if (state.isLoading) {
                            composer.startReplaceGroup(-1776216259)
                            composer.endReplaceGroup()
                            list = listOf(ActionBanner(null, null, 15))
                        } else {
                            val error = state.error
                            if (error != null) {
                                composer.startReplaceGroup(771959047)
                                val resources = (composer.consume(LocalContext) as Context).resources
                                list = listOf(CardSheet.errorComponent(error.error, resources, null, 12))
                                composer.endReplaceGroup()
                            } else {
                                composer.startReplaceGroup(-1776202584)
                                composer.endReplaceGroup()
                                list = emptyList()
                            }
                        }
                        addAll(list)
                    }
                    composer.endReplaceGroup()
                    ComponentRenderer.Render(
                        ColumnComponent(items, ColumnSpacing(0), null, size, null, null, null, null, null, 500),
                        Modifier.padding(contentPadding), null, onEvent, composer, 0, 2
                    )
                    val onAction = provider as (Any?) -> Unit
                    // A present info sheet is shown as a notification carrying infoSheet.text. Its
                    // body is a remembered composable lambda built over the same info sheet.
                    val infoSheet = state.infoSheet
                    if (infoSheet != null) {
                        composer.startReplaceGroup(1458852996)
                        val notification = NotificationModel(false, infoSheet.text, 19)
                        val invalid = composer.changed(onAction)
                        var onClose = composer.rememberedValue()
                        if (invalid || onClose === Composer.Empty) {
                            onClose = HandlerLambda(11, onAction)
                            composer.updateRememberedValue(onClose)
                        }
                        NotificationHost.Show(
                            notification, null, onClose as () -> Unit,
                            rememberComposableLambda(-2143215811, true, NotificationTextLambda(infoSheet, 1), composer),
                            composer, 3072, 2
                        )
                    } else {
                        composer.startReplaceGroup(1454420709)
                    }
                    composer.endReplaceGroup()
                    // The dialog check uses the same shape as the info sheet: both sides start a
                    // group, the absent side reusing the earlier key, and one endReplaceGroup
                    // closes it.
                    val dialog = state.dialog
                    if (dialog != null) {
                        composer.startReplaceGroup(1459814182)
                        val invalid = composer.changed(onAction)
                        var onDismiss = composer.rememberedValue()
                        if (invalid || onDismiss === Composer.Empty) {
                            onDismiss = HandlerLambda(12, onAction)
                            composer.updateRememberedValue(onDismiss)
                        }
                        DialogHost.Show(dialog, onEvent, onDismiss as () -> Unit, composer, 0)
                    } else {
                        composer.startReplaceGroup(1454420709)
                    }
                    composer.endReplaceGroup()
                } else {
                    composer.skipToGroupEnd()
                }
            }
            0 -> {
                val padding = v1 as PaddingValues
                val composer = v2 as Composer
                var changed = v3 as Int
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.changed(padding)) 4 else 2)
                }
                if (composer.shouldExecute((changed and 0x13) != 18, changed and 1)) {
                    val contentPadding = FooterItem.copyPadding(padding, 0f, 0f, dimensionResource(composer, 2131165270), 7)
                    val size = ComponentShapes.FillWidth
                    composer.startReplaceGroup(153250786)
                    // Brand screen. Loading, error and content are handled as in the catalog,
                    // except that no item gets a payload and the brand header gets Paddings(16,
                    // 24, 16, 0, 8).
                    val state = source as BrandScreenState
                    val items = buildList<Component> {
                        val content = state.content
                        val list: List<Component>
                        if (content is BrandContent) {
                            composer.startReplaceGroup(-767857628)
                            composer.endReplaceGroup()
                            val mapper = callback as ContentItemMapper
                            val mapped = ArrayList<Component>()
                            for (contentItem in content.items) {
                                mapped.addAll(
                                    mapper.map(
                                        contentItem, null,
                                        if (contentItem is BrandHeaderContentItem) Paddings(16, 24, 16, 0, 8) else Paddings(0, 0, 0, 0)
                                    )
                                )
                            }
                            list = buildList {
                                add(ListComponent(mapped.map { ComponentItem(it) }, 0f, Paddings(0, 12, 0, 16, 5), null, null, null, 506))
                            }
                        } else if (content is BrandLoading) {
                            composer.startReplaceGroup(-1133138467)
                            composer.endReplaceGroup()
                            list = listOf(ActionBanner(null, null, 15))
                        } else {
                            if (content !is BrandError) {
                                composer.startReplaceGroup(-1133150393)
                                composer.endReplaceGroup()
                                throw NoWhenBranchMatchedException()
                            }
                            composer.startReplaceGroup(-767461169)
                            val error = content.error
                            val resources = (composer.consume(LocalContext) as Context).resources
                            list = listOf(CardSheet.errorComponent(error, resources, null, 12))
                            composer.endReplaceGroup()
                        }
                        addAll(list)
                    }
                    composer.endReplaceGroup()
                    ComponentRenderer.Render(
                        ColumnComponent(items, ColumnSpacing(0), null, size, null, null, null, null, null, 500),
                        Modifier.padding(contentPadding), null, onEvent, composer, 0, 2
                    )
                    // The brand sheet is shown only when loaded content carries a dialog.
                    val dialog = (state.content as? BrandContent)?.dialog
                    if (dialog != null) {
                        composer.startReplaceGroup(456997627)
                        UiHelpers.BrandSheet(dialog, provider as (Any?) -> Unit, composer, 0)
                    } else {
                        composer.startReplaceGroup(452361701)
                    }
                    composer.endReplaceGroup()
                } else {
                    composer.skipToGroupEnd()
                }
            }
            8 -> {
                // Kind 8 receives the nullable login data as its first argument instead of a
                // padding.
                val data = v1 as LoginSmsData?
                val composer = v2 as Composer
                var changed = v3 as Int
                if ((changed and 6) == 0) {
                    // When the caller left bits 1 and 2 unset, bit 3 (value 8) picks the
                    // comparison: clear uses changed, which compares by equality, and set uses
                    // changedInstance, which compares by identity. The result then sets 4 or 2, as
                    // in the padding branches.
                    val invalid = if ((changed and 8) == 0) composer.changed(data) else composer.changedInstance(data)
                    changed = changed or (if (invalid) 4 else 2)
                }
                if (composer.shouldExecute((changed and 0x13) != 18, changed and 1)) {
                    // Until data is non-null, only an empty group is composed.
                    if (data != null) {
                        composer.startReplaceGroup(-126116310)
                        val invalid = composer.changed(onEvent)
                        var onBack = composer.rememberedValue()
                        if (invalid || onBack === Composer.Empty) {
                            // The back callback is remembered for each onEvent. It is built with 2
                            // here, while the failure path of kind 7 builds it with 1.
                            onBack = NavigateBackLambda(onEvent, 2)
                            composer.updateRememberedValue(onBack)
                        }
                        // These three states are the instances created in the kind-7 branch.
                        // Values written through LoginSmsContentLambda are therefore the same ones
                        // the SMS effects and the code-change callback use.
                        val codeText = provider as MutableState<*>
                        val codes = callback as MutableState<*>
                        val hasError = extra as MutableState<*>
                        val viewModel = source as LoginScreenViewModel
                        LoginScaffold.Content(
                            null, null, onBack as () -> Unit, null, null, null, null, null,
                            rememberComposableLambda(
                                -531552493, true,
                                LoginSmsContentLambda(data, onEvent, viewModel, codeText, codes, hasError), composer
                            ),
                            composer, 100663296, 251
                        )
                    } else {
                        composer.startReplaceGroup(-133673490)
                    }
                    composer.endReplaceGroup()
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                val padding = v1 as PaddingValues
                val composer = v2 as Composer
                var changed = v3 as Int
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.changed(padding)) 4 else 2)
                }
                if (composer.shouldExecute((changed and 0x13) != 18, changed and 1)) {
                    // Edit form. extra is the Resources, callback holds the field errors and
                    // provider is the dialog handler. Every label is read from string resources
                    // each time the body runs.
                    val resources = extra as Resources
                    val state = source as EditDataUiState
                    val errors = callback as EditDataErrors
                    val items = buildList<Component> {
                        // The form has three titled sections: personal (last, first and middle
                        // name), contacts (email) and other (birth date and gender).
                        val personalTitle = resources.getString(2132018000)
                        val titleKind = TextKind.Title
                        add(
                            ComponentItem(
                                TextComponent(
                                    personalTitle, titleKind, TextStyles.sectionTitle, ColorTokens.textPrimary, 0, null,
                                    Paddings(0, 16, 0, 4, 5), null, null, 1968
                                )
                            )
                        )
                        val lastName = state.lastName
                        val lastNameLabel = resources.getString(2132018002)
                        val lastNameError = errors.lastNameError
                        // Each text field gets three actions: a value change, the keyboard done
                        // IME action and a focus change. Each field has its own change and focus
                        // events, so events are told apart by field.
                        val keyboardDone = KeyboardDone
                        val lastNameActions = setOf<Action>(
                            ValueChangedAction(LastNameChanged), ImeAction(keyboardDone), FocusChangedAction(LastNameFocusChanged)
                        )
                        // Each field's error comes from the separate EditDataErrors object, while
                        // its value comes from the matching state field's value.
                        add(ComponentItem(FormComponents.textField(16, Paddings(0, 12, 1), lastName.value, lastNameLabel, lastNameError, lastNameActions)))
                        val firstName = state.firstName
                        val firstNameLabel = resources.getString(2132017996)
                        val firstNameActions = setOf<Action>(
                            ValueChangedAction(FirstNameChanged), ImeAction(keyboardDone), FocusChangedAction(FirstNameFocusChanged)
                        )
                        val firstNamePadding = Paddings(0, 12, 1)
                        val firstNameError = errors.firstNameError
                        add(ComponentItem(FormComponents.textField(16, firstNamePadding, firstName.value, firstNameLabel, firstNameError, firstNameActions)))
                        val middleName = state.middleName
                        val middleNameLabel = resources.getString(2132017999)
                        val middleNameActions = setOf<Action>(
                            ValueChangedAction(MiddleNameChanged), ImeAction(keyboardDone), FocusChangedAction(MiddleNameFocusChanged)
                        )
                        val middleNamePadding = Paddings(0, 12, 1)
                        val middleNameError = errors.middleNameError
                        add(ComponentItem(FormComponents.textField(16, middleNamePadding, middleName.value, middleNameLabel, middleNameError, middleNameActions)))
                        val contactsTitle = resources.getString(2132017991)
                        add(
                            ComponentItem(
                                TextComponent(
                                    contactsTitle, titleKind, TextStyles.sectionTitle, ColorTokens.textPrimary, 0, null,
                                    Paddings(0, 16, 0, 4, 5), null, null, 1968
                                )
                            )
                        )
                        val email = state.email.value
                        val emailLabel = resources.getString(2132017992)
                        // Only the email field is built with inputField and an email keyboard; the
                        // other text fields use textField.
                        val keyboardOptions = KeyboardOptionsModel(InputType.Email, 4)
                        val emailActions = setOf<Action>(
                            ValueChangedAction(EmailChanged), ImeAction(keyboardDone), FocusChangedAction(EmailFocusChanged)
                        )
                        add(ComponentItem(FormComponents.inputField(email, emailActions, emailLabel, errors.emailError, keyboardOptions, Paddings(0, 12, 1))))
                        val otherTitle = resources.getString(2132017990)
                        add(
                            ComponentItem(
                                TextComponent(
                                    otherTitle, titleKind, TextStyles.sectionTitle, ColorTokens.textPrimary, 0, null,
                                    Paddings(0, 16, 0, 4, 5), null, null, 1968
                                )
                            )
                        )
                        val birthDate = state.birthDate
                        val birthDateLabel = resources.getString(2132017993)
                        val birthDateActions = setOf<Action>(
                            ValueChangedAction(BirthDateChanged), ImeAction(keyboardDone), FocusChangedAction(BirthDateFocusChanged)
                        )
                        val birthDatePadding = Paddings(0, 12, 1)
                        val birthDateError = errors.birthDateError
                        add(ComponentItem(FormComponents.textField(16, birthDatePadding, birthDate.value, birthDateLabel, birthDateError, birthDateActions)))
                        val genderLabel = resources.getString(2132017989)
                        // Gender is a select field built from state.gender, a label and padding,
                        // with no error or action set passed here.
                        add(ComponentItem(SelectorComponents.selectField(state.gender, genderLabel, Paddings(0, 12, 1), 6)))
                    }
                    // The whole form is a single ListComponent padded by the raw scaffold padding
                    // through a Modifier.
                    ComponentRenderer.Render(
                        ListComponent(items, 0f, null, null, Paddings(16, 0, 2), null, 494),
                        Modifier.padding(padding), null, onEvent, composer, 0, 2
                    )
                    // Dialogs are composed after the list and receive the same errors object and
                    // the handler from provider.
                    EditDataDialogs.Show(state.dialog, errors, provider as (Any?) -> Unit, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
