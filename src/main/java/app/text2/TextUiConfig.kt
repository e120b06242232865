package app.text2

import c2.h_2
import offline.dialog.StyledTextParser
import z1.t_2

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
    val text: h_2,
    val textColor: t_2? = null,
    val linkUiConfig: LinkUiConfig? = null,
) {
    /**
     * Creates a TextUiConfig with automatic styling from raw text
     */
    constructor(
        key: String = "",
        text: String,
        textColor: t_2? = null,
    ) : this(
        key = key,
        text = StyledTextParser.toStyledText(text, applyDefaultStyle = true),
        textColor = textColor,
        linkUiConfig = null
    )
}
