/*
 * Configures an ImageDecoder once the image header is known, turning the BitmapDecoder's
 * ImageOptions into a target size, allocator, memory policy, color space and alpha mode. It runs
 * inside ImageDecoder.decodeBitmap before any pixels are decoded. Besides the decoder settings,
 * its one output is the shared isSampled flag, which BitmapDecoder reads afterwards.
 */
package image.decode

import android.graphics.ImageDecoder
import app.helpers.computeScale
import app.helpers.computeSize
import image.get
import image.request.COLOR_SPACE_KEY
import image.request.PREMULTIPLY_KEY
import image.request.REUSE_KEY
import image.request.SIZE_KEY
import image.request.allocator
import image.size.Scale
import image.util.isHardware
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt

class HeaderListener(
    val bitmapDecoder: BitmapDecoder,
    val isSampled: Ref.BooleanRef,
) : ImageDecoder.OnHeaderDecodedListener {

    override fun onHeaderDecoded(decoder: ImageDecoder, info: ImageDecoder.ImageInfo, source: ImageDecoder.Source) {
        // Set the target size to scale the image during decoding.
        val srcWidth = info.size.width
        val srcHeight = info.size.height
        val options = bitmapDecoder.options
        val (dstWidth, dstHeight) = computeSize(
            srcWidth = srcWidth,
            srcHeight = srcHeight,
            size = options.size,
            scale = options.scale,
            requestedSize = options.get(SIZE_KEY),
        )
        // This block is skipped when the header reports a non-positive dimension or the computed
        // size equals the source size, which leaves isSampled false.
        if (srcWidth > 0 && srcHeight > 0 && (srcWidth != dstWidth || srcHeight != dstHeight)) {
            val scale = computeScale(
                srcWidth = srcWidth,
                srcHeight = srcHeight,
                dstWidth = dstWidth,
                dstHeight = dstHeight,
                scale = options.scale,
            )

            // Set the target size if the image will be downsampled or the exact size is requested.
            isSampled.element = scale < 1
            // Downscaling always sets a target size, while upscaling does so only when EXACT
            // precision is requested. For example, a 4000x3000 source with a scale of 0.25 gets a
            // 1000x750 target.
            if (isSampled.element || options.precision == Scale.EXACT) {
                val targetWidth = (srcWidth * scale).roundToInt()
                val targetHeight = (scale * srcHeight).roundToInt()
                decoder.setTargetSize(targetWidth, targetHeight)
            }
        }

        // Returning true keeps the incomplete image instead of failing the decode when the input
        // ends early or is corrupt.
        decoder.setOnPartialImageListener {
            // Keep the partially decoded image.
            true
        }

        decoder.setAllocator(
            if (options.allocator().isHardware) {
                ImageDecoder.ALLOCATOR_HARDWARE
            } else {
                ImageDecoder.ALLOCATOR_SOFTWARE
            },
        )

        // Use the low-RAM memory policy when the option is set.
        decoder.setMemorySizePolicy(
            if (!options.get(REUSE_KEY)) {
                ImageDecoder.MEMORY_POLICY_DEFAULT
            } else {
                ImageDecoder.MEMORY_POLICY_LOW_RAM
            },
        )

        // Optionally set the desired color space.
        if (options.get(COLOR_SPACE_KEY) != null) {
            decoder.setTargetColorSpace(options.get(COLOR_SPACE_KEY))
        }

        // Configure unpremultiplied alpha.
        decoder.setUnpremultipliedRequired(!options.get(PREMULTIPLY_KEY))
    }
}
