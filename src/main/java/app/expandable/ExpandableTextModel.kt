/*
 * Holds the settings for an expandable text block: the text, a collapsed line count that defaults
 * to 3, typography and colour, the expand button's label and a TitleDescription payload for its
 * click, plus the shared ComponentModel layout, padding, appearance, event and id fields.
 * Rendering is left to the ExpandableText composable.
 */
package app.expandable

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.clickstream.PerformanceTracer
import app.color.TextColor
import app.component.ComponentModel
import app.component.ComponentScope
import app.expandable.ui.ExpandableText
import app.flags.ActionEvent
import app.option.mapper.ContentOptions
import app.spacing.ComponentPadding
import app.style.ComponentShapes
import app.style.Default
import app.theme.primary
import app.typography.TextTypography

/**
 * Модель данных. для развертываемого текста
 */
data class ExpandableTextModel(
    val text: String,
    val collapsedLines: Int = 3,
    val typography: TextTypography,
    val textColor: TextColor = TextColor.primary(),
    val expandButtonText: String,
    val expandClickPayload: TitleDescription,
    override val layout: ComponentShapes = ComponentShapes.Default,
    override val padding: ComponentPadding,
    override val appearance: ContentOptions = ContentOptions(),
    override val uiEvents: Set<PerformanceTracer> = emptySet(),
    override val id: String? = null,
    val dataTestId: String? = null,
) : ComponentModel {

    @Composable
    override fun render(
        modifier: Modifier,
        scope: ComponentScope,
        action: suspend (ActionEvent) -> Unit,
    ) {
        // Passes the whole model to ExpandableText along with the caller's modifier and action
        // callback, so the click payload and line count reach the UI unchanged.
        ExpandableText(this, modifier, action)
    }
}
