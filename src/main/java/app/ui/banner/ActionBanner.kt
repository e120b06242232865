/*
 * A ChoiceItem that renders as a StoreCard with a single ActionItem story, passing along its own
 * shapes, padding and background color. The constructor used fixes variant, and variant picks the
 * stroke color at composition. ids is always empty, id is always null, and contentStyle is fetched
 * on each read.
 */
package app.ui.banner

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.cards2.Padding
import app.style.color.BackgroundColor
import app.style.color.PaletteColor
import app.style.color.backgroundSecondary
import app.style.color.strokePrimary
import app.style.color.strokeSecondary
import app.style.ComponentShapes
import app.style.shape.CornerSize
import app.style.shape.RoundedShape
import app.style.stroke.Stroke
import app.ui.choice.ChoiceItem
import app.ui.content.ContentOptions
import app.ui.content.ContentStyle
import app.ui.items.ActionItem
import app.ui.scope.CardScope
import app.ui.storecard.StoreCard
import app.ui.storecard.StoreCardStyle

class ActionBanner : ChoiceItem {

    // 0: primary stroke with a configurable background, 1: secondary stroke and background.
    val variant: Int

    override val shapes: ComponentShapes

    override val padding: Padding

    val backgroundColor: BackgroundColor

    override val ids: Set<Any>

    /**
     * Yields variant 0. Because Kotlin prefers the overload without defaults, a bare
     * ActionBanner() picks the other constructor, so at least one argument must be passed to reach
     * this one.
     */
    constructor(
        padding: Padding = Padding(0, 0, 0, 0),
        backgroundColor: PaletteColor = BackgroundColor.default,
    ) {
        variant = 0
        shapes = ComponentShapes.standard
        this.padding = padding
        this.backgroundColor = backgroundColor
        ids = emptySet()
    }

    /**
     * Yields variant 1 with zero padding and the secondary background; this is what ActionBanner()
     * resolves to.
     */
    constructor() {
        variant = 1
        shapes = ComponentShapes.standard
        padding = Padding(0, 0, 0, 0)
        backgroundColor = BackgroundColor.backgroundSecondary
        ids = emptySet()
    }

    override val contentStyle: ContentStyle
        get() = io.sentry.config.a_2.p()

    override val id: String?
        get() = null

    @Composable
    override fun Content(modifier: Modifier, scope: CardScope, action: (Any, Any) -> Unit) {
        // Any variant other than 0 gets the secondary stroke.
        val strokeColor = if (variant == 0) BackgroundColor.strokePrimary else BackgroundColor.strokeSecondary
        StoreCard(
            stories = buildList {
                // A new StoreCard is built on each composition, holding one ActionItem with a 4.0
                // stroke and 40-unit rounded corners.
                add(ActionItem(border = Stroke(strokeColor, 4.0F), shape = RoundedShape(CornerSize(40))))
            },
            progress = StoreCardStyle.DEFAULT,
            shapes = shapes,
            options = ContentOptions(
                backgroundColor = backgroundColor,
            ),
            storyPadding = padding,
        ).Content(modifier, scope, action)
    }
}
