/*
 * Renders the body of several Compose screens from one Function3 object, with the integer kind
 * choosing the screen: a landing list, a payment success page, a dropdown menu, a login screen, a
 * registration form, a banner page, an offline page and, for any other kind, a settings screen.
 * The four Any? fields are cast differently in each kind, so each kind expects its own types in
 * them, and a mismatch throws ClassCastException when invoke runs. invoke receives the scaffold's
 * PaddingValues (or, for kind 2, the dropdown box scope), the Composer and a change bitmask. Each
 * branch resolves the change bits for its first argument, skips when the composer allows, and
 * otherwise builds UiItem models for ItemsContent, passing user events to a callback held in one
 * of the fields. Callbacks handed to child composables are cached with rememberedValue and
 * updateRememberedValue, and they are rebuilt when their keys change.
 */
package app.productcard.navigation

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.icu.text.DateFormat
import android.icu.text.SimpleDateFormat
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import app.buttons.ButtonItem
import app.buttons.ButtonStyle
import app.card.CardContent
import app.checkout.Done
import app.checkout.OpenDetails
import app.clickable.ClickableItem
import app.colors.ColorTokens
import app.container.ContainerAlignment
import app.container.ContainerItem
import app.container.HorizontalArrangement
import app.container.VerticalArrangement
import app.content.ExpandableContentItem
import app.content.HeaderContentItem
import app.content.ListContentItem
import app.content.SectionContentItem
import app.content.TextContentItem
import app.events.EventLambda
import app.expand.ExpandState
import app.fonts.TextStyles
import app.form.BirthDateError
import app.form.RegistrationState
import app.iconography.IconTint
import app.icons.iconRes
import app.icons.tintedIconRes
import app.image.ImageItem
import app.items.UiItem
import app.landing.LandingUiState
import app.lists.LazyListItem
import app.lists.ListEntry
import app.login.InfoDialog
import app.login.LoginContent
import app.login.LoginUiState
import app.mapping.ContentItemMapper
import app.offline2.OfflineScreens
import app.order.OrderInfo
import app.order.PaymentPlan
import app.paddings.PaddingsProvider
import partners.OfflineState
import app.payload.PaymentPayload
import app.payload.SuccessStatus
import app.push.SwitchAction
import app.registration.BirthDateChanged
import app.registration.BirthDateFocusLost
import app.registration.ConsentToggled
import app.registration.EmailChanged
import app.registration.EmailFocusLost
import app.registration.NameChanged
import app.registration.NameFocusLost
import app.retry.RetryLambda
import app.selection.SelectionState
import app.settings.SettingsState
import app.model.shape.CornerRadii
import app.sizing.ElementSize
import app.sizing.ElementSizes
import app.sizing.FillDimension
import app.sizing.WrapDimension
import app.skeleton.SkeletonItem
import app.spacing.Paddings
import app.states.StateStyle
import app.states.StateStyles
import app.text.TextItem
import app.text.TextAlignment
import app.text2.ContextTextProvider
import app.texts.TextProviders
import app.toggles.StateLambda
import app.typography.TextStyleToken
import app.ui.actions.ClickAction
import app.ui.actions.ItemAction
import app.ui.banner.ActionBanner
import app.ui.banner.errorBannerItem
import app.ui.checkbox.checkboxItem
import ui.components.ActionButtonItem
import ui.components.SwitchItem
import app.ui.contentpadding.copyPaddingValues
import app.ui.conversions.toPaddings
import app.ui.dropdown.DropdownField
import app.ui.dropdownicon.TrailingIconLambda
import app.ui.dropdownmenu.MenuItemsLambda
import app.ui.form.ErrorContent
import app.ui.form.inputItem
import app.ui.form.optionsInputItem
import app.ui.input.FocusChangeAction
import app.ui.input.InputOptions
import app.ui.input.KeyboardKind
import app.ui.input.ValueChangeAction
import app.ui.insets.insetsPadding
import app.ui.render.ItemsContent
import app.ui.res.dimenResource
import app.ui.res.stringRes
import app.ui.settings2.SettingsLambda
import app.ui.settings2.SettingsScreens
import app.ui.theme.AppTheme
import app.ui.util.ProgressState
import app.validation.EmailError
import app.validation.FullNameError
import java.util.Date
import java.util.Locale
import kotlin.enums.EnumEntries

/**
 * Scaffold content of several screens; [kind] selects which one is rendered.
 */
