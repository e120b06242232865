package vobsub

import android.graphics.Rect
import androidx.media3.common.util.ParsableBitArray

// For holders/TaggedHolder.kt: the state of one VobSub cue: palette, plane, colors,
// bounding box and the two RLE field offsets, and the run-length decoding of a field.
class CueBuilder {
    @JvmField
    var palette: IntArray? = null
    @JvmField
    var hasPlane = false
    @JvmField
    var planeWidth = 0
    @JvmField
    var planeHeight = 0
    @JvmField
    var hasColors = false
    @JvmField
    val colors = IntArray(4)
    @JvmField
    var boundingBox: Rect? = null
    @JvmField
    var dataOffset0 = -1
    @JvmField
    var dataOffset1 = -1

    /** Decodes the even or odd lines of [rect] from [bits] into [argb]. */
    fun parseRle(bits: ParsableBitArray, even: Boolean, rect: Rect, argb: IntArray) {
        val width = rect.width()
        val height = rect.height()
        var x = 0
        var y = if (even) 0 else 1
        var out = y * width
        while (y < height) {
            var value = 0
            var r = 1
            while (value < r && r <= 0x40) {
                if (bits.bitsLeft() < 4) {
                    return
                }
                value = (value shl 4) or bits.readBits(4)
                r = r shl 2
            }
            val runLength = if (value < 4) width else value shr 2
            val length = minOf(runLength, width - x)
            if (length > 0) {
                java.util.Arrays.fill(argb, out, out + length, colors[value and 3])
                out += length
                x += length
            }
            if (x >= width) {
                y += 2
                x = 0
                out = y * width
                bits.byteAlign()
            }
        }
    }

    companion object {
        /** The palette color at [index], or the first one when out of range. */
        @JvmStatic
        fun colorAt(palette: IntArray, index: Int): Int =
            if (index >= 0 && index < palette.size) palette[index] else palette[0]

        /** [color] with a 4-bit [alpha]. */
        @JvmStatic
        fun withAlpha(color: Int, alpha: Int): Int = (color and 0x00FFFFFF) or ((alpha * 17) shl 24)
    }
}
