/*
 * Supplies a card item with a single layout: an image, a title and a subtitle on a scrim tile. The
 * tile is built in three versions, for the default, highlighted and disabled item states. render
 * checks the change flags of modifier, state, action and the card itself. It builds the three
 * tiles only when something changed or a run is forced, and hands them with two rounded card
 * backgrounds to StatefulCard. The restart scope stored at the end lets Compose rerun render alone
 * with the same arguments.
 */
package app.pricing

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import appearance.StateAppearance
import base.StatefulCard
import cards.CardItem
import colors.ColorValue
import app.model.shape.Corners
import elements.ElementState
import androidx.compose.ui.text.TextStyle
import image.ImageScale
import images.ImageEffect
import loading.UrlImages
import media.MediaImage
import overlay.OverlayColors
import palette.Palette
import selection.ItemState
import sizing.AutoSize
import sizing.BoxSize
import sizing.FixedSize
import sizing.SizeSpec
import spacing.Insets
import states.StateContent
import surface.SurfaceSpec
import surface.SurfaceStates
import surface.SurfaceStyle
import text.TextElement
import tiles.ImageTextTile
import typescale.TextAppearances
import typography.TextAppearance
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.em

class TitledCard(
    private val title: String,
    private val subtitle: String,
    private val imageUrl: String,
    override val labels: Set<*>?
) : CardItem {
    /**
     * Always true; it is passed to StatefulCard in the position where PriceItem passes its
     * highlighted flag.
     */
    private val enabled: Boolean = true
    override val textStyle: SizeSpec = SizeSpec.Default
    override val id: String? = null

    override fun decoration(): SurfaceSpec = io.sentry.config.a_2.p()

    override fun insets(): Insets = io.sentry.config.a_2.u()

    override fun render(modifier: Modifier, state: ElementState?, action: (Any?, Any?) -> Any?, composer: Composer, changed: Int) {
        composer.startRestartGroup(-1020783473)
        // Change flags for each parameter, as the caller passes them.
        var dirty = changed
        // Same flag layout as PriceItem: 4 or 2 for the modifier, 32 or 16 for state, 256 or 128
        // for action and 2048 or 1024 for this. Each pair is set only when the caller left it at
        // zero.
        if ((changed and 6) == 0) {
            dirty = (if (composer.changed(modifier)) 4 else 2) or changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.changed(state)) 32 else 16)
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or (if (composer.changedInstance(action)) 256 else 128)
        }
        if ((changed and 0xc00) == 0) {
            dirty = dirty or (if (composer.changed(this)) 2048 else 1024)
        }
        // Skipping is allowed only when the masked flags equal 1170, meaning all four inputs are
        // unchanged and the force bit is clear. For example, a new action instance sets 256
        // instead of 128, the masked value drops to 1042, and the tiles are rebuilt.
        if (composer.shouldExecute((dirty and 0x493) != 1170, 1 and dirty)) {
            val defaultContent = buildStateContent(ItemState.DEFAULT)
            val highlightedContent = buildStateContent(ItemState.HIGHLIGHTED)
            val disabledContent = buildStateContent(ItemState.DISABLED)
            // Argument order is default, disabled, highlighted, not the build order.
            val content = StateContent(defaultContent, disabledContent, highlightedContent)
            val corners = Corners(16, 16, 16, 16)
            val background = SurfaceStyle(Palette.cardBackground(), null, corners, null, null, 58)
            val otherCorners = Corners(16, 16, 16, 16)
            val otherBackground = SurfaceStyle(Palette.cardBackground(), null, otherCorners, null, null, 58)
            val surfaces = SurfaceStates(background, otherBackground, 2)
            // Passes dirty and 0x3fe, which carries only the modifier, state and action flags on
            // to StatefulCard.
            StatefulCard(content, enabled, surfaces, null, null, labels, null, 436)
                .render(modifier, state, action, composer, dirty and 0x3fe)
        } else {
            composer.skipToGroupEnd()
        }
        // The stored lambda sets the force bit, so a rerun started by this scope builds the tiles
        // again instead of skipping.
        composer.endRestartGroup()?.updateScope { nextComposer, _ ->
            render(modifier, state, action, nextComposer, updateChangedFlags(changed or 1))
        }
    }

    /**
     * Only the text colour and the image opacity vary with state. The image is loaded from
     * imageUrl with a size of AutoSize and FixedSize(40). The title uses 14 sp semibold text and
     * the subtitle uses the shared body appearance. They are combined on a scrim background with
     * 16 rounded corners and a padding of 12 on every value.
     */
    fun buildStateContent(state: ItemState): ImageTextTile {
        val mainColor: ColorValue = when (state) {
            ItemState.DEFAULT -> Palette.content()
            ItemState.HIGHLIGHTED -> Palette.highlightedContent()
            ItemState.DISABLED -> Palette.disabledContent()
        }
        val opacity = StateAppearance.opacityOf(state)
        val effect = ImageEffect(opacity, null, 2)
        val placeholder = Palette.placeholder()
        val image = UrlImages.load(imageUrl, null, placeholder, effect, 11)
        val imageSize = BoxSize(AutoSize, FixedSize(40), null, null, null, null, 60)
        val imageBlock = MediaImage(image, ImageScale.FILL, null, null, imageSize, null, 108)
        val fontSize = 14.sp
        val weight = FontWeight.SemiBold
        val lineHeightStyle = LineHeightStyle(LineHeightStyle.Alignment.Center, LineHeightStyle.Trim.None)
        val letterSpacing = 0.02.em
        val lineHeight = 20.sp
        val titleStyle = TextStyle(fontSize = fontSize, fontWeight = weight, letterSpacing = letterSpacing, lineHeight = lineHeight, lineHeightStyle = lineHeightStyle)
        val textSize = SizeSpec.Default
        // Title and subtitle share mainColor, so both change colour together with the state.
        val main = TextElement(title, null, TextAppearance(titleStyle), mainColor, 2, textSize, null, null, null, 1986)
        val sub = TextElement(subtitle, null, TextAppearances.body(), mainColor, 4, textSize, null, null, null, 1986)
        val corners = Corners(16, 16, 16, 16)
        val background = SurfaceStyle(OverlayColors.scrim(), null, corners, null, null, 58)
        val padding = Insets(12, 12, 12, 12)
        return ImageTextTile(imageBlock, main, sub, 8, background, padding, 7400)
    }
}
