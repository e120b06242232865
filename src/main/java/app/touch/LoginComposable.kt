/*
 * Supplies the composable content bodies of several screens through one Function3 class, where the
 * integer kind chooses which body invoke runs. Each secondary constructor fixes a kind and stores
 * its six arguments in slots B through G, each in its own order. Every body takes a scope or
 * padding, the Composer and a changed bitmask. From that mask it either skips to the group end or
 * builds UI component trees and calls screen composables. Kind 0 maps order detail items into a
 * list, kind 1 shows an auth form, and kind 2 an onboarding sheet. Kind 3 chooses between loading,
 * error, failure, offline and login content, kind 4 hands off to renderResendContent for SMS code
 * entry, and any other kind shows an error screen with a remembered retry callback.
 */
package app.touch

import android.content.Context

import androidx.compose.ui.platform.LocalContext

import app.actions.ClickAction
import app.amount.amountItemContent
import app.auth.AuthScreenState
import app.auth.authForm
import app.backgrounds.BackgroundSpec
import app.blocks.BlockAlignment
import app.blocks.HorizontalSpacing
import app.blocks.LayoutBlock
import app.blocks.VerticalSpacing
import app.builders.actionButton
import app.builders.iconResource
import app.builders.offlineContent
import app.buttons.ActionButton
import app.buttons.FilledStyle
import app.buttons.GhostStyle
import app.buttons.LinkButton
import app.buttons.PrimaryButton
import app.callbacks.CallbackLambdas
import app.clickable.ClickableBlock
import app.components.RenderDefaults
import app.components.UiComponent
import app.components.text.TextAlignment
import app.components.text.TextItem
import app.composable.composableLambda
import app.model.shape.CornerRadii
import app.data.dataItemContent
import androidx.compose.ui.unit.Dp
import app.error.BaseIOException
import app.error.NetworkIOException
import app.errorcontent.ErrorContent
import app.errorscreen.errorScreen
import app.exceptions.UnexpectedStateException
import app.factories.ScreenFactories
import app.failuretexts.FailureTexts
import app.failuretexts.marginsFrom
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusOwnerImpl
import app.fonts.FontWeightStyle
import app.host.LoginHost
import app.icons.IconBlock
import app.insets.withExtraPadding
import app.list.ListContent
import app.list.ListEntry
import app.loading.LoadingBlock
import app.login.LoginErrorData
import app.login.LoginEvent
import app.login.LoginScreenViewModel
import app.login.actions.ReloadAction
import app.login.actions.RetryAction
import app.login.actions.WaitAction
import app.login.failures.AccountBlocked
import app.login.failures.FailureReason
import app.login.failures.LoginFailure
import app.login.failures.NetworkFailure
import app.login.failures.RequestFailure
import app.login.failures.ServerFailure
import app.login.failures.TooManyAttempts
import app.login.failures.UnknownFailure
import app.logincontent.loginContent
import app.loginstate.LoginState
import app.loyalty.TitledProgress
import app.mapping.ContentMapper
import androidx.compose.ui.Modifier
import app.onboarding.OnboardingContent
import app.onboarding.OnboardingState
import app.options.AmountItem
import app.options.DataItem
import app.options.InfoRowItem
import app.options.OptionsLambdas
import app.options.OrderDetailsContent
import app.options.PaymentItem
import app.options.PaymentScheduleItem
import app.options.ProductListItem
import app.options.ProgressHeaderItem
import app.options.SectionTitleItem
import app.options.SpacerItem
import app.order.OrderScreenState
import app.order.actions.OpenDetailsAction
import app.order.actions.OpenDocumentAction
import app.order.actions.OpenPaymentAction
import app.order.actions.PayPartAction
import app.order.actions.RefundAction
import app.order.actions.ReturnAction
import app.order.actions.ShowInfoAction
import app.order.actions.SupportAction
import app.palette.accentColor
import app.palette.cardColor
import app.palette.hintColor
import app.palette.neutralColor
import app.palette.onAccentColor
import app.palette.paidDotColor
import app.palette.primaryTextColor
import app.palette.secondaryTextColor
import app.palette.unpaidDotColor
import app.rendering.renderComponent
import app.resend.CodeInputItem
import app.resend.ResendState
import app.resolver.ContentPadding
import app.resolver.PullToRefreshScope
import app.resources.dimensionValue
import app.resources.localizedString
import androidx.compose.runtime.Composer
import app.runtime.ComposerDefaults
import app.state.holder.StateHolder
import androidx.compose.runtime.mutableStateOf
import app.screens.ErrorScreens
import app.screens.ResendButtonState
import app.shapes.AppShapes
import app.sheets.onboardingSheet
import app.spacers.SpacerBlock
import app.spacing.Margins
import app.statelambdas.StateLambdas
import app.states.StateVariants
import app.style.ComponentFill
import app.style.ComponentShapes
import app.style.ComponentSizes
import app.style.ComponentWrap
import app.style.DefaultAnchor
import app.style.Dimension
import app.style.FixedSize
import app.style.ImageRequestStyle
import app.style.LayeredStyle
import app.style.ShadowStyle
import app.style.StyleOffset
import app.text.style.TextAppearance
import app.textspec.RichTextBuilder
import androidx.compose.ui.text.TextStyle
import app.theme.AppColors
import app.theme.ThemeLocals
import app.typography.bodyStyle
import app.typography.headlineStyle
import app.typography.labelStyle
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.em

