/*
 * Builds a text button as a choice item in one of two label styles, chosen by the kind set through
 * the constructor. Content makes three labels, for the default, highlighted and disabled styles,
 * and hands them to StatefulButton with the enabled flag and tags. Kind 0 takes its labels from
 * createDefaultLabel: one line of 13 sp normal text. Kind 1 takes them from createLabel: up to two
 * lines of 14 sp medium text. Both builders apply labelPadding to the label itself.
 */
package app.pricing

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import app.style.ComponentShapes
import app.style.DimensionShape
import app.style.FillDimension
import app.style.Theme
import app.style.WrapDimension
import app.theme.ColorToken
import app.theme.textAccent
import app.theme.textDisabled
import app.theme.textPrimary
import app.theme.textSecondary
import app.ui.StateSet
import app.ui.StatefulButton
import app.ui.search.Config
import app.ui.search.ConfigurableSearchComponent
import app.util.ChoiceItem
import app.util.ContentPadding
import app.util.ItemProvider
import kotlin.Function2
import buttonstyle.ButtonStyle
import io.sentry.config.a_2

/**
 * labelPadding holds either the caller's value or the zero padding from the flags rule, and it is
 * applied to every label that either builder makes.
 */
class TextActionButton private constructor(
    // 0: one-line labels; 1: two-line labels with the shared content padding
    private val kind: Int,
    val text: String,
    val labelPadding: ContentPadding?,
    override val tags: Set<String>?,
) : ChoiceItem {

    /** Bit 2 of [flags] replaces [labelPadding] with a zero padding. */
    constructor(text: String, labelPadding: ContentPadding?, tags: Set<String>?, flags: Int) : this(
        0,
        text,
        if ((flags and 4) != 0) ContentPadding(0, 0, 0, 0) else labelPadding,
        tags,
    )

    /**
     * This three-argument form has no flags, so labelPadding is always kept. In the four-argument
     * form, flags 5 gives 5 and 4 = 4, so the padding is zeroed, while flags 3 gives 0 and the
     * padding is kept.
     */
    constructor(text: String, labelPadding: ContentPadding?, tags: Set<String>?) : this(1, text, labelPadding, tags)

    override val theme: Theme
        get() = a_2.p()
    override val id: String? = null
    override val textStyle: ComponentShapes = ComponentShapes.Default
    val enabled: Boolean = true
    override val contentPadding: ContentPadding
        get() = a_2.u()

    @Composable
    override fun Content(
        modifier: Modifier,
        state: ItemProvider?,
        action: Function2<Any?, Any?, Unit>
    ) {
        when (kind) {
            0 -> {
                // createDefaultLabel reads the text property rather than a parameter, so kind 0
                // labels always show the constructor's text.
                val default = createDefaultLabel(ButtonStyle.DEFAULT)
                val highlighted = createDefaultLabel(ButtonStyle.HIGHLIGHTED)
                val disabled = createDefaultLabel(ButtonStyle.DISABLED)
                StatefulButton(
                    states = StateSet(default, disabled, highlighted),
                    enabled = enabled,
                    tags = tags
                ).Content(modifier, state, action)
            }
            else -> {
                val default = createLabel(text, ButtonStyle.DEFAULT)
                val highlighted = createLabel(text, ButtonStyle.HIGHLIGHTED)
                val disabled = createLabel(text, ButtonStyle.DISABLED)
                // Unlike kind 0, this button also gets the value the contentPadding getter
                // returns, in addition to each label's labelPadding.
                StatefulButton(
                    states = StateSet(default, disabled, highlighted),
                    enabled = enabled,
                    contentPadding = a_2.u(),
                    tags = tags
                ).Content(modifier, state, action)
            }
        }
    }

    fun createDefaultLabel(buttonStyle: ButtonStyle): ConfigurableSearchComponent {
        val color = when (buttonStyle) {
            ButtonStyle.DEFAULT -> ColorToken.textPrimary()
            ButtonStyle.HIGHLIGHTED -> ColorToken.textAccent()
            ButtonStyle.DISABLED -> ColorToken.textDisabled()
        }
        // Trim.None keeps the extra space that a 20 sp line height adds over 13 sp text at the top
        // of the first line and the bottom of the last, so the single line stays 20 sp tall.
        val labelStyle = TextStyle(
            fontSize = 13.sp,
            fontWeight = FontWeight.Normal,
            letterSpacing = 0.02.em,
            lineHeight = 20.sp,
            lineHeightStyle = LineHeightStyle(
                alignment = LineHeightStyle.Alignment.b,
                trim = LineHeightStyle.Trim.None
            )
        )
        val searchConfig = Config(labelStyle)
        return ConfigurableSearchComponent(
            text = text,
            config = searchConfig,
            color = color,
            maxLines = 1,
            textStyle = ComponentShapes.Default,
            contentPadding = labelPadding
        )
    }

    /**
     * The text parameter shadows the property of the same name; Content passes the property.
     */
    fun createLabel(text: String, buttonStyle: ButtonStyle): ConfigurableSearchComponent {
        val color = when (buttonStyle) {
            // Each step is one shade stronger than in kind 0: default is secondary, and
            // highlighted is the primary colour that kind 0 uses for its default.
            ButtonStyle.DEFAULT -> ColorToken.textSecondary()
            ButtonStyle.HIGHLIGHTED -> ColorToken.textPrimary()
            ButtonStyle.DISABLED -> ColorToken.textDisabled()
        }
        val labelStyle = TextStyle(
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            lineHeight = 18.sp,
            lineHeightStyle = LineHeightStyle(
                alignment = LineHeightStyle.Alignment.b,
                trim = LineHeightStyle.Trim.None
            )
        )
        val searchConfig = Config(labelStyle)
        // The fill-width, wrap-height shape fixes the width to the parent and lets the height
        // follow one or two lines.
        return ConfigurableSearchComponent(
            text = text,
            config = searchConfig,
            color = color,
            maxLines = 2,
            textStyle = DimensionShape(FillDimension, WrapDimension),
            contentPadding = labelPadding
        )
    }
}
