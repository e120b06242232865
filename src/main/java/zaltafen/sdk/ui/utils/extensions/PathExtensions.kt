package zaltafen.sdk.ui.utils.extensions

import Bq.C_2
import android.graphics.Bitmap
import android.graphics.BitmapFactory

/**
 * This returns null when the file is missing or can't be decoded as an image.
 */
internal fun C_2.toBitmap(): Bitmap? {
    val file = f()
    return BitmapFactory.decodeFile(file.absolutePath)
}
