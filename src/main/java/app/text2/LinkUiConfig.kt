package app.text2

import androidx.compose.ui.text.AnnotatedString

/**
 * Link configuration component for UI elements
 *
 * This data class represents a clickable link component.
 * It combines an AnnotatedString for visual representation with ClickableTextData for link behavior.
 *
 * @property key Unique identifier for this link component
 * @property annotatedString The styled text representation of the link
 * @property clickableTextData Metadata for handling link click behavior
 */
data class LinkUiConfig(
    val key: String = "",
    val annotatedString: AnnotatedString,
    val clickableTextData: List<Any?>,
)
