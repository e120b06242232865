/*
 * Decodes an image into a DecodeResult while holding a shared Semaphore, with the input kind fixed
 * at construction by the mode field. Mode 0 wraps a SourceFetcher and hands the work to
 * decodeSource. Mode 1 runs ImageDecoder.decodeBitmap with a HeaderListener, which sets up scaling
 * and output and reports through a shared BooleanRef whether the image was downsampled. It then
 * closes the optional resource.
 */
package image.decode

import android.graphics.ImageDecoder
import image.BitmapImage
import image.request.ImageOptions
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.runInterruptible
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit

class BitmapDecoder : Decoder {

    /** 0 decodes a [SourceFetcher], any other value decodes an [ImageDecoder.Source]. */
    val mode: Int
    val source: Any
    val resource: Any?
    val options: ImageOptions
    /**
     * Limits how many decodes run at once, since each decode call holds one permit for its whole
     * duration.
     */
    val context: Semaphore

    constructor(
        source: SourceFetcher,
        options: ImageOptions,
        context: Semaphore,
        strategy: DecodeStrategy,
    ) {
        mode = 0
        this.source = source
        this.options = options
        this.context = context
        // In this mode the resource field holds the DecodeStrategy rather than something to close.
        resource = strategy
    }

    constructor(
        source: ImageDecoder.Source,
        resource: AutoCloseable?,
        options: ImageOptions,
        context: Semaphore,
    ) {
        mode = 1
        this.source = source
        this.resource = resource
        this.options = options
        this.context = context
    }

    /** Decode the input. */
    override suspend fun decode(): DecodeResult {
        return when (mode) {
            0 -> context.withPermit {
                // runInterruptible lets coroutine cancellation interrupt the thread running the
                // blocking decode.
                runInterruptible(EmptyCoroutineContext) {
                    decodeSource()
                }
            }
            else -> context.withPermit {
                (resource as AutoCloseable?).use {
                    // HeaderListener writes this flag during decodeBitmap, and it is read only
                    // after decodeBitmap returns, so it stays false when no scaling was chosen.
                    val isSampled = Ref.BooleanRef()
                    val bitmap = runInterruptible(EmptyCoroutineContext) {
                        ImageDecoder.decodeBitmap(
                            source as ImageDecoder.Source,
                            HeaderListener(this, isSampled),
                        )
                    }
                    DecodeResult(
                        image = BitmapImage(bitmap),
                        isSampled = isSampled.element,
                    )
                }
            }
        }
    }
}