class ContentLambda(
    private val content: Any?,
    private val state: Any?,
    private val callback: Any?,
    private val context: Any?,
    private val kind: Int
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Takes state before content and requires content to be a two-argument function. It then
     * forwards to the primary constructor with the two swapped back, so each value lands in the
     * field of the same name.
     */
    constructor(
        state: Any?,
        content: Function2<*, *, *>,
        callback: Any?,
        context: Any?,
        kind: Int
    ) : this(content, state, callback, context, kind)

    /**
     * Builds the kind-5 instance that renderActions draws. state must be a ProgressState, callback
     * is the one-argument click handler, content is the event sink for ItemsContent, and context
     * is the Resources used for the two texts.
     */
    constructor(
        state: ProgressState,
        callback: Function1<*, *>,
        content: Function2<*, *, *>,
        context: Resources
    ) : this(content, state, callback, context, 5)

    /**
     * Dispatches on kind and returns Unit. p1 is the slot's first argument (PaddingValues, or
     * ExposedDropdownMenuBoxScope for kind 2), p2 is the Composer and p3 is the caller's Int
     * bitmask of change flags. A wrong type in any of these, or in a field used by the chosen
     * kind, throws ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Kinds 0 to 6 have their own branches. Any other value, negatives included, renders the
        // settings screen.
        when (kind) {
            // Landing screen. state is a LandingUiState, callback is a ContentItemMapper, context
            // is a PaddingsProvider and content is the event sink.
            0 -> {
                val paddingValues = p1 as PaddingValues
                val composer = p2 as Composer
                var changed = p3 as Int
                // When neither bit of mask 6 is set, the caller has not said whether paddingValues
                // changed. The composer then compares it with its stored value and records 4 for
                // changed or 2 for unchanged; for example, p3 = 0 with the same padding becomes 2.
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.changed(paddingValues)) 4 else 2
                }
                // The body is skipped only when the masked flags are exactly 18 and the composer
                // permits it. With p3 = 16 and unchanged padding, changed becomes 18, and 18 and
                // 0x13 is 18, so the first argument is false. With changed padding it becomes 20,
                // and 20 and 0x13 is 16, so the body runs.
                if (composer.shouldExecute((changed and 0x13) != 18, changed and 1)) {
                    // The outer container takes this maximum-size setting so the single lazy list
                    // or placeholder has the whole area.
                    val fillMaxSize = ElementSizes.fillMaxSize
                    // The list is built inside a replace group because the error branch reads
                    // LocalContext through the composer while building it.
                    composer.startReplaceGroup(1683544582)
                    val items = buildList<UiItem> {
                        val landingState = state as LandingUiState
                        val list: List<UiItem>
                        val landing = landingState.landing
                        // A loaded landing takes priority over isLoading, and isLoading over
                        // error. A state holding both a landing and an error therefore shows the
                        // landing.
                        if (landing != null) {
                            // Each branch opens its own replace group, even an empty one, so the
                            // composer sees a different group key when the state moves between
                            // branches.
                            composer.startReplaceGroup(-940109251)
                            composer.endReplaceGroup()
                            // The mapper and the paddings provider are cast only in this branch,
                            // so the loading and error states do not need them to be valid types.
                            val mapper = callback as ContentItemMapper
                            val paddingsProvider = context as PaddingsProvider
                            // Each content item is mapped to a list of UiItem, using paddings
                            // chosen by its type. The per-item lists are then flattened, keeping
                            // item order.
                            val mapped = landing.items.map { item ->
                                val expandState = if (item is ExpandableContentItem) {
                                    // Only expandable items get an ExpandState, and it is built
                                    // from the single expandedItemId held in the landing state.
                                    // Every expandable item therefore sees the same id.
                                    ExpandState(landingState.expandedItemId)
                                } else {
                                    null
                                }
                                // The provider is asked for paddings(0) for headers, 12 for text,
                                // 32 for sections, 40 for expandable items and 24 for lists. Any
                                // other type falls back to four zero paddings.
                                mapper.map(
                                    item,
                                    expandState,
                                    when (item) {
                                        is HeaderContentItem -> paddingsProvider.paddings(0)
                                        is TextContentItem -> paddingsProvider.paddings(12)
                                        is SectionContentItem -> paddingsProvider.paddings(32)
                                        is ExpandableContentItem -> paddingsProvider.paddings(40)
                                        is ListContentItem -> paddingsProvider.paddings(24)
                                        else -> Paddings(0, 0, 0, 0)
                                    }
                                )
                            }.flatten()
                            // All mapped items are wrapped as ListEntry values in one
                            // LazyListItem, so the whole landing is one lazy list inside the outer
                            // container.
                            list = buildList {
                                add(LazyListItem(mapped.map { ListEntry(it) }, 0f, null, null, null, null, 510))
                            }
                        } else if (landingState.isLoading) {
                            composer.startReplaceGroup(2047895513)
                            composer.endReplaceGroup()
                            // While loading with no landing yet, a single skeleton placeholder is
                            // shown.
                            list = listOf(SkeletonItem(null, null, 15))
                        } else {
                            // The error is considered only when there is no landing and no loading
                            // in progress.
                            val error = landingState.error
                            if (error != null) {
                                composer.startReplaceGroup(-939660309)
                                // Resources come from LocalContext through the composer and are
                                // used to build the banner from the error's cause.
                                val resources = composer.consume(LocalContext).resources
                                list = listOf(errorBannerItem(error.cause, resources, null, 12))
                                composer.endReplaceGroup()
                            } else {
                                composer.startReplaceGroup(2047909188)
                                composer.endReplaceGroup()
                                // With no landing, no loading and no error, the list is empty and
                                // only the empty container is rendered.
                                list = emptyList()
                            }
                        }
                        addAll(list)
                    }
                    composer.endReplaceGroup()
                    // The container is padded by the scaffold padding through a modifier, and
                    // content receives the events raised by the items.
                    ItemsContent(
                        ContainerItem(items, VerticalArrangement(0), null, fillMaxSize, null, null, null, null, null, 500),
                        Modifier.padding(paddingValues),
                        null,
                        content as (Any?, Any?) -> Unit,
                        composer,
                        0,
                        2
                    )
                } else
                    composer.skipToGroupEnd()
            }

            // Payment success screen. state is a TextProviders whose primary and secondary are
            // ContextTextProvider, callback is an OrderInfo, context is a PaymentPayload and
            // content is the event sink.
            1 -> {
                val paddingValues = p1 as PaddingValues
                val composer = p2 as Composer
                var changed = p3 as Int
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.changed(paddingValues)) 4 else 2
                }
                if (composer.shouldExecute((changed and 0x13) != 18, changed and 1)) {
                    val items = buildList<UiItem> {
                        val providers = state as TextProviders
                        // The primary provider's Android context supplies the page texts; the
                        // button label below comes from the secondary provider.
                        val checkoutTexts = providers.primary as ContextTextProvider
                        val orderInfo = callback as OrderInfo
                        val payload = context as PaymentPayload
                        val appContext = checkoutTexts.context
                        var description: String
                        // Only the success status gets the dated description. Every other status
                        // uses one fallback string with no date.
                        if (payload.status == SuccessStatus) {
                            val selectedPlanId = payload.selection?.planId
                            // The plan whose id matches the selected planId is looked up among the
                            // PaymentPlan items. With no selection or no match, the fallback below
                            // takes the first PaymentPlan, and with no plans at all the date is
                            // null.
                            val selectedPlan = orderInfo.items.filterIsInstance<PaymentPlan>()
                                .firstOrNull { selectedPlanId != null && it.id == selectedPlanId }
                            // Date of the second payment of the selected plan, or of the first plan when none matches
                            val paymentDate: String? =
                                (selectedPlan ?: orderInfo.items.filterIsInstance<PaymentPlan>().firstOrNull())
                                    ?.let { plan ->
                                        val payments = plan.payments
                                        // The payment numbered 2 is preferred. If none has that
                                        // number, the entry at index 1 is used, so for payments
                                        // numbered 1, 3 and 4 the one numbered 3 is chosen. A plan
                                        // with fewer than two payments gives null.
                                        val date = payments.firstOrNull { it.number == 2 }?.date
                                            ?: payments.getOrNull(1)?.date
                                        if (date != null) {
                                            // The date is formatted with the pattern d MMMM yyyy
                                            // in the ru-RU locale, whatever the device locale,
                                            // after conversion to epoch milliseconds.
                                            val format: DateFormat =
                                                SimpleDateFormat("d MMMM yyyy", Locale("ru", "RU"))
                                            format.format(Date(date.toEpochMillis()))
                                        } else {
                                            null
                                        }
                                    }
                            // The base success text is set first. When a date exists, the date
                            // sentence, formatted with that date, is put on its own line above it.
                            description = appContext.getString(2132017965)
                            if (paymentDate != null) {
                                description = appContext.getString(2132017960, paymentDate) + "\n" + description
                            }
                        } else {
                            description = appContext.getString(2132017964)
                        }
                        // hasSchedule both adds the clickable details card and sets the header
                        // column's arrangement value to 32 instead of 0.
                        val hasSchedule = orderInfo.hasSchedule
                        val topSpacing = VerticalArrangement(if (hasSchedule) 32 else 0)
                        val fillWidth = ElementSizes.fillWidth
                        val headerItems = buildList<UiItem> {
                            if (hasSchedule) {
                                val noPaddings = Paddings(0, 0, 0, 0)
                                // Tapping the card sends OpenDetails through this click action.
                                val actions = setOf(ClickAction(OpenDetails))
                                val normalStyle = StateStyle(
                                    ColorTokens.cardBackground(), null, CornerRadii(16, 16, 16, 16), null, null, 58
                                )
                                val focusedStyle = StateStyle(
                                    ColorTokens.cardBackground(), null, CornerRadii(16, 16, 16, 16), null, null, 58
                                )
                                val pressedStyle = StateStyle(
                                    ColorTokens.cardBackground(), null, CornerRadii(16, 16, 16, 16), null, null, 58
                                )
                                // All three state styles hold the same card background and 16
                                // corner radii, so the card looks the same in its normal, pressed
                                // and focused states.
                                val styles = StateStyles(normalStyle, pressedStyle, focusedStyle)
                                val rowSpacing = HorizontalArrangement(12)
                                val rowAlignment = ContainerAlignment.CenterVertically
                                val rowPaddings = Paddings(16, 16, 16, 16)
                                val wrapContent = ElementSizes.wrapContent
                                // The leading icon wraps its content, as does the trailing arrow,
                                // so the text column between them takes the rest of the row.
                                val leadingImage = ImageItem(
                                    iconRes(2131231303), null, null, null, wrapContent, null, null, null, null, 2014
                                )
                                val texts = listOf(
                                    TextItem(
                                        appContext.getString(2132017963),
                                        TextAlignment.Start,
                                        TextStyles.bodyMedium(),
                                        ColorTokens.textPrimary(),
                                        1,
                                        fillWidth,
                                        null,
                                        null,
                                        null,
                                        1984
                                    ),
                                    TextItem(
                                        appContext.getString(2132017962),
                                        TextAlignment.Start,
                                        TextStyles.caption(),
                                        ColorTokens.textSecondary(),
                                        1,
                                        fillWidth,
                                        null,
                                        null,
                                        null,
                                        1984
                                    )
                                )
                                // The two single-line texts are stacked with arrangement value 2
                                // and sized FillDimension then WrapDimension.
                                val textColumn = ContainerItem(
                                    texts,
                                    VerticalArrangement(2),
                                    ContainerAlignment.Start,
                                    ElementSize(FillDimension, WrapDimension, null, null, null, null, 60),
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    496
                                )
                                // The arrow is tinted with the accent icon color through
                                // tintedIconRes.
                                val arrowIcon = tintedIconRes(2131231329, IconTint(0f, ColorTokens.iconAccent(), 1))
                                val row = ContainerItem(
                                    listOf<UiItem>(
                                        leadingImage,
                                        textColumn,
                                        ImageItem(arrowIcon, null, null, null, wrapContent, null, null, null, null, 2014)
                                    ),
                                    rowSpacing,
                                    rowAlignment,
                                    fillWidth,
                                    null,
                                    rowPaddings,
                                    null,
                                    null,
                                    null,
                                    464
                                )
                                // The row is placed in a card and then in a ClickableItem with
                                // zero paddings, so the whole card is the tap target for
                                // OpenDetails.
                                add(
                                    ClickableItem(
                                        CardContent(row, null, null, 6), false, styles, noPaddings, fillWidth, actions, null, 390
                                    )
                                )
                            }
                            // The success image is followed by the title and the description built
                            // above, all centered in one column.
                            val successImage = ImageItem(
                                iconRes(2131231308), null, null, null, fillWidth, null, null, null, null, 2014
                            )
                            // The title style is defined inline: 26 sp, medium weight, 32 sp line
                            // height and no line-height trimming.
                            val titleStyle = TextStyleToken(
                                TextStyle(
                                    fontSize = 26.sp,
                                    fontWeight = FontWeight.Medium,
                                    lineHeight = 32.sp,
                                    lineHeightStyle = LineHeightStyle(
                                        alignment = LineHeightStyle.Alignment.b,
                                        trim = LineHeightStyle.Trim.None
                                    )
                                )
                            )
                            // The title and description allow Int.MAX_VALUE lines, while the card
                            // texts are limited to one.
                            val titleItem = TextItem(
                                appContext.getString(2132017961),
                                TextAlignment.Center,
                                titleStyle,
                                ColorTokens.textPrimary(),
                                Int.MAX_VALUE,
                                fillWidth,
                                null,
                                null,
                                null,
                                1984
                            )
                            val descriptionStyle = TextStyleToken(
                                TextStyle(
                                    fontSize = 18.sp,
                                    fontWeight = FontWeight.Normal,
                                    letterSpacing = 0.01.em,
                                    lineHeight = 24.sp,
                                    lineHeightStyle = LineHeightStyle(
                                        alignment = LineHeightStyle.Alignment.b,
                                        trim = LineHeightStyle.Trim.None
                                    )
                                )
                            )
                            // The image, title and description are stacked with arrangement value
                            // 8 and centered.
                            val successItems = listOf<UiItem>(
                                successImage,
                                titleItem,
                                TextItem(
                                    description,
                                    TextAlignment.Center,
                                    descriptionStyle,
                                    ColorTokens.textSecondary(),
                                    Int.MAX_VALUE,
                                    fillWidth,
                                    null,
                                    null,
                                    null,
                                    1984
                                )
                            )
                            add(
                                ContainerItem(
                                    successItems,
                                    VerticalArrangement(8),
                                    ContainerAlignment.Center,
                                    fillWidth,
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    496
                                )
                            )
                        }
                        // The header column, which includes the card only when hasSchedule is
                        // true, is the first child of the page.
                        add(ContainerItem(headerItems, topSpacing, null, fillWidth, null, null, null, null, null, 500))
                        // The button block is sized with FillDimension on both axes.
                        val bottomSize = ElementSize(FillDimension, FillDimension, null, null, null, null, 60)
                        val defaultAlignment = ContainerAlignment.Default
                        val buttonTexts = providers.secondary as ContextTextProvider
                        val buttons = buildList<UiItem> {
                            // The single button sends Done. Its label is read from the secondary
                            // provider's context, not the primary one.
                            add(
                                ButtonItem(
                                    buttonTexts.context.getString(2132017959),
                                    false,
                                    null,
                                    null,
                                    setOf(ClickAction(Done)),
                                    766
                                )
                            )
                        }
                        // The button list is wrapped in its own column with arrangement value 12,
                        // so more buttons can be added to the list without changing the outer
                        // layout.
                        val buttonColumn = listOf(
                            ContainerItem(
                                buttons,
                                VerticalArrangement(12),
                                defaultAlignment,
                                fillWidth,
                                null,
                                null,
                                null,
                                null,
                                null,
                                496
                            )
                        )
                        add(
                            ContainerItem(buttonColumn, null, defaultAlignment, bottomSize, null, null, null, null, null, 498)
                        )
                    }
                    // The scaffold padding goes into the container's own paddings through
                    // toPaddings with the fixed values 16, 0, 16 and 16 dp, so ItemsContent gets a
                    // null modifier here.
                    val contentPaddings = toPaddings(paddingValues, 16.dp, 0.dp, 16.dp, 16.dp)
                    ItemsContent(
                        ContainerItem(
                            items, null, null, ElementSizes.fillMaxSize, null, contentPaddings, null, null, null, 470
                        ),
                        null,
                        null,
                        content as (Any?, Any?) -> Unit,
                        composer,
                        0,
                        3
                    )
                } else
                    composer.skipToGroupEnd()
            }

            // Dropdown box content. p1 is the ExposedDropdownMenuBoxScope, content is a Modifier,
            // state is a MutableState holding a SelectionState, callback is the
            // MutableState<Boolean> for expansion, and context is the EnumEntries offered as
            // options.
            2 -> {
                val scope = p1 as ExposedDropdownMenuBoxScope
                val composer = p2 as Composer
                var changed = p3 as Int
                if ((changed and 6) == 0) {
                    // Bit 8 of changed picks the comparison: clear uses changed on the scope, set
                    // uses changedInstance. Either way, 4 or 2 is then added.
                    val scopeChanged =
                        if ((changed and 8) == 0) composer.changed(scope) else composer.changedInstance(scope)
                    changed = changed or if (scopeChanged) 4 else 2
                }
                if (composer.shouldExecute((changed and 0x13) != 18, changed and 1)) {
                    // menuAnchor is applied to the Modifier from content inside the scope, which
                    // links the field to the menu.
                    val anchorModifier = with(scope) { (content as Modifier).menuAnchor() }
                    val selection = state as MutableState<*>
                    // The field shows only the name of the selected enum value, read from the
                    // current SelectionState.
                    val selectedName = (selection.value as SelectionState).selected.name
                    val expanded = callback as MutableState<Boolean>
                    // The trailing icon lambda receives the same expanded state that the menu
                    // reads, so both follow one flag.
                    DropdownField(
                        anchorModifier,
                        selectedName,
                        rememberComposableLambda(-567698180, TrailingIconLambda(expanded, 23), composer),
                        composer,
                        384,
                        0
                    )
                    // The menu background comes from the theme colors read through the composer,
                    // with a rectangular shape.
                    val menuModifier = Modifier.background(
                        composer.consume(AppTheme.LocalColors).background,
                        RectangleShape
                    )
                    val isExpanded = expanded.value
                    // onDismiss is remembered with no keys. It is created on first composition and
                    // keeps the expanded state object captured then.
                    var onDismiss = composer.rememberedValue()
                    if (onDismiss === Composer.Empty) {
                        onDismiss = StateLambda(expanded, 2)
                        composer.updateRememberedValue(onDismiss)
                    }
                    // The options are the EnumEntries from context, handed to MenuItemsLambda with
                    // the selection and expanded states.
                    val entries = context as EnumEntries<*>
                    // The menu shows while expanded is true and closes through onDismiss. The last
                    // argument shifts the scope's change bits three places into the next slot and
                    // adds 6; for example, changed 4 gives 32 plus 6, which is 38.
                    scope.ExposedDropdownMenu(
                        isExpanded,
                        onDismiss as () -> Unit,
                        menuModifier,
                        null,
                        false,
                        null,
                        0L,
                        0f,
                        0f,
                        rememberComposableLambda(288333947, MenuItemsLambda(entries, selection, expanded, 5), composer),
                        composer,
                        48,
                        6 or ((changed shl 3) and 0x70)
                    )
                } else
                    composer.skipToGroupEnd()
            }

            // Login screen. state is a nullable LoginUiState, content is the two-argument event
            // sink, and callback and context are no-argument callbacks passed to LoginContent.
            3 -> {
                val paddingValues = p1 as PaddingValues
                val composer = p2 as Composer
                var changed = p3 as Int
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.changed(paddingValues)) 4 else 2
                }
                if (composer.shouldExecute((changed and 0x13) != 18, changed and 1)) {
                    val loginState = state as LoginUiState?
                    val loginErrorData = loginState?.loginErrorData
                    val onEvent = content as (Any?, Any?) -> Unit
                    // A null state, or a state without error data, leads to LoginContent. Only
                    // present error data shows ErrorContent.
                    if (loginErrorData != null) {
                        composer.startReplaceGroup(-266258376)
                        val errorData = loginErrorData.errorData
                        // The retry callback is rebuilt when the state instance or the event sink
                        // changes, so it captures the current ones. Otherwise the remembered one
                        // is reused.
                        val invalid = composer.changedInstance(loginState) or composer.changed(onEvent)
                        var onRetry = composer.rememberedValue()
                        if (invalid || onRetry === Composer.Empty) {
                            // RetryLambda gets the state and the event sink, so a retry goes out
                            // through the same sink the screen uses.
                            onRetry = RetryLambda(21, loginState, onEvent)
                            composer.updateRememberedValue(onRetry)
                        }
                        // ErrorContent gets a null modifier, so the scaffold padding is not
                        // applied to it, unlike LoginContent.
                        ErrorContent(errorData, null, onRetry as () -> Unit, composer, 8, 2)
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(-264802523)
                        // LoginContent receives the padded modifier, the nullable state, both
                        // no-argument callbacks and the event sink.
                        LoginContent(
                            Modifier.padding(paddingValues),
                            loginState,
                            callback as () -> Unit,
                            context as () -> Unit,
                            onEvent,
                            composer,
                            64
                        )
                        composer.endReplaceGroup()
                    }
                } else
                    composer.skipToGroupEnd()
            }

            // Registration screen. state is a RegistrationState, content is the event sink,
            // callback is the MutableState<Boolean> for the info dialog, and context is the form's
            // ScrollState.
            4 -> {
                val paddingValues = p1 as PaddingValues
                val composer = p2 as Composer
                var changed = p3 as Int
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.changed(paddingValues)) 4 else 2
                }
                if (composer.shouldExecute((changed and 0x13) != 18, changed and 1)) {
                    val registration = state as RegistrationState
                    val error = registration.error
                    val onEvent = content as (Any?, Any?) -> Unit
                    // A registration error replaces the whole form with ErrorContent. Its retry
                    // callback is keyed on the state instance and the event sink.
                    if (error != null) {
                        composer.startReplaceGroup(-831343690)
                        val invalid = composer.changedInstance(registration) or composer.changed(onEvent)
                        var onRetry = composer.rememberedValue()
                        if (invalid || onRetry === Composer.Empty) {
                            onRetry = RetryLambda(25, registration, onEvent)
                            composer.updateRememberedValue(onRetry)
                        }
                        ErrorContent(error, null, onRetry as () -> Unit, composer, 8, 2)
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(-830540387)
                        // The dismiss callback is remembered once without keys, wrapping the
                        // dialogState it first received in a StateLambda.
                        var onDismiss = composer.rememberedValue()
                        val dialogState = callback as MutableState<Boolean>
                        if (onDismiss === Composer.Empty) {
                            onDismiss = StateLambda(dialogState, 3)
                            composer.updateRememberedValue(onDismiss)
                        }
                        // The info dialog is composed ahead of the form in the no-error branch and
                        // reads dialogState itself.
                        InfoDialog(dialogState, onDismiss as () -> Unit, null, composer, 54)
                        // The inner replace group covers building the items because each stringRes
                        // call reads resources through the composer.
                        composer.startReplaceGroup(-1689352099)
                        val items = buildList<UiItem> {
                            add(
                                TextItem(
                                    stringRes(composer, 2132018046),
                                    TextAlignment.Center,
                                    TextStyles.headline(),
                                    ColorTokens.textPrimary(),
                                    1,
                                    null,
                                    null,
                                    null,
                                    null,
                                    2016
                                )
                            )
                            // The introductory body text allows unlimited lines, while the
                            // headline above is limited to one.
                            add(
                                TextItem(
                                    stringRes(composer, 2132018029),
                                    TextAlignment.Start,
                                    TextStyles.body(),
                                    ColorTokens.textPrimary(),
                                    Int.MAX_VALUE,
                                    null,
                                    Paddings(0, 0, 0, 4, 7),
                                    null,
                                    null,
                                    1952
                                )
                            )
                            val fullName = registration.fullName
                            val nameValue = fullName.value
                            val isChecked = registration.isChecked
                            // The name label depends on the consent checkbox: isChecked picks one
                            // of two string resources.
                            val nameLabel = stringRes(composer, if (isChecked) 2132018038 else 2132018033)
                            // Each error case gets its own replace group because its text is read
                            // with stringRes. A null error gives no error text.
                            val nameError = when (fullName.error) {
                                null -> {
                                    composer.startReplaceGroup(-2080411085)
                                    composer.endReplaceGroup()
                                    null
                                }

                                FullNameError.Invalid -> {
                                    composer.startReplaceGroup(1041260674)
                                    val text = stringRes(composer, 2132018036)
                                    composer.endReplaceGroup()
                                    text
                                }

                                FullNameError.Empty -> {
                                    composer.startReplaceGroup(1041265569)
                                    val text = stringRes(composer, 2132018042)
                                    composer.endReplaceGroup()
                                    text
                                }
                            }
                            // The name input sends NameChanged on edits and NameFocusLost on focus
                            // loss through the event sink.
                            add(
                                inputItem(
                                    16,
                                    Paddings(0, 12, 0, 0, 13),
                                    nameValue,
                                    nameLabel,
                                    nameError,
                                    setOf<ItemAction>(ValueChangeAction(NameChanged), FocusChangeAction(NameFocusLost))
                                )
                            )
                            val consentText = stringRes(composer, 2132018040)
                            // The checkbox shows isChecked and sends ConsentToggled on tap.
                            // Toggling it also switches the name label above.
                            add(
                                checkboxItem(
                                    consentText,
                                    setOf(ClickAction(ConsentToggled)),
                                    Paddings(0, 0, 0, 4, 7),
                                    isChecked
                                )
                            )
                            val email = registration.email
                            val emailValue = email.value
                            val emailLabel = stringRes(composer, 2132018023)
                            val emailError = when (email.error) {
                                null -> {
                                    composer.startReplaceGroup(-2078946893)
                                    composer.endReplaceGroup()
                                    null
                                }

                                // An empty email uses the same string resource as an empty name.
                                EmailError.Empty -> {
                                    composer.startReplaceGroup(1041307649)
                                    val text = stringRes(composer, 2132018042)
                                    composer.endReplaceGroup()
                                    text
                                }

                                EmailError.Invalid -> {
                                    composer.startReplaceGroup(1041312832)
                                    val text = stringRes(composer, 2132018041)
                                    composer.endReplaceGroup()
                                    text
                                }
                            }
                            // Email uses optionsInputItem so it can request the email keyboard
                            // kind. It sends EmailChanged and EmailFocusLost.
                            add(
                                optionsInputItem(
                                    emailValue,
                                    setOf<ItemAction>(ValueChangeAction(EmailChanged), FocusChangeAction(EmailFocusLost)),
                                    emailLabel,
                                    emailError,
                                    InputOptions(KeyboardKind.Email, 4),
                                    Paddings(0, 12, 0, 0, 13)
                                )
                            )
                            val birthDate = registration.birthDate
                            val birthDateValue = birthDate.value
                            val birthDateLabel = stringRes(composer, 2132018031)
                            // Birth date has only an Invalid case besides null, so there is no
                            // separate empty message.
                            val birthDateError = when (birthDate.error) {
                                null -> {
                                    composer.startReplaceGroup(-2077865613)
                                    composer.endReplaceGroup()
                                    null
                                }

                                BirthDateError.Invalid -> {
                                    composer.startReplaceGroup(1041347619)
                                    val text = stringRes(composer, 2132018034)
                                    composer.endReplaceGroup()
                                    text
                                }
                            }
                            // The birth date input sends BirthDateChanged and BirthDateFocusLost.
                            add(
                                inputItem(
                                    16,
                                    Paddings(0, 12, 0, 0, 13),
                                    birthDateValue,
                                    birthDateLabel,
                                    birthDateError,
                                    setOf<ItemAction>(
                                        ValueChangeAction(BirthDateChanged),
                                        FocusChangeAction(BirthDateFocusLost)
                                    )
                                )
                            )
                        }
                        composer.endReplaceGroup()
                        // The form fields are stacked with arrangement value 12 in a container
                        // sized FillDimension then WrapDimension.
                        val container = ContainerItem(
                            items,
                            VerticalArrangement(12),
                            null,
                            ElementSize(FillDimension, WrapDimension, null, null, null, null, 60),
                            null,
                            null,
                            null,
                            null,
                            null,
                            500
                        )
                        val paddedModifier = Modifier.padding(paddingValues)
                        // Top padding comes from the theme's screen spacing. It and the 16 dp
                        // sides are added after the scaffold padding, and the scroll is applied
                        // last.
                        val topPadding = AppTheme.spacing(composer).screen().topPadding
                        // The scroll position is held by the ScrollState from context, so the
                        // caller owns it.
                        ItemsContent(
                            container,
                            paddedModifier
                                .padding(start = 16.dp, top = topPadding, end = 16.dp)
                                .verticalScroll(context as ScrollState, true),
                            null,
                            onEvent,
                            composer,
                            0,
                            2
                        )
                        // Closes the group opened for the form branch, after the inner items group
                        // has been closed.
                        composer.endReplaceGroup()
                    }
                } else
                    composer.skipToGroupEnd()
            }

            // The banner page for the ProgressState constructor is drawn by renderActions.
            5 -> {
                renderActions(p1 as PaddingValues, p2 as Composer, p3 as Int)
            }

            // Offline screen. Here content holds the OfflineState, state the one-argument action
            // callback, callback a Bitmap and context the Android Context.
            6 -> {
                val paddingValues = p1 as PaddingValues
                val composer = p2 as Composer
                var changed = p3 as Int
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.changed(paddingValues)) 4 else 2
                }
                if (composer.shouldExecute((changed and 0x13) != 18, changed and 1)) {
                    // The padding is built by copyPaddingValues from the scaffold padding, two 0
                    // dp values and a dimension resource.
                    val contentPadding =
                        copyPaddingValues(paddingValues, 0.dp, 0.dp, dimenResource(composer, 2131165270), 7)
                    val offlineState = content as OfflineState
                    // Loading is checked first, so a loading state shows offlineContent even when
                    // hasError is also set.
                    if (offlineState.isLoading) {
                        composer.startReplaceGroup(-1621989555)
                        OfflineScreens.offlineContent(contentPadding, composer, 0)
                        composer.endReplaceGroup()
                    } else {
                        val hasError = offlineState.hasError
                        val onAction = state as (Any?) -> Unit
                        // With an error, actionSection gets the state and the action callback but
                        // not the bitmap or the context.
                        if (hasError) {
                            composer.startReplaceGroup(-1621840569)
                            OfflineScreens.actionSection(offlineState, contentPadding, onAction, composer, 0)
                            composer.endReplaceGroup()
                        } else {
                            composer.startReplaceGroup(-1621631040)
                            // The regular offline screen receives the bitmap and the context along
                            // with the state and the action callback.
                            OfflineScreens.offlineScreen(
                                offlineState,
                                callback as Bitmap,
                                onAction,
                                context as Context,
                                contentPadding,
                                composer,
                                0
                            )
                            composer.endReplaceGroup()
                        }
                    }
                } else
                    composer.skipToGroupEnd()
            }

            else -> {
                // Settings screen. state is a SettingsState, content is the event sink, callback
                // is the one-argument action handler used only when content is enabled, and
                // context is the Resources for all texts.
                val paddingValues = p1 as PaddingValues
                val composer = p2 as Composer
                var changed = p3 as Int
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.changed(paddingValues)) 4 else 2
                }
                if (composer.shouldExecute((changed and 0x13) != 18, changed and 1)) {
                    // The padding is built the same way as on the offline screen.
                    val contentPadding =
                        copyPaddingValues(paddingValues, 0.dp, 0.dp, dimenResource(composer, 2131165270), 7)
                    val settingsState = state as SettingsState
                    val contentEnabled = settingsState.contentEnabled
                    val onEvent = content as (Any?, Any?) -> Unit
                    // previewContent is composed only when contentEnabled is true. The settings
                    // list below is rendered in both cases.
                    if (contentEnabled) {
                        composer.startReplaceGroup(1366294444)
                        val onAction = callback as (Any?) -> Unit
                        // The confirm callback is rebuilt when onAction changes and reused
                        // otherwise.
                        val invalid = composer.changed(onAction)
                        var onConfirm = composer.rememberedValue()
                        if (invalid || onConfirm === Composer.Empty) {
                            onConfirm = SettingsLambda(4, onAction)
                            composer.updateRememberedValue(onConfirm)
                        }
                        SettingsScreens.previewContent(onEvent, onConfirm as () -> Unit, composer, 0)
                    } else {
                        // The disabled branch opens an empty group with its own key so the
                        // composer can tell the branches apart. Both branches share the
                        // endReplaceGroup below.
                        composer.startReplaceGroup(1362267668)
                    }
                    composer.endReplaceGroup()
                    val resources = context as Resources
                    val items = buildList<UiItem> {
                        val title = resources.getString(2132018083)
                        val subtitle = resources.getString(2132018082)
                        // The notification switch shows isNotificationsEnabled and sends
                        // CHANGE_NOTIFICATION when tapped.
                        val switchPaddings = Paddings(0, 16, 1)
                        val switchActions = setOf(ClickAction(SwitchAction.CHANGE_NOTIFICATION))
                        add(
                            SwitchItem(
                                title,
                                subtitle,
                                settingsState.isNotificationsEnabled,
                                switchPaddings,
                                switchActions
                            )
                        )
                        // Logout is a secondary-style button that sends LOGOUT.
                        val buttons = buildList<UiItem> {
                            add(
                                ButtonItem(
                                    resources.getString(2132018081),
                                    false,
                                    ButtonStyle.Secondary,
                                    null,
                                    setOf(ClickAction(SwitchAction.LOGOUT)),
                                    750
                                )
                            )
                            // The delete-account action sends DELETE_ACCOUNT and is the second
                            // item in the button column.
                            add(
                                ActionButtonItem(
                                    resources.getString(2132018067),
                                    setOf(ClickAction(SwitchAction.DELETE_ACCOUNT)),
                                    0
                                )
                            )
                        }
                        // The two buttons share one container with its own paddings, separate from
                        // the switch.
                        add(
                            ContainerItem(
                                buttons, null, null, null, null, Paddings(0, 24, 0, 0, 13), null, null, null, 478
                            )
                        )
                        // The version line is a format string resource filled with appVersion.
                        val versionText = resources.getString(2132018086, settingsState.appVersion)
                        val versionStyle = TextStyleToken(
                            TextStyle(
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Normal,
                                letterSpacing = 0.02.em,
                                lineHeight = 20.sp,
                                lineHeightStyle = LineHeightStyle(
                                    alignment = LineHeightStyle.Alignment.b,
                                    trim = LineHeightStyle.Trim.None
                                )
                            )
                        )
                        // The version text is centered in the tertiary text color with an inline
                        // 14 sp style.
                        add(
                            TextItem(
                                versionText,
                                TextAlignment.Center,
                                versionStyle,
                                ColorTokens.textTertiary(),
                                0,
                                ElementSizes.fillWidth,
                                Paddings(0, 40, 0, 0, 13),
                                null,
                                null,
                                1936
                            )
                        )
                    }
                    // All settings items are drawn in one container padded by contentPadding.
                    // Switch and button events go to onEvent.
                    ItemsContent(
                        ContainerItem(
                            items, VerticalArrangement(0), null, null, null, Paddings(16, 0, 2), null, null, null, 476
                        ),
                        Modifier.padding(contentPadding),
                        null,
                        onEvent,
                        composer,
                        0,
                        2
                    )
                } else
                    composer.skipToGroupEnd()
            }
        }
        // Every branch ends here with Unit; their work is done through calls on the composer.
        return Unit
    }

    /**
     * Draws the kind-5 page: an ActionBanner bound to the progress state, followed by a title and
     * a body text.
     */
    @Suppress("UNCHECKED_CAST")
    private fun renderActions(paddingValues: PaddingValues, composer: Composer, changed: Int) {
        var dirty = changed
        // Same change-flag handling as in invoke: when the caller has not reported on
        // paddingValues, the composer resolves it into 4 or 2.
        if ((dirty and 6) == 0) {
            dirty = dirty or if (composer.changed(paddingValues)) 4 else 2
        }
        if (composer.shouldExecute((dirty and 0x13) != 18, dirty and 1)) {
            // The padding is built by copyPaddingValues from the scaffold padding, two 0 dp values
            // and a dimension resource, as on the offline and settings screens.
            val contentPadding =
                copyPaddingValues(paddingValues, 0.dp, 0.dp, dimenResource(composer, 2131165270), 7)
            // isLoading is passed only to the banner. The texts below do not depend on it.
            val isLoading = (state as ProgressState).isLoading
            val callbackVar = callback as (Any?) -> Unit
            // onClick is rebuilt when the callback changes and otherwise reused from the
            // remembered slot.
            val invalid = composer.changed(callbackVar)
            var onClick = composer.rememberedValue()
            if (invalid || onClick === Composer.Empty) {
                // EventLambda wraps the one-argument callback as the banner's no-argument click
                // handler.
                onClick = EventLambda(24, callbackVar)
                composer.updateRememberedValue(onClick)
            }
            // The banner fills the width, takes insetsPadding and 16 dp on both sides, and is
            // composed separately, before the item container.
            ActionBanner(
                isLoading,
                onClick as () -> Unit,
                Modifier.fillMaxWidth().insetsPadding().padding(start = 16.dp, end = 16.dp),
                null,
                composer,
                0
            )
            val r10 = context as Resources
            // The title is a headline with its own paddings. The body text allows unlimited lines,
            // and both fill the width.
            val items = buildList<UiItem> {
                val title = r10.getString(2132018072)
                val fillWidth = ElementSizes.fillWidth
                val titlePaddings = Paddings(0, 24, 0, 12, 5)
                add(TextItem(title, null, TextStyles.headline(), null, 0, fillWidth, titlePaddings, null, null, 1946))
                val text = r10.getString(2132018074)
                add(TextItem(text, null, TextStyles.body(), null, Int.MAX_VALUE, fillWidth, null, null, null, 1994))
            }
            // The container paddings apply around both texts, inside the padding modifier built
            // from contentPadding.
            val containerPaddings = Paddings(16, 20, 16, 0, 8)
            // The texts go to ItemsContent with contentPadding as a modifier, and content receives
            // their events.
            ItemsContent(
                ContainerItem(
                    items, VerticalArrangement(0), null, null, null, containerPaddings, null, null, null, 476
                ),
                Modifier.padding(contentPadding),
                null,
                content as (Any?, Any?) -> Unit,
                composer,
                0,
                2
            )
        } else
            composer.skipToGroupEnd()
    }
}
