/*
 * Decodes the image file at an okio Path into a Bitmap, or null if decoding fails.
 */
package zaltafen.sdk.ui.utils.extensions

import okio.Path
import android.graphics.Bitmap
import android.graphics.BitmapFactory

internal fun Path.toBitmap(): Bitmap? {
    val file = toFile()
    return BitmapFactory.decodeFile(file.absolutePath)
}