/**
 * Composable content lambdas of several screens; [kind] selects the body that [invoke] runs.
 */
class LoginComposable private constructor(
    val kind: Int,
    val capturedB: Any?,
    val capturedC: Any?,
    val capturedD: Any?,
    val capturedE: Any?,
    val capturedF: Any?,
    val capturedG: Any?
) : Function3<Any?, Any?, Any?, Any?> {

    /** Kind 0: the content list of a pull-to-refresh box. */
    constructor(
        orderState: OrderScreenState,
        onEvent: Function2<*, *, *>,
        mapper: ContentMapper,
        context: Context,
        margins: Margins,
        listPadding: StateHolder<*>
    ) : this(
        0, listPadding, orderState, onEvent, mapper, context, margins
    )

    /** Kind 1: a form laid out below the given padding. */
    constructor(
        authState: AuthScreenState,
        firstState: StateHolder<*>,
        secondState: StateHolder<*>,
        thirdState: StateHolder<*>,
        onBack: Function0<*>,
        onChange: Function1<*, *>
    ) : this(
        1, firstState, authState, secondState, thirdState, onBack, onChange
    )

    /** Kind 2: onboarding content with an extra bottom inset. */
    constructor(
        onboarding: OnboardingState,
        onBack: Function0<*>,
        onCodeChange: Function1<*, *>,
        onSubmit: Function1<*, *>,
        onClose: Function0<*>,
        onEvent: Function2<*, *, *>
    ) : this(
        2, onClose, onboarding, onEvent, onBack, onCodeChange, onSubmit
    )

    /** Kind 3: loading, error, offline or regular content. */
    constructor(
        state: LoginState,
        factories: ScreenFactories,
        onEvent: Function2<*, *, *>,
        failure: LoginFailure?,
        host: LoginHost,
        onAction: Function1<*, *>
    ) : this(
        3, onAction, state, onEvent, factories, failure, host
    )

    /** Kind 5: error screen with a retry callback. */
    constructor(
        errorData: LoginErrorData,
        onEvent: Function2<*, *, *>,
        viewModel: LoginScreenViewModel,
        firstState: StateHolder<*>,
        secondState: StateHolder<*>,
        thirdState: StateHolder<*>
    ) : this(
        5, firstState, errorData, onEvent, viewModel, secondState, thirdState
    )

    /** Kind 4: SMS code entry with resend and help buttons. */
    constructor(
        onEvent: Function2<*, *, *>,
        codeState: StateHolder<*>,
        resendState: ResendState,
        onCodeEntered: Function1<*, *>,
        onResend: Function0<*>,
        buttonState: ResendButtonState
    ) : this(
        4, codeState, resendState, onEvent, onCodeEntered, onResend, buttonState
    )

    /**
     * Switches on kind, with p1 as the scope or padding, p2 as the Composer and p3 as the changed
     * bitmask. Each branch casts the captured slots back to the types that its own constructor
     * stored in them. A slot read under a different kind therefore fails with a ClassCastException
     * instead of giving a wrong value. Every branch ends by returning Unit.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // The sentinel that rememberedValue returns when nothing has been stored in the current
        // slot yet. Branches compare against it by identity to build remembered objects on the
        // first composition.
        val empty = ComposerDefaults.Empty
        when (kind) {
            0 -> {
                p1 as PullToRefreshScope
                val composer = p2 as Composer
                val changed = p3 as Int
                // Looks only at bits 0 and 4 of the mask, and the body may skip only when they
                // equal 16 exactly. For example, a mask of 16 gives shouldRun false, while 17 or 0
                // give true. shouldExecute also receives bit 0 and makes the final decision.
                val shouldRun = (changed and 0x11) != 16
                if (composer.shouldExecute(changed and 1, shouldRun)) {
                    // Casts the order state's content to OrderDetailsContent, so any other content
                    // type throws here before any entries are built.
                    val contentItems = ((capturedC as OrderScreenState).content as OrderDetailsContent).items
                    val entries = ArrayList<ListEntry>()
                    // Turns each item into at most one ListEntry, keeping the item order. Item
                    // types that none of the branches below match give a null component and are
                    // dropped.
                    for (contentItem in contentItems) {
                        val mapper = capturedE as ContentMapper
                        val context = capturedF as Context
                        val margins = capturedG as Margins
                        val centered = BlockAlignment.Center
                        val centeredText = TextAlignment.Center
                        // Declared inside the loop, so the +4 that schedule rows add to it widens
                        // only that row's end margin and never carries into later items.
                        var end = margins.end
                        val start = margins.start
                        val component: UiComponent?
                        if (contentItem is ProgressHeaderItem) {
                            // Holds two format arguments for the subtitle string: the total count
                            // and the plural text that the quantity resource chooses for that
                            // count. For example, a totalCount of 3 fills the slots with 3 and the
                            // plural text for 3.
                            val formatArgs = arrayOfNulls<Any>(2)
                            val resources = context.resources
                            // Sends date formatting to the mapper's delegate, which must itself be
                            // a ContentMapper, or the cast throws.
                            val formatter = mapper.delegate as ContentMapper
                            val card = buildList<UiComponent> {
                                val title = formatter.formatDate(contentItem.date)
                                val totalCount = contentItem.totalCount
                                formatArgs[0] = totalCount
                                formatArgs[1] = resources.getQuantityString(2131886084, totalCount)
                                val subtitle = resources.getString(2132017821, *formatArgs)
                                val heading = buildList<UiComponent> {
                                    val lineAlignment = LineHeightStyle.Alignment.Center
                                    val titleSpec = TextStyle(fontSize = 30.sp, fontWeight = FontWeightStyle.bold, lineHeight = 36.sp, lineHeightStyle = LineHeightStyle(lineAlignment, LineHeightStyle.Trim.None))
                                    add(TextItem(title, centeredText, TextAppearance(titleSpec), null, 0, null, null, null, null, 2040))
                                    val subtitleSpec = TextStyle(fontSize = 14.sp, fontWeight = FontWeightStyle.medium, letterSpacing = 0.02.em, lineHeight = 20.sp, lineHeightStyle = LineHeightStyle(lineAlignment, LineHeightStyle.Trim.None))
                                    add(TextItem(subtitle, centeredText, TextAppearance(subtitleSpec), null, 0, null, null, null, null, 2040))
                                }
                                // Centres the title and subtitle as a column 2 apart, with small
                                // top and bottom margins inside the card.
                                add(LayoutBlock(heading, VerticalSpacing(2), centered, null, null, Margins(0, 4, 0, 8, 5), null, null, null, 472))
                                val paidCount = contentItem.paidCount
                                // One dot per payment, filled for the ones already paid.
                                val dots = (0 until totalCount).map { index ->
                                    val dotColor = if (index < paidCount) {
                                        // Picks the paid colour for indices below paidCount. For
                                        // example, a totalCount of 5 with a paidCount of 2 gives
                                        // indices 0 and 1 the paid colour and 2 to 4 the unpaid
                                        // colour, and a totalCount of 0 gives no dots at all.
                                        paidDotColor()
                                    } else {
                                        unpaidDotColor()
                                    }
                                    // Rounds every corner by 10 so that each 4-unit block draws as
                                    // a dot.
                                    val dotBackground = BackgroundSpec(dotColor, null, CornerRadii(10, 10, 10, 10), null, null, 58)
                                    val dotSize = ComponentShapes(ComponentFill, Dimension(4), null, null, null, null, 60)
                                    LayoutBlock(null, null, null, dotSize, dotBackground, null, null, null, null, 487)
                                }
                                // Lays the dots out in a full-width row, 4 apart, with 16 on each
                                // side.
                                add(LayoutBlock(dots, HorizontalSpacing(4), BlockAlignment.CenterRow, ComponentSizes.fillWidth, null, Margins(16, 0, 16, 0, 10), null, null, null, 464))
                                // Adds buttons only for flags that are set, in the fixed order
                                // document, refund, return, support. With no flags set, the row is
                                // empty but is still added to the card.
                                val buttons = buildList<UiComponent> {
                                    if (contentItem.hasDocument) {
                                        val label = resources.getString(2132017758)
                                        // Makes the document button carry the item's document URL
                                        // in its action, while the other three buttons use fixed
                                        // actions.
                                        add(actionButton(label, OpenDocumentAction(contentItem.documentUrl)))
                                    }
                                    if (contentItem.canRefund) {
                                        val label = resources.getString(2132017760)
                                        add(actionButton(label, RefundAction))
                                    }
                                    if (contentItem.canReturn) {
                                        val label = resources.getString(2132017761)
                                        add(actionButton(label, ReturnAction))
                                    }
                                    if (contentItem.canContactSupport) {
                                        val label = resources.getString(2132017759)
                                        add(actionButton(label, SupportAction))
                                    }
                                }
                                add(LayoutBlock(buttons, HorizontalSpacing(8), null, null, null, Margins(12, 8, 12, 0, 8), null, null, null, 476))
                            }
                            // Stacks heading, dots and buttons on one rounded card. The outer
                            // block then applies the screen's start and end margins, with 4 on top
                            // and 20 below.
                            val cardBackground = BackgroundSpec(cardColor(), null, CornerRadii(16, 16, 16, 16), null, null, 58)
                            val cardBody = listOf(LayoutBlock(card, VerticalSpacing(4), null, null, cardBackground, Margins(0, 8, 0, 12, 5), null, null, null, 460))
                            component = LayoutBlock(cardBody, null, null, null, null, Margins(start, 4, end, 20), null, null, null, 478)
                        } else if (contentItem is PaymentScheduleItem) {
                            val resources = context.resources
                            val row = buildList<UiComponent> {
                                val isCurrent = contentItem.isCurrent
                                val isPaid = contentItem.isPaid
                                // Highlights a row only when it is the current payment and is not
                                // paid yet. For example, a row that is current and already paid
                                // still gets the neutral circle and the primary text colour.
                                val highlighted = isCurrent && !isPaid
                                val number = contentItem.number.toString()
                                val numberSpec = TextStyle(fontSize = 14.sp, fontWeight = FontWeightStyle.bold, letterSpacing = 0.02.em, lineHeight = 20.sp, lineHeightStyle = LineHeightStyle(LineHeightStyle.Alignment.Center, LineHeightStyle.Trim.None))
                                val numberStyle = TextAppearance(numberSpec)
                                val circleSize = FixedSize(Dimension(40), Dimension(40))
                                val circleColor = if (highlighted) {
                                    accentColor()
                                } else {
                                    neutralColor()
                                }
                                val circleBackground = BackgroundSpec(circleColor, null, CornerRadii(8, 8, 8, 8), null, null, 58)
                                val numberColor = if (highlighted) onAccentColor() else primaryTextColor()
                                // Shows the payment number centred in a rounded 40 by 40 square,
                                // whose colours follow the highlighted flag.
                                add(TextItem(number, centeredText, numberStyle, numberColor, 0, circleSize, null, circleBackground, null, 1872))
                                val spacing = HorizontalSpacing(6)
                                val details = buildList<UiComponent> {
                                    val dateText = contentItem.dateLabel.text
                                    val amountText = contentItem.amountLabel.text
                                    val labels = buildList<UiComponent> {
                                        add(TextItem(dateText, null, labelStyle(), null, 1, null, null, null, null, 2026))
                                        add(TextItem(amountText, null, bodyStyle(), secondaryTextColor(), 1, null, null, null, null, 2018))
                                    }
                                    add(LayoutBlock(labels, VerticalSpacing(0), null, null, null, null, null, null, null, 508))
                                    // Chooses the trailing element, and paid takes precedence. A
                                    // paid row shows an icon even if canPay is true. An unpaid
                                    // payable row shows a ghost pay button carrying the payment id
                                    // and the overdue flag, and any other row shows nothing.
                                    val trailing: UiComponent? = if (isPaid) {
                                        IconBlock(iconResource(2131231327), null, null, null, ImageRequestStyle(Dimension(24)), null, 110)
                                    } else if (contentItem.canPay) {
                                        val label = resources.getString(2132017813)
                                        val payAction = PayPartAction(contentItem.paymentId, contentItem.isOverdue)
                                        val buttonSize = ComponentShapes(ComponentWrap, Dimension(40), null, null, null, null, 60)
                                        ActionButton(label, false, GhostStyle, buttonSize, setOf(ClickAction(payAction)), 622)
                                    } else {
                                        null
                                    }
                                    // Adds a trailing element only when there is one, so a row
                                    // that is neither paid nor payable keeps just its labels.
                                    if (trailing != null) {
                                        add(trailing)
                                    }
                                }
                                add(LayoutBlock(details, spacing, centered, null, null, null, null, null, null, 504))
                            }
                            // Gives schedule rows 4 more end margin than the other item types. The
                            // base end margin is read fresh for each item.
                            end += 4
                            component = LayoutBlock(row, HorizontalSpacing(12), null, null, null, Margins(start, 8, end, 10), null, null, null, 476)
                        } else if (contentItem is SectionTitleItem) {
                            val title = contentItem.title.text
                            val titleSpec = TextStyle(fontSize = 16.sp, fontWeight = FontWeightStyle.semiBold, letterSpacing = 0.01.em, lineHeight = 24.sp, lineHeightStyle = LineHeightStyle(LineHeightStyle.Alignment.Center, LineHeightStyle.Trim.None))
                            // Takes the screen margins straight from the captured Margins, with no
                            // top or bottom margin.
                            val titleMargins = Margins(margins.start, 0, margins.end, 0, 10)
                            component = TextItem(title, null, TextAppearance(titleSpec), null, 0, null, titleMargins, null, null, 1978)
                        } else if (contentItem is InfoRowItem) {
                            val parts = buildList<UiComponent> {
                                // Resolves the title with the Android context before it is shown.
                                val titleText = com.google.crypto.tink.shaded.protobuf.t0_2.J(contentItem.title, context)
                                val highlighted = contentItem.isHighlighted
                                // Compares with true, so only a true flag picks the accent colour,
                                // and any other value falls back to primary text. The value text
                                // below follows the same rule with the secondary colour.
                                val titleColor = if (highlighted == true) {
                                    accentColor()
                                } else {
                                    primaryTextColor()
                                }
                                add(TextItem(titleText, null, null, titleColor, 0, null, null, null, null, 2038))
                                val valueText = com.google.crypto.tink.shaded.protobuf.t0_2.J(contentItem.value, context)
                                val valueSpec = TextStyle(fontSize = 14.sp, fontWeight = FontWeightStyle.medium, lineHeight = 18.sp, lineHeightStyle = LineHeightStyle(LineHeightStyle.Alignment.Center, LineHeightStyle.Trim.None))
                                val valueColor = if (highlighted == true) accentColor() else secondaryTextColor()
                                add(TextItem(valueText, null, TextAppearance(valueSpec), valueColor, 0, null, null, null, null, 2034))
                            }
                            component = LayoutBlock(parts, VerticalSpacing(0), null, null, null, Margins(start, 8, end, 10), null, null, null, 476)
                        } else if (contentItem is ProductListItem) {
                            val parts = buildList<UiComponent> {
                                val heading = context.getString(2132017833)
                                // Puts a fixed heading string above the product lines.
                                add(TextItem(heading, null, null, null, 0, null, null, null, null, 2046))
                                val products = contentItem.products
                                // Builds one text per product after the heading. Each product is
                                // cast to TitledProgress to read its amount and title.
                                addAll(products.mapIndexed { index, product ->
                                    val hasTopMargin = index != 0
                                    val progress = product as TitledProgress
                                    val quantity = progress.amount
                                    // Computes the remainder after dividing by one, for example
                                    // 0.5 for 2.5 and 0.0 for 3.0.
                                    val fraction = quantity % 1.0
                                    // A quantity of exactly one is not shown; whole numbers drop the fraction.
                                    val quantityText = (if (fraction == 0.0 && quantity.toInt() == 1) ""
                                        else if (fraction == 0.0) quantity.toInt() else quantity)
                                        .toString()
                                    // Prefixes the quantity text to the title only when it is not
                                    // blank. For example, 3.0 gives "3" followed by the separator
                                    // and the title, and 1.0 leaves the title alone.
                                    var label = progress.title
                                    if (!quantityText.isBlank()) {
                                        label = quantityText + " \u0445 " + label
                                    }
                                    val labelSpec = TextStyle(fontSize = 14.sp, fontWeight = FontWeightStyle.medium, lineHeight = 18.sp, lineHeightStyle = LineHeightStyle(LineHeightStyle.Alignment.Center, LineHeightStyle.Trim.None))
                                    val labelColor = secondaryTextColor()
                                    // Leaves the first product without a top gap and puts 4 above
                                    // every later one.
                                    val labelMargins = if (hasTopMargin) Margins(0, 4, 0, 0, 13) else Margins(0, 0, 0, 0)
                                    TextItem(label, null, TextAppearance(labelSpec), labelColor, 0, null, labelMargins, null, null, 1970)
                                })
                            }
                            component = LayoutBlock(parts, VerticalSpacing(0), null, null, null, Margins(start, 8, end, 10), null, null, null, 476)
                        } else if (contentItem is AmountItem) {
                            // Builds the normal and pressed looks with amountItemContent, flipping
                            // its flag. StateVariants gets no focused look here.
                            val normal = amountItemContent(contentItem, false, context, margins)
                            val pressed = amountItemContent(contentItem, true, context, margins)
                            val states = StateVariants(normal, null, pressed, 2)
                            // Turns the title and description into rich text for ShowInfoAction,
                            // which is the item's only click action.
                            val titleBuilder = RichTextBuilder()
                            titleBuilder.append(com.google.crypto.tink.shaded.protobuf.t0_2.J(contentItem.title, context))
                            val title = titleBuilder.build()
                            val descriptionBuilder = RichTextBuilder()
                            descriptionBuilder.append(com.google.crypto.tink.shaded.protobuf.t0_2.J(contentItem.description, context))
                            val description = descriptionBuilder.build()
                            val infoAction = ShowInfoAction(title, description)
                            component = ClickableBlock(states, false, null, null, ComponentSizes.fillWidth, setOf(ClickAction(infoAction)), null, 414)
                        } else if (contentItem is DataItem) {
                            // Follows the amount item pattern, except that the click opens the
                            // item's details.
                            val normal = dataItemContent(contentItem, false, margins)
                            val pressed = dataItemContent(contentItem, true, margins)
                            val states = StateVariants(normal, null, pressed, 2)
                            val detailsAction = OpenDetailsAction(contentItem.details)
                            component = ClickableBlock(states, false, null, null, ComponentSizes.fillWidth, setOf(ClickAction(detailsAction)), null, 414)
                        } else if (contentItem is PaymentItem) {
                            // Builds three looks for payment items, and the focused and pressed
                            // ones are both built with the flag set to true.
                            val normal = io.sentry.config.a_2.D(contentItem, context, false)
                            val pressed = io.sentry.config.a_2.D(contentItem, context, true)
                            val focused = io.sentry.config.a_2.D(contentItem, context, true)
                            val states = StateVariants(normal, focused, pressed)
                            val paymentAction = OpenPaymentAction(contentItem.paymentId)
                            // Takes the clickable's enabled state from the item. The wrapping
                            // block uses the full captured margins rather than just start and end.
                            val clickable = listOf(ClickableBlock(states, contentItem.isEnabled, null, null, null, setOf(ClickAction(paymentAction)), null, 444))
                            component = LayoutBlock(clickable, null, null, null, null, margins, null, null, null, 478)
                        } else if (contentItem is SpacerItem) {
                            // Uses the item's own height for the spacer, with no margins added.
                            component = SpacerBlock(contentItem.height)
                        } else {
                            component = null
                        }
                        // Wraps only non-null components, so unknown item types leave no gap in
                        // the list.
                        val entry = if (component != null) {
                            ListEntry(component)
                        } else {
                            null
                        }
                        if (entry != null) {
                            entries.add(entry)
                        }
                    }
                    // Renders all entries as one list. The padding comes from the Dp value held in
                    // the listPadding state, and onEvent receives the events raised by the
                    // components.
                    renderComponent(
                        ListContent(entries, 0.0f, null, null, null, null, 510),
                        androidx.compose.foundation.layout.a_2.l(((capturedB as StateHolder<*>).value as Dp).value),
                        null,
                        capturedD as Function2<*, *, *>,
                        composer,
                        0,
                        2
                    )
                } else {
                    // Skipping keeps the previous output, and the items are not rebuilt.
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            1 -> {
                p1 as ContentPadding
                val composer = p2 as Composer
                val changed = p3 as Int
                // Uses the same skip rule as kind 0: the body may skip only when bits 0 and 4
                // equal 16.
                val shouldRun = (changed and 0x11) != 16
                if (composer.shouldExecute(changed and 1, shouldRun)) {
                    val authState = capturedC as AuthScreenState
                    val form = authState.form
                    // Lets the form fill the full width and the full available height.
                    val modifier = androidx.compose.ui.Modifier.fillMaxWidth().fillMaxHeight(1.0f)
                    val onChange = capturedG as Function1<*, *>
                    // Rebuilds the callback wrapper only on the first composition or when onChange
                    // differs from last time. Otherwise authForm receives the same stored
                    // instance.
                    val callbackChanged = composer.changed(onChange)
                    var remembered = composer.rememberedValue()
                    if (callbackChanged || remembered === empty) {
                        remembered = CallbackLambdas(7, onChange)
                        composer.updateRememberedValue(remembered)
                    }
                    val callback = remembered as Function1<*, *>
                    val thirdState = capturedE as StateHolder<*>
                    val onBack = capturedF as Function0<*>
                    // Passes the three state holders in constructor order from slots B, D and E,
                    // together with the agreement taken from the auth state.
                    authForm(form, capturedB as StateHolder<*>, authState.agreement, capturedD as StateHolder<*>, thirdState, modifier, onBack, callback, composer, 224304)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            2 -> {
                val contentPadding = p1 as ContentPadding
                val composer = p2 as Composer
                var changed = p3 as Int
                // Runs when the caller has not reported the padding's change state, meaning bits 1
                // and 2 are both zero. The body then asks the composer and records 4 for changed
                // or 2 for unchanged.
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.changed(contentPadding)) 4 else 2
                }
                // Skips only when the padding is unchanged (2), bit 4 is set and bit 0 is clear.
                // For example, 16 or 2 gives 18 and skips, while 16 or 4 gives 20 and runs.
                val shouldRun = (changed and 0x13) != 18
                if (composer.shouldExecute(changed and 1, shouldRun)) {
                    // Adds a dimension resource on top of the content padding as an extra inset,
                    // leaving the other sides unchanged.
                    val padding = withExtraPadding(contentPadding, 0.0f, 0.0f, dimensionValue(composer, 2131165270), 7)
                    var rememberedHeight = composer.rememberedValue()
                    // Creates the height state once at 0 dp and keeps it across recompositions,
                    // since it is tied to no input.
                    if (rememberedHeight === empty) {
                        rememberedHeight = mutableStateOf(Dp(0.0f))
                        composer.updateRememberedValue(rememberedHeight)
                    }
                    val heightState = rememberedHeight as StateHolder<*>
                    val onboarding = capturedC as OnboardingState
                    var rememberedSetter = composer.rememberedValue()
                    // Creates the setter once around that same height state, so it keeps pointing
                    // at the state object stored above. This read must stay after the height read
                    // to keep slot order.
                    if (rememberedSetter === empty) {
                        rememberedSetter = StateLambdas(heightState, 21)
                        composer.updateRememberedValue(rememberedSetter)
                    }
                    val onHeightChanged = rememberedSetter as Function1<*, *>
                    // Reads the background colour from the theme composition local. The modifier
                    // fills the screen and paints the background before the padding, so the
                    // background also covers the padded area.
                    val background = (composer.consume(ThemeLocals.colors) as AppColors).background
                    val modifier = androidx.compose.ui.Modifier.fillMaxSize().background(background, AppShapes.rectangle).padding(padding)
                    val onClose = capturedB as Function0<*>
                    val onEvent = capturedD as Function2<*, *, *>
                    val onBack = capturedE as Function0<*>
                    val onCodeChange = capturedF as Function1<*, *>
                    val onSubmit = capturedG as Function1<*, *>
                    // Gives the content lambda the same heightState that the remembered setter,
                    // passed to the sheet as onHeightChanged, wraps.
                    val content = composableLambda(-1105325180, OnboardingContent(onboarding, onBack, onCodeChange, onSubmit, onClose, onEvent, heightState), composer)
                    onboardingSheet(onboarding.pages, onBack, onHeightChanged, 0.0f, modifier, content, composer, 196992)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            3 -> {
                val contentPadding = p1 as ContentPadding
                val composer = p2 as Composer
                var changed = p3 as Int
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.changed(contentPadding)) 4 else 2
                }
                val shouldRun = (changed and 0x13) != 18
                if (composer.shouldExecute(changed and 1, shouldRun)) {
                    val state = capturedC as LoginState
                    // Checks in this order: loading, then state.error, then the captured failure,
                    // then an offline confirmation, and finally the regular login content.
                    if (state.isLoading) {
                        // Gives each branch its own group key, and every startGroup is paired with
                        // endGroup(false). This lets the composer replace a branch's content
                        // cleanly when the state moves from one branch to another.
                        composer.startGroup(2128942633)
                        val inset = 16f
                        // Derives margins from the content padding with 16 on every side. The
                        // error, failure and offline branches use the same values.
                        val margins = marginsFrom(contentPadding, inset, inset, inset, inset)
                        renderComponent(LoadingBlock(margins, null, 13), null, null, null, composer, 0, 7)
                        composer.endGroup(false)
                    } else {
                        val error = state.error
                        val factories = capturedE as ScreenFactories
                        val onEvent = capturedD as Function2<*, *, *>
                        if (error != null) {
                            composer.startGroup(2129144443)
                            // Has the error screens factory build the component for state.error.
                            // Its click events go to onEvent.
                            val errorScreens = factories.errorScreens as ErrorScreens
                            val inset = 16f
                            renderComponent(ErrorScreens.forError(errorScreens, error, marginsFrom(contentPadding, inset, inset, inset, inset)), null, null, onEvent, composer, 0, 3)
                            composer.endGroup(false)
                        } else {
                            val failure = capturedF as LoginFailure?
                            if (failure != null && failure is FailureReason) {
                                composer.startGroup(2129405370)
                                val texts = factories.failureTexts as FailureTexts
                                val reason = failure
                                val inset = 16f
                                val margins = marginsFrom(contentPadding, inset, inset, inset, inset)
                                // Shares the retry action and the same button text resource
                                // between blocked accounts and the unknown failure. Too many
                                // attempts uses a wait action instead.
                                val isBlocked = reason is AccountBlocked
                                val retryAction = RetryAction
                                val textContext = texts.context as Context
                                val errorContent: ErrorContent
                                if (isBlocked) {
                                    val title = textContext.getString(2132017908)
                                    val message = textContext.getString(2132017907)
                                    val button = textContext.getString(2132017905)
                                    val actions = setOf(ClickAction(retryAction))
                                    errorContent = ErrorContent(title, message, 2131231343, button, margins, actions, 160)
                                } else if (reason is NetworkFailure) {
                                    // Lets the failure texts build the content from the wrapped
                                    // error for network and server failures alike.
                                    errorContent = texts.forError(reason.error, margins)
                                } else if (reason is ServerFailure) {
                                    errorContent = texts.forError(reason.error, margins)
                                } else if (reason is RequestFailure) {
                                    // Splits request failures by cause: a NetworkIOException gets
                                    // a reload screen, and any other cause gets the error screen
                                    // for that cause.
                                    val cause: BaseIOException = reason.error
                                    val isNetwork = cause is NetworkIOException
                                    val errorScreens = texts.errorScreens as ErrorScreens
                                    errorContent = if (isNetwork) errorScreens.forAction(ReloadAction, margins) else ErrorScreens.forError(errorScreens, cause, margins)
                                } else if (reason is TooManyAttempts) {
                                    val title = textContext.getString(2132017911)
                                    val message = textContext.getString(2132017910)
                                    val button = textContext.getString(2132017906)
                                    val waitAction = WaitAction
                                    val actions = setOf(ClickAction(waitAction))
                                    errorContent = ErrorContent(title, message, 2131231343, button, margins, actions, 160)
                                } else {
                                    // Throws UnexpectedStateException, instead of rendering, for
                                    // any FailureReason that no branch above matched and that is
                                    // not UnknownFailure.
                                    if (reason != UnknownFailure) {
                                        throw UnexpectedStateException(0)
                                    }
                                    val title = textContext.getString(2132017917)
                                    val message = textContext.getString(2132017916)
                                    val button = textContext.getString(2132017905)
                                    val actions = setOf(ClickAction(retryAction))
                                    errorContent = ErrorContent(title, message, 2131231367, button, margins, actions, 160)
                                }
                                // Renders whichever content the branch chose, with onEvent
                                // receiving its click actions such as retry, wait or reload.
                                renderComponent(errorContent, null, null, onEvent, composer, 0, 3)
                                composer.endGroup(false)
                            } else {
                                val confirmation = state.confirmation
                                // Shows the offline content only when a confirmation exists and is
                                // flagged offline. Otherwise the regular login content is shown.
                                if (confirmation != null && confirmation.isOffline) {
                                    composer.startGroup(2129643822)
                                    // Gets the resources from the LocalContext composition local,
                                    // not from the captured factories.
                                    val resources = (composer.consume(LocalContext) as Context).resources
                                    val inset = 16f
                                    renderComponent(offlineContent(resources, marginsFrom(contentPadding, inset, inset, inset, inset)), null, null, null, composer, 0, 7)
                                    composer.endGroup(false)
                                } else {
                                    composer.startGroup(2129825172)
                                    // Moves the padding's three change bits from bits 1 to 3 up to
                                    // bits 10 to 12, where contentPadding sits as loginContent's
                                    // fourth argument. For example, 4 becomes 2048 and 2 becomes
                                    // 1024.
                                    loginContent(state, factories, capturedG as LoginHost, contentPadding, capturedB as Function1<*, *>, onEvent, composer, (changed shl 9) and 0x1c00)
                                    composer.endGroup(false)
                                }
                            }
                        }
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            4 -> {
                // Runs the kind 4 body in its own method and returns its result.
                return renderResendContent(p1, p2, p3)
            }
            else -> {
                // Handles kind 5, and also any other kind value, since this is the fallback
                // branch.
                p1 as ContentPadding
                val composer = p2 as Composer
                val changed = p3 as Int
                val shouldRun = (changed and 0x11) != 16
                if (composer.shouldExecute(changed and 1, shouldRun)) {
                    ((composer.consume(LocalFocusManager) as FocusManager) as FocusOwnerImpl).clearFocus(8, false, true)
                    val errorData = capturedC as LoginErrorData
                    val error = errorData.error
                    val errorChanged = composer.changedInstance(errorData)
                    val onEvent = capturedD as Function2<*, *, *>
                    // Combines the change checks for errorData, onEvent and viewModel with a
                    // non-short-circuit or. Every check therefore runs on each pass and the
                    // composer's comparison slots stay in step.
                    val eventChanged = errorChanged or composer.changed(onEvent)
                    val viewModel = capturedE as LoginScreenViewModel
                    val anyChanged = eventChanged or composer.changedInstance(viewModel)
                    var remembered = composer.rememberedValue()
                    if (anyChanged || remembered === empty) {
                        // Captures the error data, onEvent, the view model and the three states in
                        // the retry callback. The callback is rebuilt only on the first
                        // composition or when one of the three checked inputs changes, and the
                        // states are not checked.
                        remembered = OptionsLambdas(errorData, onEvent, viewModel, capturedB as StateHolder<*>, capturedF as StateHolder<*>, capturedG as StateHolder<*>, 1)
                        composer.updateRememberedValue(remembered)
                    }
                    val onRetry = remembered as Function0<*>
                    // Passes errorScreen the error itself and the remembered retry callback.
                    errorScreen(error, null, onRetry, composer, 8, 2)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }

    /**
     * Renders SMS code entry. It uses the same padding change check as kinds 2 and 3, builds a
     * single column inside one group and renders it with the content padding plus 16 on each side.
     * The group keeps the string reads and the remembered setter at fixed slot positions.
     */
    private fun renderResendContent(p1: Any?, p2: Any?, p3: Any?): Any {
        val paddingValues = p1 as ContentPadding
        val composer = p2 as Composer
        var changed = p3 as Int
        if ((changed and 6) == 0) {
            changed = changed or if (composer.changed(paddingValues)) 4 else 2
        }
        val shouldRun = (changed and 0x13) != 18
        if (composer.shouldExecute(changed and 1, shouldRun)) {
            composer.startGroup(1985792465)
            val items = buildList<UiComponent> {
                val title = localizedString(composer, 2132018094)
                // Shows the title as a headline with no line limit and 32 below it.
                add(TextItem(title, null, headlineStyle(), null, Int.MAX_VALUE, null, Margins(0, 16, 0, 32, 5), null, null, 1962))
                val resendState = capturedC as ResendState
                val showHint = resendState.showHint
                val codeState = capturedB as StateHolder<*>
                // Rebuilds the code setter when codeState changes, and otherwise reuses the stored
                // one.
                val stateChanged = composer.changed(codeState)
                var remembered = composer.rememberedValue()
                if (stateChanged || remembered === ComposerDefaults.Empty) {
                    remembered = StateLambdas(codeState, 25)
                    composer.updateRememberedValue(remembered)
                }
                val onCodeChanged = remembered as Function1<*, *>
                val onCodeEntered = capturedE as Function1<*, *>
                val onResend = capturedF as Function0<*>
                // Gives the code input the state, the hint flag, the entered and resend callbacks
                // and the remembered setter.
                add(CodeInputItem(codeState, showHint, onCodeEntered, onResend, onCodeChanged))
                // Opens a group with a different key for each branch, and the single endGroup
                // after the if closes both. Any call added inside a branch must stay between the
                // start and end calls.
                if (resendState.showHint) {
                    composer.startGroup(-152027437)
                    val hint = localizedString(composer, 2132017263)
                    add(TextItem(hint, null, bodyStyle(), hintColor(), Int.MAX_VALUE, null, Margins(0, 8, 0, 0, 13), null, null, 1954))
                } else {
                    composer.startGroup(-163784094)
                }
                composer.endGroup(false)
                val phoneNumber = resendState.phoneNumber
                // Substitutes an empty string when the phone number is null, so the format string
                // still gets an argument.
                val sentText = com.google.crypto.tink.shaded.protobuf.t0_2.T(composer).getString(2132018093, phoneNumber ?: "")
                add(TextItem(sentText, null, bodyStyle(), secondaryTextColor(), Int.MAX_VALUE, null, Margins(0, 16, 0, 24, 5), null, null, 1954))
                val buttonState = capturedG as ResendButtonState
                val loading = buttonState.loading
                val resendActions = setOf(ClickAction(LoginEvent.RESEND_SMS))
                // Makes the resend button dispatch RESEND_SMS and show the loading state from the
                // button state. It is wrapped in a full-width block 72 high.
                val resendButton = listOf(PrimaryButton(buttonState.label, loading, FilledStyle, null, resendActions, 746))
                val resendSize = ComponentShapes(ComponentFill, Dimension(72), null, null, null, null, 60)
                add(LayoutBlock(resendButton, null, null, resendSize, null, null, null, null, null, 502))
                val helpLabel = localizedString(composer, 2132017236)
                val helpActions = setOf(ClickAction(LoginEvent.CANT_LOGIN_SMS_SCREEN))
                // Makes the help link dispatch CANT_LOGIN_SMS_SCREEN. It sits in a layered block
                // with a zero offset and a shadow style.
                val helpButton = listOf(LinkButton(helpLabel, GhostStyle, null, helpActions, 750))
                val shadow = ShadowStyle(0.0f, DefaultAnchor, 12)
                val offset = StyleOffset(0.0f, 0.0f)
                add(LayoutBlock(helpButton, null, null, LayeredStyle(offset, shadow), null, Margins(0, 12, 1), null, null, null, 470))
            }
            composer.endGroup(false)
            // Renders the column filling the available size. The padding modifier applies the
            // content padding first and then 16 horizontally, and slot D's onEvent receives the
            // click actions.
            LayoutBlock(items, VerticalSpacing(0), null, ComponentSizes.fillSize, null, null, null, null, null, 500)
                .render(
                    Modifier.padding(paddingValues).padding(horizontal = 16f),
                    RenderDefaults,
                    capturedD as Function2<*, *, *>,
                    composer,
                    48
                )
        } else {
            // Leaves the previous column in place when the composer allows skipping.
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
