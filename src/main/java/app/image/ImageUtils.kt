package app.image

import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.webkit.MimeTypeMap
import android.widget.ImageView
import app.size.PixelSize
import app.size.SizeMode
import app.target.BannerOwner
import app.util.Dimension
import okhttp3.Headers
import java.io.Closeable

/**
 * Utility functions shared across image decoding and rendering stages.
 *
 * [getAttacher] lazily creates and registers a [BannerOwner] on the target view.
 */
object ImageUtils {
    /** Pixel configs to try when auto-detecting, in preference order. */
    @JvmField
    val bitmapConfigs: Array<Bitmap.Config> = run {
        // RGBA_F16 is only offered from API 26; older devices try ARGB_8888 alone.
        if (Build.VERSION.SDK_INT >= 26) {
            arrayOf(Bitmap.Config.ARGB_8888, Bitmap.Config.RGBA_F16)
        } else {
            arrayOf(Bitmap.Config.ARGB_8888)
        }
    }

    /**
     * Default config: `HARDWARE` on API 26 and above, otherwise `ARGB_8888`.
     */
    @JvmField
    val preferredConfig: Bitmap.Config = if (Build.VERSION.SDK_INT >= 26) Bitmap.Config.HARDWARE else Bitmap.Config.ARGB_8888


    /** Closes [closeable], rethrowing runtime exceptions and ignoring all others. */
    @JvmStatic
    fun closeQuietly(closeable: Closeable) {
        // The RuntimeException catch must stay above the Exception catch, or unchecked errors
        // would be swallowed too. Only checked failures from close() are ignored.
        try {
            closeable.close()
        } catch (ignored: RuntimeException) {
            throw ignored
        } catch (ignored: Exception) {
        }
    }


    /** Shared empty headers. */
    @JvmField
    val emptyStrings: Headers = Headers.Builder().build()

    /**
     * Returns the MIME type for the extension of [file], or null if [file] is null or blank
     * or the extension isn't recognized.
     */
    @JvmStatic
    fun getMimeType(map: MimeTypeMap, file: String?): String? {
        // Null or blank input returns null before any parsing, so the lookup never sees an empty
        // name.
        if (file == null || file.isBlank()) return null

        val prefix: String = file.substringBeforeLast('#', file)
        val suffix: String = prefix.substringBeforeLast('?', prefix)
        val mimeTypeFromExtension: String? = map.getMimeTypeFromExtension(
            suffix.substringAfterLast('/', suffix).substringAfterLast('.', "")
        )
        return mimeTypeFromExtension
    }


    /**
     * Attach `view` to a [BannerOwner]. If there is currently a
     * [BannerOwner] associated with the view, return that. Otherwise, create
     * and return a new [BannerOwner].
     */
    @JvmStatic
    fun getAttacher(view: ImageView): BannerOwner {
        // First read without a lock so the common case, a view already tagged, pays no
        // synchronization.
        var attacher = view.getTag(R.id.moreless_button) as? BannerOwner
        if (attacher == null) {
            // Recheck under the view's monitor so two threads can't both create an owner and
            // register two attach listeners.
            synchronized(view) {
                val result = view.getTag(R.id.moreless_button) as? BannerOwner
                if (result == null) {
                    val newAttacher = BannerOwner(view)
                    // The listener is registered before the tag is set, and both happen inside the
                    // lock, so a tagged owner is always already listening.
                    view.addOnAttachStateChangeListener(newAttacher)
                    view.setTag(R.id.moreless_button, newAttacher)
                    attacher = newAttacher
                } else {
                    attacher = result
                }
            }
        }
        // Every path above assigns attacher, so this never throws.
        return attacher!!
    }

    @JvmStatic
    fun isAssetUri(uri: Uri): Boolean {
        return uri.scheme == "file" && uri.pathSegments.firstOrNull() == "android_asset"
    }

    @JvmStatic
    fun resolveMaxSize(maxSize: Dimension, sizeMode: SizeMode): Int {
        // An explicit pixel size wins regardless of sizeMode.
        if (maxSize is PixelSize) return maxSize.px
        // No else branch: adding a SizeMode value won't compile until it gets a sentinel here.
        return when (sizeMode) {
            SizeMode.EXACT -> Int.MIN_VALUE
            SizeMode.AT_MOST -> Int.MAX_VALUE
        }
    }
}
