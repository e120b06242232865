/*
 * Renders a styled BasicTextField backed by a shared TextState. Each composition first resolves a
 * formatted value: a pending selectedValue, or else the post-processor's output for the current
 * text. It rebuilds the styled text from that value, writes the result back to state and consumes
 * selectedValue. User edits flow through onValueChange into state, so the next composition formats
 * them again. Formatting that changes the text on the first composition is reported through
 * notifyChanged. Multi-line fields bring the cursor, plus twice the bottom padding, into view
 * after each layout.
 */
package app.textfield2

import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation

import app.components.BannerOwner
import app.decoration.TextFieldDecorationBox
import app.effects.TextFieldEffects
import app.effects.notifyChanged
import app.fields.TextFieldComponent
import app.fonts.ThemeFontTypes
import app.formatting.SelectedValue
import app.formatting.SelectionRange
import app.palette.toColor
import app.processing.TextPostProcessor
import app.styling.buildStyledText
import app.styling.toPx
import app.typography.TypographyToken

import kotlinx.coroutines.launch

@Composable
internal fun TextFieldContent(
    state: MutableState<TextState>,
    textPostProcessor: TextPostProcessor?,
    selectedValue: MutableState<SelectedValue?>,
    textMeasurer: TypographyToken,
    textFieldComponent: TextFieldComponent,
    themeFontTypes: ThemeFontTypes,
    onValueChanged: (String, String) -> Unit,
    isFocusedState: MutableState<Boolean>,
    interactionSource: BringIntoViewRequester,
    onPlacedStyled: (String) -> Unit,
    scrollState: Modifier,
    enabledState: MutableState<Boolean>,
    readOnlyState: MutableState<Boolean>,
    imeAction: MutableState<VisualTransformation>
) {
    // True until the first composition has finished
    val isFirstComposition = remember { mutableStateOf(true) }
    val originalText = state.value.text.text
    // A pending selectedValue takes priority and skips the processor. Otherwise the processor gets
    // an empty previous text and range, plus the current text with a collapsed range at its end;
    // "abc", for example, passes SelectionRange(3, 3).
    val styledTextFormat = selectedValue.value ?: textPostProcessor?.process(
        "",
        SelectionRange.Empty,
        originalText,
        SelectionRange(originalText.length, originalText.length)
    )
    // When no formatted value exists, state is kept unchanged. Otherwise the text is restyled and
    // the selection comes from the formatted value, while the IME composition is kept from the
    // current state.
    val newState = styledTextFormat?.let {
        val currentState = state.value
        // The remembered no-op lambda gives buildStyledText the same span callback instance across
        // compositions.
        val spanCallback = remember { { _: Int, _: Int -> } }
        TextState(
            text = buildStyledText(it.text, textMeasurer, textFieldComponent, spanCallback),
            selection = TextRange(it.selection.start, it.selection.end),
            composition = currentState.composition
        )
    } ?: state.value
    val isFirst = isFirstComposition.value
    val features = themeFontTypes.features
    // The change is reported only on the first composition, and only when restyling altered the
    // plain text, such as a processor turning "1234" into "12 34".
    if (isFirst && newState.text.text != originalText) {
        val reportedText = styledTextFormat?.rawText ?: newState.text.text
        notifyChanged(newState, features, onValueChanged)
    }
    // These writes run during composition. The flag makes later passes skip the report, the
    // formatted state becomes the stored state, and clearing selectedValue means it applies only
    // once.
    isFirstComposition.value = false
    state.value = newState
    selectedValue.value = null
    // Keyboard submit actions set this flag and every edit clears it, and TextFieldEffects reads
    // it.
    val isSubmitted = remember { mutableStateOf(false) }
    val isEnabled = enabledState.value
    val isReadOnly = readOnlyState.value
    // Effects get the processor's rawText when there is one, and otherwise the displayed text.
    val displayText = styledTextFormat?.rawText ?: newState.text.text
    TextFieldEffects(
        themeFontTypes.enabled,
        isEnabled,
        isReadOnly,
        newState,
        displayText,
        isFocusedState,
        isSubmitted,
        themeFontTypes.features,
        onValueChanged
    )
    val textFieldValue = TextFieldValue(newState.text, newState.selection, newState.composition)
    // TextStyle.merge lets the argument's set values win, so the component's colour overrides the
    // typography colour.
    val textStyle = textMeasurer.style.merge(TextStyle(color = textFieldComponent.toColor()))
    val cursorBrush = SolidColor(themeFontTypes.cursorColor.toColor())
    val visualTransformation = imeAction.value
    val keyboardOptions = KeyboardOptions(
        keyboardType = themeFontTypes.keyboard.type.keyboardType,
        imeAction = themeFontTypes.keyboard.action.imeAction
    )
    // Submit handlers are attached only when a BannerOwner feature is present; Done, Search and
    // Send then all mark the field submitted.
    val bannerOwner = features.firstOrNull { it is BannerOwner }
    val keyboardActions = bannerOwner?.let {
        val submitAction: KeyboardActionScope.() -> Unit = { isSubmitted.value = true }
        KeyboardActions(onDone = submitAction, onSearch = submitAction, onSend = submitAction)
    } ?: KeyboardActions()
    val maxLines = themeFontTypes.maxLines
    val singleLine = maxLines == 1
    val paddings = themeFontTypes.paddings
    val textState = state.value
    val scope = rememberCoroutineScope()
    val bottomOffset = toPx(paddings.bottom)
    // The keys include textState, so a fresh callback is built whenever the text or selection
    // changes, and the captured selection end stays current.
    val onTextLayout = remember(maxLines, textState, scope, interactionSource, bottomOffset) {
        { layoutResult: TextLayoutResult ->
            if (maxLines != 1) {
                // A caret whose bottom is at 300 px with 8 px of bottom padding asks to show up to
                // 316 px. A new coroutine is launched on every layout pass.
                val cursorRect = layoutResult.getCursorRect(textState.selection.end)
                scope.launch { OffsetAnimation(interactionSource, cursorRect, bottomOffset)() }
            }
        }
    }
    // An edit clears the submitted flag and stores the field's raw value, including annotations,
    // selection and composition, so the next composition reformats it. It then passes the plain
    // text to onPlacedStyled.
    val onValueChange = remember(themeFontTypes, onPlacedStyled) {
        { value: TextFieldValue ->
            isSubmitted.value = false
            state.value = TextState(value.annotatedString, value.selection, value.composition)
            onPlacedStyled(value.text)
        }
    }
    // The decoration box receives newState, the state formatted during this composition, not the
    // field's live value.
    BasicTextField(
        value = textFieldValue,
        onValueChange = onValueChange,
        modifier = scrollState,
        enabled = themeFontTypes.enabled,
        textStyle = textStyle,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = singleLine,
        maxLines = maxLines,
        minLines = 1,
        visualTransformation = visualTransformation,
        onTextLayout = onTextLayout,
        interactionSource = themeFontTypes.interactionSource,
        cursorBrush = cursorBrush,
        decorationBox = { innerTextField ->
            TextFieldDecorationBox(
                themeFontTypes,
                newState,
                enabledState,
                readOnlyState,
                imeAction,
                innerTextField
            )
        }
    )
}
