/*
 * Builds the add-card bottom sheet from the current form state and hands it to SheetRenderer along
 * with a remembered CardFormEventHandler. It reads every state value first and maps focusTarget to
 * per-field flags. It then adds sheet items by state: a number field for FullCardInput, an
 * expiry/CVV row for Capsule, and that row plus a holder field for WithHolder, with the submit
 * button added last in every state. Each field model declares the UI events it emits by id, and
 * those events come back through the handler, which writes into the same state holders this class
 * reads.
 */
package app.addcard

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.unit.sp
import bottomsheet.PullToRefreshScope
import button.ButtonModel
import cardutil.CardBrandIcon
import container.ColumnModel
import container.VerticalSpacing
import events.ClickEvent
import events.EventPayload
import events.UiEvent
import renderer.SheetRenderer
import sheet.SheetContent
import sheet.SheetItem
import sizing.FillDimension
import sizing.FixedDimension
import sizing.SizeSpec
import sizing.WrapDimension
import slot.ContentSlot
import spacing.Padding
import style.StyleOverride
import text.TextModel
import text.TextType
import textfield.CapitalizationMode
import textfield.DefaultFieldBorder
import textfield.DoneImeAction
import textfield.FieldVariant
import textfield.FocusGainedEvent
import textfield.FocusLostEvent
import textfield.FocusedFieldBorder
import textfield.ImeActionEvent
import textfield.InputType
import textfield.KeyboardSettings
import textfield.NextImeAction
import textfield.TextChangedEvent
import textfield.TextFieldModel
import theme.ThemeColors

/**
 * Acts as a composable lambda that receives the pull-to-refresh scope, a dismiss callback, the
 * Composer and a changed bitmask.
 */
