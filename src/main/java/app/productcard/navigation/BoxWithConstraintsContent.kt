/*
 * Renders one gallery image as the body of a constraints-aware box. It reads the box's maximum
 * width and height, builds a clipped full-size modifier, and stacks two remembered pointer
 * handlers on that modifier. It then applies the scale and offset states as a graphics layer. The
 * scale, baseScale and offset states (and zoomLimit or zoomed for one handler each) are passed to
 * the handlers and are also read here for drawing, so both sides see the same values. The two
 * rememberedValue reads must happen in the same order on every run, because each read takes the
 * next remembered slot.
 */
package app.productcard.navigation

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import app.image.GalleryImage

/**
 * Draws one gallery image, sized by the box constraints, with gesture handling and the current zoom applied.
 */
class BoxWithConstraintsContent(
    val images: List<String>,
    val index: Int,
    val scale: MutableFloatState,
    val baseScale: MutableFloatState,
    val zoomLimit: MutableFloatState,
    val offset: MutableState<Offset>,
    val zoomed: MutableState<Boolean>
) : Function3<BoxWithConstraintsScope, Composer, Int, Unit> {

    override fun invoke(boxScope: BoxWithConstraintsScope, composer: Composer, changed: Int) {
        // When the incoming flags say nothing about boxScope, the composer is asked directly and
        // the answer is recorded as 4 for changed or 2 for unchanged; the page-handler check
        // further down tests for that same 4.
        var dirty = changed
        if ((dirty and 6) == 0) {
            dirty = dirty or (if (composer.changed(boxScope)) 4 else 2)
        }
        // The body runs unless the flags show unchanged input and the composer allows skipping; in
        // the skipped case skipToGroupEnd keeps the earlier output.
        if (composer.shouldExecute((dirty and 0x13) != 18, dirty and 1)) {
            val constraints = boxScope.constraints
            val maxWidth = constraints.maxWidth.toFloat()
            val maxHeight = constraints.maxHeight.toFloat()
            val image = images[index]
            val contentScale = ContentScale.Fit
            val clipped = Modifier.fillMaxSize().clip(RoundedCornerShape(8))

            // The transform handler is recreated when the available size changes.
            val sizeChanged = composer.changed(maxWidth) or composer.changed(maxHeight)
            // Both changed calls use the non-short-circuit or, so the composer records width and
            // height on every run; with || a width change would leave the height unrecorded.
            var transformHandler = composer.rememberedValue()
            if (sizeChanged || transformHandler === Composer.Empty) {
                // The handler is built from pixel sizes as floats, so a 1080 by 1920 box passes
                // 1080f and 1920f.
                transformHandler = ImageTransformHandler(maxWidth, maxHeight, scale, baseScale, zoomLimit, offset)
                composer.updateRememberedValue(transformHandler)
            }
            val transformed = clipped.pointerInput(Unit, transformHandler as PointerInputEventHandler)

            // The page handler is recreated when the box scope changes.
            var pageHandler = composer.rememberedValue()
            if ((dirty and 0xe) == 4 || pageHandler === Composer.Empty) {
                pageHandler = ImagePageGestureHandler(boxScope, scale, baseScale, offset, zoomed)
                composer.updateRememberedValue(pageHandler)
            }

            // The top-left transform origin makes scaling grow the image right and down: at scale
            // 2 a point at (100, 50) is drawn at (200, 100), and the offset translation is then
            // added.
            GalleryImage(
                image,
                transformed.pointerInput(index, pageHandler as PointerInputEventHandler).graphicsLayer(
                    scaleX = scale.floatValue,
                    scaleY = scale.floatValue,
                    translationX = readOffset(offset).x,
                    translationY = offset.value.y,
                    transformOrigin = TransformOrigin(0f, 0f)
                ),
                contentScale,
                composer
            )
            // Returning here keeps skipToGroupEnd for the case where the body did not run.
            return
        }
        composer.skipToGroupEnd()
    }
}
