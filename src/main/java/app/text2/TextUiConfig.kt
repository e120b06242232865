package app.text2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import offline.dialog.StyledTextParser

/**
 * Text configuration component for UI elements
 *
 * This data class represents a text component.
 * It can hold either plain text or links, with appropriate styling information through AnnotatedString.
 *
 * @property key Unique identifier for this text component
 * @property text The styled text content as AnnotatedString
 * @property textColor Optional color for the text
 * @property linkUiConfig Optional link configuration if this text contains clickable elements
 */
data class TextUiConfig(
    val key: String = "",
    val text: AnnotatedString,
    val textColor: Color? = null,
    val linkUiConfig: LinkUiConfig? = null,
) {
    /**
     * Creates a TextUiConfig with automatic styling from raw text
     */
    constructor(
        key: String = "",
        text: String,
        textColor: Color? = null,
    ) : this(
        key = key,
        text = StyledTextParser.toStyledText(text, isSingleLine = true),
        textColor = textColor,
        linkUiConfig = null
    )
}
