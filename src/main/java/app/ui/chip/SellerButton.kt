/*
 * Renders a selectable seller button as a ChoiceItem by building four ButtonSpec variants
 * (unselected or selected, each in DEFAULT and HIGHLIGHTED style) and passing them to
 * ImageGalleryPlaceholderModel, whose render receives the caller's modifier, alignment and action.
 * Each variant comes from buildStyle, which picks the stroke brush, image alpha and icon brush
 * from selection, style and isActive. It then asks SessionHolder for a placeholder image keyed by
 * label. isFilled sets the initial selection, and tags are forwarded as screen tags.
 */
package app.ui.chip

import choice.ChoiceItem
import app.core.SessionHolder
import app.crypto.gradientBluePrimaryAlt
import app.crypto.gradientCoralToWhite
import app.crypto.gradientGreyNeutral
import app.crypto.gradientPeachToSlate
import app.crypto.gradientRedToSoft
import app.dto.ClassDiscriminatorImpl
import app.gallery.ImageGalleryPlaceholderModel
import app.style.DpValue
import app.style.ImageRequestStyle
import app.style.Padding
import app.theme.Stroke
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import buttonstyle.ButtonStyle
import kotlin.Function2
import io.sentry.config.p
import io.sentry.config.u
import image.ImageSize
import palette.ContentPalette
import state.ButtonStateStyle
import selection.ButtonStates
import content.ContentOptions
import content.ContentSizing
import button.ButtonSpec
import app.player.ContentScale
import brush.BrushSpec
import spacing.Spacing
import layout.Alignment

/**
 * label becomes the placeholder image id, and isActive chooses between the full-alpha (1.0) and
 * dimmed (0.1) branches of buildStyle.
 */
