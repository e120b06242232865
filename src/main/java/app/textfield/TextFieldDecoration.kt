/*
 * Wraps the given inner text field in Material3's TextFieldDefaults.DecorationBox and adds a
 * placeholder and, when allowed, a clear icon. Several fields feed parameters of a different name,
 * as mapped at the call below. Every colour handed to the box is transparent except the four
 * container colours, which all take cursorColor.
 */
package app.textfield

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.VisualTransformation
import dimens.Padding

/**
 * Going by the call below, textStyle is the visual transformation and colors is the shape.
 * visualTransformation is the placeholder style and selectionColor the placeholder colour.
 * singleLine is the enabled flag and isFocused the single-line flag.
 */
class TextFieldDecoration(val isEnabled: Boolean, val text: String, val singleLine: Boolean, val isFocused: Boolean, val textStyle: VisualTransformation, val interactionSource: MutableInteractionSource, val colors: RoundedCornerShape, val cursorColor: Color, val contentPadding: Padding, val labelPadding: Padding, val onValueChange: (String) -> Unit, val error: TextFieldError, val maxLines: Int, val placeholder: String?, val selectionColor: Color, val visualTransformation: TextStyle): @Composable (@Composable () -> Unit) -> Unit {

    @Composable
    override fun invoke(innerTextField: @Composable () -> Unit) {
        // The trailing icon is shown only while enabled and the text is not empty.
        val trailingIcon: (@Composable () -> Unit)? = if (isEnabled && text.isNotEmpty()) {
            // isFocused becomes the icon's isEnabled and maxLines its flags. A tap on the icon
            // calls onValueChange with "".
            TextFieldContent(isFocused, labelPadding, onValueChange, error, maxLines)
        } else {
            null
        }
        // All colours except the containers use this value, so the box draws no indicator line or
        // label colour of its own, and the container shows cursorColor in every state.
        val transparent = Color.Transparent
        // The placeholder is DecorationContent branch 0, drawn in selectionColor and skipped when
        // null. contentPadding is copied side by side from Padding into PaddingValues.
        TextFieldDefaults.DecorationBox(
            value = text,
            innerTextField = innerTextField,
            enabled = singleLine,
            singleLine = isFocused,
            visualTransformation = textStyle,
            interactionSource = interactionSource,
            placeholder = DecorationContent(0, selectionColor, placeholder, visualTransformation),
            trailingIcon = trailingIcon,
            shape = colors,
            colors = TextFieldDefaults.colors(
                focusedTextColor = transparent,
                unfocusedTextColor = transparent,
                disabledTextColor = transparent,
                errorTextColor = transparent,
                focusedContainerColor = cursorColor,
                unfocusedContainerColor = cursorColor,
                disabledContainerColor = cursorColor,
                errorContainerColor = cursorColor,
                cursorColor = transparent,
                errorCursorColor = transparent,
                focusedIndicatorColor = transparent,
                unfocusedIndicatorColor = transparent,
                disabledIndicatorColor = transparent,
                errorIndicatorColor = transparent,
                focusedLeadingIconColor = transparent,
                unfocusedLeadingIconColor = transparent,
                disabledLeadingIconColor = transparent,
                errorLeadingIconColor = transparent,
                focusedTrailingIconColor = transparent,
                unfocusedTrailingIconColor = transparent,
                disabledTrailingIconColor = transparent,
                errorTrailingIconColor = transparent,
                focusedLabelColor = transparent,
                unfocusedLabelColor = transparent,
                disabledLabelColor = transparent,
                errorLabelColor = transparent,
                focusedPlaceholderColor = transparent,
                unfocusedPlaceholderColor = transparent,
                disabledPlaceholderColor = transparent,
                errorPlaceholderColor = transparent,
                focusedSupportingTextColor = transparent,
                unfocusedSupportingTextColor = transparent,
                disabledSupportingTextColor = transparent,
                errorSupportingTextColor = transparent,
                focusedPrefixColor = transparent,
                unfocusedPrefixColor = transparent,
                disabledPrefixColor = transparent,
                errorPrefixColor = transparent,
                focusedSuffixColor = transparent,
                unfocusedSuffixColor = transparent,
                disabledSuffixColor = transparent,
                errorSuffixColor = transparent,
            ),
            contentPadding = PaddingValues(
                start = contentPadding.start,
                top = contentPadding.top,
                end = contentPadding.end,
                bottom = contentPadding.bottom,
            ),
        )
    }
}