class CardFormSheet(
    val factory: CardFormFactory,
    val uiState: AddCardUiState,
    val texts: AddCardText,
    val expiryFocused: MutableState<Boolean>,
    val cvvFocused: MutableState<Boolean>,
    val touched: MutableState<Boolean>,
    val formKey: MutableIntState,
    val expiryCvvError: MutableState<Boolean>,
    val onEvent: (Any) -> Unit,
    val strictValidation: Boolean,
    val numberError: MutableState<Boolean>,
    val focusTarget: MutableState<FocusTarget>,
    val number: MutableState<String>,
    val expiry: MutableState<String>,
    val cvv: MutableState<String>,
    val holder: MutableState<String>,
) : Function4<PullToRefreshScope, Function0<Unit>, Composer, Int, Unit> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: PullToRefreshScope, onDismiss: Function0<Unit>, composer: Composer, changed: Int) {
        // The body runs only when the changed bits or the composer call for it; otherwise the
        // group is skipped and the earlier output kept.
        if (composer.shouldExecute((changed and 0x81) != 128, changed and 1)) {
            // Reading every state value here ties this composition to them, so a write made by the
            // handler triggers a rebuild.
            val numberValue = number.value
            val expiryValue = expiry.value
            val cvvValue = cvv.value
            val holderValue = holder.value
            val isExpiryFocused = expiryFocused.value
            val isCvvFocused = cvvFocused.value
            val key = formKey.intValue
            // Each focus target sets exactly one of the four flags, in the order number, expiry,
            // cvv, holder, and None sets none of them.
            val focus = when (focusTarget.value) {
                FocusTarget.Number -> NoCardRadioButton(true, false, false, false)
                FocusTarget.Expiry -> NoCardRadioButton(false, true, false, false)
                FocusTarget.Cvv -> NoCardRadioButton(false, false, true, false)
                FocusTarget.Holder -> NoCardRadioButton(false, false, false, true)
                FocusTarget.None -> NoCardRadioButton(false, false, false, false)
            }
            val hasNumberError = numberError.value
            val hasExpiryCvvError = expiryCvvError.value
            val sections = ArrayList<SheetItem>()
            when (uiState) {
                is FullCardInput -> {
                    // The number field's border follows the requested focus, while its colors
                    // follow hasNumberError.
                    val border = if (focus.number) FocusedFieldBorder else DefaultFieldBorder
                    val children = buildList {
                        // The test tag embeds formKey, so key 3 yields "addcard_number_3".
                        add(
                            TextFieldModel(
                                value = numberValue,
                                placeholder = ContentSlot(texts.numberPlaceholder),
                                border = border,
                                variant = FieldVariant.Outlined,
                                keyboard = KeyboardSettings(CapitalizationMode.Default, InputType.Number, NextImeAction),
                                trailing = ContentSlot(CardBrandIcon(0)),
                                size = SizeSpec(FillDimension, FixedDimension(48)),
                                colors = factory.fieldColors(hasNumberError),
                                events = setOf(TextChangedEvent(NumberInput), ImeActionEvent(NumberAction)),
                                testTag = "addcard_number_$key",
                            )
                        )
                        // The error text is added below the number field only while numberError is
                        // set.
                        if (hasNumberError) {
                            val errorStyle = TextStyle(
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Medium,
                                letterSpacing = 0.02.sp,
                                lineHeight = 20.sp,
                                lineHeightStyle = LineHeightStyle(
                                    LineHeightStyle.Alignment.Center,
                                    LineHeightStyle.Trim.None,
                                ),
                            )
                            add(
                                TextModel(
                                    texts.errorText,
                                    TextType.Error,
                                    StyleOverride(errorStyle),
                                    ThemeColors.errorColor(),
                                    Int.MAX_VALUE,
                                    padding = Padding(16),
                                )
                            )
                        }
                    }
                    // The number field and its optional error form a column spaced 6 apart that
                    // fills the width and wraps its height.
                    sections.add(
                        SheetItem(
                            ColumnModel(
                                children,
                                VerticalSpacing(6),
                                size = SizeSpec(FillDimension, WrapDimension),
                                padding = Padding(bottom = 12),
                            )
                        )
                    )
                }
                is Capsule -> {
                    // Capsule shows the masked number with the expiry and CVV inputs, passing one
                    // combined flag for either field being focused plus the separate expiry and
                    // CVV focus-request flags.
                    val row = factory.expiryCvvRow(
                        ExpiryCvvInput(
                            uiState.maskedNumber,
                            expiryValue,
                            cvvValue,
                            isExpiryFocused || isCvvFocused,
                            key,
                            texts.expiryPlaceholder,
                            texts.cvvPlaceholder,
                            focus.expiry,
                            focus.cvv,
                        ),
                        hasExpiryCvvError,
                        texts.expiryCvvErrorText,
                    )
                    sections.add(SheetItem(row))
                }
                is WithHolder -> {
                    // In the holder state the row reads the expiry and CVV focus flags, and the
                    // holder field reads its own flag.
                    val row = factory.expiryCvvRow(
                        ExpiryCvvInput(
                            uiState.maskedNumber,
                            expiryValue,
                            cvvValue,
                            isExpiryFocused || isCvvFocused,
                            key,
                            texts.expiryPlaceholder,
                            texts.cvvPlaceholder,
                            focus.expiry,
                            focus.cvv,
                        ),
                        hasExpiryCvvError,
                        texts.expiryCvvErrorText,
                    )
                    sections.add(SheetItem(row))
                    val holderBorder = if (focus.holder) FocusedFieldBorder else DefaultFieldBorder
                    // Colors are built with no error, so holder problems appear only through the
                    // expiry/CVV error in the row; the Done action emits HolderAction, which the
                    // handler normalizes and stores.
                    val holderField = TextFieldModel(
                        value = holderValue,
                        placeholder = ContentSlot(texts.holderPlaceholder),
                        border = holderBorder,
                        variant = FieldVariant.Outlined,
                        keyboard = KeyboardSettings(CapitalizationMode.Default, InputType.Text, DoneImeAction),
                        size = SizeSpec(FillDimension, FixedDimension(48)),
                        colors = factory.fieldColors(false),
                        events = setOf(
                            TextChangedEvent(HolderInput),
                            banner.DismissEvent(),
                            ImeActionEvent(HolderAction),
                            FocusGainedEvent(HolderInput),
                            FocusLostEvent(HolderInput),
                        ),
                        testTag = "addcard_holder_$key",
                    )
                    sections.add(SheetItem(holderField))
                }
            }
            // The submit button is present in every state and emits a click with the SubmitButton
            // id.
            val buttons = listOf(
                ButtonModel(texts.submitText, true, events = setOf(ClickEvent(SubmitButton)))
            )
            sections.add(
                SheetItem(
                    ColumnModel(
                        buttons,
                        VerticalSpacing(10),
                        size = SizeSpec.FillWidth,
                        padding = Padding(top = 16, bottom = 12),
                    )
                )
            )
            val content = SheetContent(sections, 16.0f, size = SizeSpec(FillDimension, WrapDimension))
            // The handler is rebuilt when any compared input changes, and uiState is compared by
            // instance; the number, expiry, cvv and holder references are not part of this
            // comparison.
            val invalid = composer.changed(expiryFocused) or composer.changed(cvvFocused) or
                composer.changed(touched) or composer.changed(formKey) or composer.changed(expiryCvvError) or
                composer.changed(onEvent) or composer.changedInstance(uiState) or
                composer.changed(strictValidation) or composer.changed(numberError) or composer.changed(focusTarget)
            // On first composition rememberedValue returns Composer.Empty, so a handler is always
            // created then and stored for later recompositions.
            var handler = composer.rememberedValue()
            if (invalid || handler == Composer.Empty) {
                handler = CardFormEventHandler(
                    onEvent,
                    expiry,
                    cvv,
                    holder,
                    expiryFocused,
                    cvvFocused,
                    touched,
                    formKey,
                    expiryCvvError,
                    uiState,
                    strictValidation,
                    number,
                    numberError,
                    focusTarget,
                )
                composer.updateRememberedValue(handler)
            }
            // The remembered value is cast back to the two-argument event function that the
            // renderer uses to deliver events.
            SheetRenderer.render(content, null, null, handler as (UiEvent, EventPayload?) -> Unit, composer, 0, 3)
        } else {
            // Skipping keeps the sheet emitted earlier without rebuilding the models or the
            // handler.
            composer.skipToGroupEnd()
        }
    }
}