class SellerButton(
    val label: String,
    val isFilled: Boolean,
    val isActive: Boolean,
    override val tags: Set<String>,

) : ChoiceItem {

    /**
     * Always null, so the item exposes no id of its own.
     */
    override val id: String?
        get() = null

    /**
     * Both getters call their function again on every access instead of caching the result.
     */
    override val sizing: ContentSizing
        get() = p()

    override val palette: ContentPalette
        get() = u()

    /**
     * The same 48 dp is hard-coded again as contentPadding inside buildStyle, so changing it here
     * leaves the per-spec padding unchanged.
     */
    override val contentPadding: Padding = ImageRequestStyle(DpValue(48))

    @Composable
    override fun render(modifier: Modifier, alignment: Alignment?, action: Function2<Any?, Any?, ClassDiscriminatorImpl>) {
        val style = ButtonStyle.DEFAULT
        val styleHighlighted = ButtonStyle.HIGHLIGHTED

        // These four specs, and their placeholder images, are built again on every run of render
        // because nothing is remembered.
        val unselected = buildStyle(false, style)
        val unselectedHighlighted = buildStyle(false, styleHighlighted)

        val selected = buildStyle(true, style)
        val selectedHighlighted = buildStyle(true, styleHighlighted)

        // The default state holds the unselected pair and the selected state holds the selected
        // pair, each with its highlighted variant.
        ImageGalleryPlaceholderModel(
            states = ButtonStates(
                default = ButtonStateStyle(unselected, highlighted = unselectedHighlighted),
                selected = ButtonStateStyle(selected, highlighted = selectedHighlighted)
            ),
            defaultSelected = isFilled,
            padding = contentPadding,
            screenTags = tags
        ).render(modifier, alignment, action)
    }

    /**
     * Maps the selection flag, the style and isActive to a single ButtonSpec; only the stroke and
     * placeholder image differ between results.
     */
    private fun buildStyle(selected: Boolean, buttonStyle: ButtonStyle): ButtonSpec {
        // Stroke and icon colours depend on selection, style and whether the button is active
        val selCfg = if (selected) {
            // For example, selected, DEFAULT and active gives a blue 2-wide stroke, a grey icon
            // and alpha 1.0. The else branch is reached only by styles other than DEFAULT and
            // HIGHLIGHTED, and uses Stroke() with alpha 1.0.
            when {
                buttonStyle == ButtonStyle.DEFAULT && isActive -> ErrorUiConfig(
                    imageAlpha = 1.0f,
                    stroke = Stroke(
                        color = BrushSpec.gradientBluePrimaryAlt(), width = 2f
                    ),
                    errorIconColor = BrushSpec.gradientGreyNeutral()
                )

                // HIGHLIGHTED cases are identical in the selected and unselected branches, so
                // highlight alone cannot show selection.
                buttonStyle == ButtonStyle.HIGHLIGHTED && isActive -> ErrorUiConfig(
                    imageAlpha = 1.0f,
                    stroke = Stroke(
                        color = BrushSpec.gradientGreyNeutral(), width = 2f
                    ),
                    errorIconColor = BrushSpec.gradientPeachToSlate()
                )

                buttonStyle == ButtonStyle.DEFAULT && !isActive -> ErrorUiConfig(
                    imageAlpha = 0.1f,
                    stroke = Stroke(
                        color = BrushSpec.gradientGreyNeutral(), width = 2f
                    ),
                    errorIconColor = BrushSpec.gradientRedToSoft()
                )

                buttonStyle == ButtonStyle.HIGHLIGHTED && !isActive -> ErrorUiConfig(
                    imageAlpha = 0.1f,
                    stroke = Stroke(
                        color = BrushSpec.gradientPeachToSlate(), width = 2f
                    ),
                    errorIconColor = BrushSpec.gradientRedToSoft()
                )

                else -> ErrorUiConfig(
                    imageAlpha = 1.0f,
                    stroke = Stroke(),
                    errorIconColor = BrushSpec.gradientGreyNeutral()
                )
            }
        } else {
            // Differs from the selected branch only for DEFAULT, whose stroke is red-to-soft here
            // instead of blue when active or grey when inactive.
            when {
                buttonStyle == ButtonStyle.DEFAULT && isActive -> ErrorUiConfig(
                    imageAlpha = 1.0f,
                    stroke = Stroke(
                        color = BrushSpec.gradientRedToSoft(), width = 2f
                    ),
                    errorIconColor = BrushSpec.gradientGreyNeutral()
                )

                buttonStyle == ButtonStyle.HIGHLIGHTED && isActive -> ErrorUiConfig(
                    imageAlpha = 1.0f,
                    stroke = Stroke(
                        color = BrushSpec.gradientGreyNeutral(), width = 2f
                    ),
                    errorIconColor = BrushSpec.gradientPeachToSlate()
                )

                buttonStyle == ButtonStyle.DEFAULT && !isActive -> ErrorUiConfig(
                    imageAlpha = 0.1f,
                    stroke = Stroke(
                        color = BrushSpec.gradientRedToSoft(), width = 2f
                    ),
                    errorIconColor = BrushSpec.gradientRedToSoft()
                )

                buttonStyle == ButtonStyle.HIGHLIGHTED && !isActive -> ErrorUiConfig(
                    imageAlpha = 0.1f,
                    stroke = Stroke(
                        color = BrushSpec.gradientPeachToSlate(), width = 2f
                    ),
                    errorIconColor = BrushSpec.gradientRedToSoft()
                )

                else -> ErrorUiConfig(
                    imageAlpha = 1.0f,
                    stroke = Stroke(),
                    errorIconColor = BrushSpec.gradientGreyNeutral()
                )
            }
        }


        // The chosen alpha is passed as the ImageSize id, which is the only place the 0.1 dimming
        // reaches.
        val image = SessionHolder.createPlaceholderImage(
            id = label,
            tint = null,
            errorSplitColor = selCfg.errorIconColor,
            size = ImageSize(id = selCfg.imageAlpha)
        )

        // imageAlpha here is fixed at 1.0 whatever selCfg holds. All four specs share the
        // coral-to-white background and 12-unit spacing, leaving the stroke as the only visual
        // difference.
        return ButtonSpec(
            image = image,
            contentScale = ContentScale.FIT,
            imageAlpha = 1.0f,
            ImageRequestStyle(DpValue(24)),
            contentPadding = ImageRequestStyle(DpValue(48)),
            imageRequestStyle = ContentOptions(
                backgroundColor = BrushSpec.gradientCoralToWhite(),
                stroke = selCfg.stroke,
                borderSpacing = Spacing(12, 12, 12, 12)
            )

        )
    }


}
