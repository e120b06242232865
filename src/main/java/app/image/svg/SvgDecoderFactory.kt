/*
 * Chooses an SvgDecoder for an image source when its MIME type is image/svg+xml or its leading
 * bytes look like SVG, and returns null otherwise.
 */
package app.image.svg

import okio.BufferedSource
import h6.j_2
import h6.k
import app.source.i_2
import s6.n

internal class SvgDecoderFactory : j_2 {

    override fun a(
        result: i_2,
        options: n,
    ): k? {
        // The MIME check runs first, so the byte heuristic runs only when that type is missing or
        // different.
        val isSvg = result.b == "image/svg+xml"
            || result.a.e0().isSvgUsingHeuristics()

        return if (isSvg) {
            SvgDecoder(result.a, options)
        } else {
            null
        }
    }

    // Looks for the SVG tag within the first 1024 bytes of the source.
    private fun BufferedSource.isSvgUsingHeuristics(): Boolean {
        // A source that does not start with the prefix is rejected before any scanning.
        if (!rangeEquals(0L, SvgSignature.prefix)) return false
        val bytes = SvgSignature.tag.a
        require(bytes.size > 0) { "bytes is empty" }
        val limit = 1024L
        // For a 4-byte tag this is 1020: indexOf looks for the tag's first byte in [next, 1020),
        // each hit is compared against the whole tag, and next moves one past a miss, so a tag
        // starting at 1020 or later is not found.
        val lastCheckedIndex = limit - bytes.size
        var next = 0L
        while (next < lastCheckedIndex) {
            val startOfTag = indexOf(bytes[0], next, lastCheckedIndex)
            if (startOfTag == -1L) break
            if (rangeEquals(startOfTag, SvgSignature.tag)) return true
            next = startOfTag + 1L
        }
        return false
    }
}
