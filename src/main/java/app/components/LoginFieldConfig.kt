package app.components

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import app.clickstream.ContentClickstream
import app.state.holder.Disposable
import app.state.holder.IntKeyWrapper
import app.state.holder.KeyTemplateSource
import app.style.ComponentShapes
import app.style.sized
import app.textmask.FieldValidator
import app.textmask.PlainTextFormatter
import app.masking.model.PageOffset

// For app/login/AuthScreenKt: its phone field, in the form that file builds it (the tree's
// TextFieldConfig.kt is another version, with a leading text and text style).

/** The kind of text a field takes. */
enum class FieldInputType { TEXT, PHONE }

/** What a field reports its text under: its kind and its index on the screen. */
data class FieldCallback(val type: FieldInputType, val index: Int) : Disposable

/** The field opens the keyboard of its kind. */
class FieldKeyboardOption

/** The field takes the focus when shown. */
class FieldFocusOption

/** The field can be cleared. */
class FieldClearOption

/**
 * A text field: its [value], [label], the formatter and validator of what is typed ([onClick]); each accepted change
 * goes to the screen's action as [ObjectKeyA] of [onClickEvent] with the text as [NameKeyA]. [errorMessage] gives its
 * size.
 */
class TextFieldConfig(
    val leadingIcon: ContentClickstream,
    val trailingIcon: ContentClickstream,
    val label: ContentClickstream,
    val onClick: ContentClickstream,
    val onClickEvent: FieldCallback,
    val errorMessage: ComponentShapes,
    val options: Set<Any>,
    val value: String,
) {
    @Composable
    fun Content(modifier: Modifier, action: (KeyTemplateSource, IntKeyWrapper?) -> Unit) {
        val validator = onClick.callback as? FieldValidator
        val formatter = onClick.flow as? PlainTextFormatter
        OutlinedTextField(
            value = value,
            onValueChange = { text ->
                if (validator?.accept(text) != false) action(ObjectKeyA(onClickEvent), NameKeyA(formatter?.let { format(it, text) } ?: text))
            },
            modifier = modifier.sized(errorMessage),
            label = { Text(label.value.toString()) },
            singleLine = true,
            keyboardOptions = KeyboardOptions(
                keyboardType = if (onClickEvent.type == FieldInputType.PHONE) KeyboardType.Phone else KeyboardType.Text,
                imeAction = ImeAction.Done,
            ),
        )
    }

    /** The typed [text] as the field's formatter gives it back (the cursor at its end). */
    private fun format(formatter: PlainTextFormatter, text: String): String {
        val end = PageOffset(text.length, text.length)
        return formatter.format(value, PageOffset(value.length, value.length), text, end).sanitizedText.value
    }
}
