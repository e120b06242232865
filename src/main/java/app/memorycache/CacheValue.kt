/*
 * Holds a cached bitmap with its extras map; two values are equal when their bitmaps are equal and
 * their extras hold the same entries, and hashCode combines both.
 */
package app.memorycache

import android.graphics.Bitmap

/** The cache value type for this cache. */
class CacheValue(val bitmap: Bitmap, val extras: Map<String, String>) {

    override fun toString() = "Value(bitmap=$bitmap, extras=$extras)"

    override fun equals(other: Any?) =
        this === other ||
                other is CacheValue &&
                this.bitmap == other.bitmap &&
                this.extras == other.extras

    override fun hashCode(): Int {
        var result = bitmap.hashCode()
        result = 31 * result + extras.hashCode()
        return result
    }

}
