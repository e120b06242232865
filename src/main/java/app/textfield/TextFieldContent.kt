/*
 * Draws either a text field's clear icon or an item list, depending on which constructor built it.
 * The clear-icon branch picks its tint from the error state. It reports a tap as an empty string
 * through onClick, which TextFieldDecoration wires to onValueChange so that the field is cleared.
 */
package app.textfield

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import dimens.Padding
import icon.AppIcon
import list.ItemList
import options.ItemStyle
import theme.LocalAppColors
import theme.appDimens

/**
 * caseIndex 0 draws the clear icon and uses content as Padding and error as TextFieldError.
 * caseIndex 1 draws an ItemList and uses content as data.model.Item and error as ItemStyle.
 */
class TextFieldContent private constructor(
    val caseIndex: Int,
    val onClick: (String) -> Unit,
    val isEnabled: Boolean,
    val flags: Int,
    val content: Any?,
    val error: Any?,
): @Composable () -> Unit {

    constructor(content: data.model.Item, onClick: (String) -> Unit, error: ItemStyle, isEnabled: Boolean, flags: Int): this(1, onClick, isEnabled, flags, content, error)

    /**
     * The argument order differs from the other constructor, and flags reaches AppIcon unchanged.
     */
    constructor(isEnabled: Boolean, padding: Padding, onClick: (String) -> Unit, error: TextFieldError, flags: Int): this(0, onClick, isEnabled, flags, padding, error)

    @Composable
    override fun invoke() {
        when (caseIndex) {
            0 -> {
                val padding = content as Padding
                // The row fills the width only when isEnabled is false, and TextFieldDecoration
                // passes its isFocused into that flag.
                Row(
                    modifier = (if (!isEnabled) Modifier.fillMaxWidth() else Modifier)
                        .padding(padding.start, padding.top, padding.end, padding.bottom),
                ) {
                    // A tap sends "" to onClick, which replaces the text with an empty string.
                    val iconModifier = Modifier
                        .size(appDimens().sizes.icon)
                        .clickable { onClick("") }
                    // The icon takes the error color while the error is visible.
                    val iconTint = if ((error as TextFieldError).isVisible) {
                        LocalAppColors.current.error
                    } else {
                        LocalAppColors.current.iconTint
                    }
                    AppIcon(iconModifier, iconTint, flags)
                }
            }
            else -> ItemList(content as data.model.Item, onClick, error as ItemStyle, isEnabled)
        }
    }
}
