package app.buffer

import app.io.BufferSegment
import app.io.ByteBuffer2
import app.io.SelectOptions

@JvmField
val HEX_DIGITS = "0123456789abcdef".toByteArray(Charsets.UTF_8)
@JvmField
val DECIMAL_LIMITS = longArrayOf(
        -1, 9, 99, 999, 9999, 99_999, 999_999, 9999_999, 99_999_999, 999_999_999, 9999_999_999,
        99_999_999_999, 999_999_999_999, 9999_999_999_999, 99_999_999_999_999,
        999_999_999_999_999, 9999_999_999_999_999, 99_999_999_999_999_999,
        999_999_999_999_999_999, Long.MAX_VALUE
)

fun ByteBuffer2.readLineCrLf(limit: Long): String =
        if (limit > 0L && this.getByte(limit - 1L) == '\r'.code.toByte()) {
            val result = this.readString(limit - 1L, Charsets.UTF_8)
            this.skip(2L)  // Skip the \r\n.
            result
        } else {
            val result = this.readString(limit, Charsets.UTF_8)
            this.skip(1L)  // Skip the \n.
            result
        }

/**
 * Matches the bytes at the start of this buffer against the trie in [options] without consuming them.
 *
 * @param options the trie of byte strings to match.
 * @param strict if true, `-2` is returned when the buffer runs out of bytes before the match is decided.
 * @return an index into `options`, from `0`, indicating the matched value, or the last matched
 * prefix index, or `-1` if there is none.
 */
fun ByteBuffer2.selectOption(options: SelectOptions, strict: Boolean): Int {
    // An empty buffer cannot decide a match, so strict mode reports -2 and otherwise -1.
    val head = this.head ?: return if (strict) -2 else -1

    var segment: BufferSegment? = head
    var bufferPos = head.pos
    var bufferLimit = head.limit
    var data = head.data

    var stringIndex = -1
    var trieIndex = 0

    trie@ while (true) {
        // Each node starts with a scan length (negative) or a choice count, then the option index
        // ending here, or -1.
        val trieValue = options.trie[trieIndex++]
        val possibleNextStringIndex = options.trie[trieIndex++]
        if (possibleNextStringIndex != -1) {
            stringIndex = possibleNextStringIndex
        }

        // The buffer has no more bytes.
        if (segment == null) {
            break@trie
        }

        when {
            // Scan: match a run of consecutive bytes.
            trieValue < 0 -> {
                val rangeLimit = trieIndex + -1 * trieValue
                while (true) {
                    val byte = data[bufferPos++].toInt() and 0xff
                    if (byte != options.trie[trieIndex++]) {
                        // No matching bytes. Return the Options index of the value if there is one.
                        return stringIndex
                    }
                    val indexInRange = trieIndex == rangeLimit
                    if (bufferPos == bufferLimit) {
                        // Segments form a ring, so coming back to head means every byte has been
                        // read.
                        segment = segment!!.next!!
                        bufferPos = segment.pos
                        bufferLimit = segment.limit
                        data = segment.data
                        if (segment === head) {
                            // Running out in the middle of a scan leaves the match undecided.
                            if (!indexInRange) {
                                // There are no more bytes in the buffer.
                                break@trie
                            }
                            // The buffer is exhausted, there will be no more bytes.
                            segment = null
                        }
                    }
                    if (indexInRange) {
                        val resultIfFullMatch = options.trie[trieIndex]
                        if (resultIfFullMatch >= 0) {
                            return resultIfFullMatch // No more trie nodes.
                        }
                        trieIndex = -resultIfFullMatch // Continue searching from the end of the range.
                        break
                    }
                }
            }

            else -> { // Select: match one byte against several choices.
                // is data at the current position the next byte we want?
                val byte = data[bufferPos++].toInt() and 0xff
                for (rangeCursor in trieIndex until trieIndex + trieValue) {
                    if (byte == options.trie[rangeCursor]) {
                        // Each choice byte's result sits trieValue slots after that byte.
                        val resultIfPartialMatch = options.trie[trieIndex + trieValue + rangeCursor - trieIndex]
                        if (bufferPos == bufferLimit) {
                            segment = segment!!.next!!
                            bufferPos = segment.pos
                            bufferLimit = segment.limit
                            data = segment.data
                            if (segment === head) {
                                segment = null // No more bytes in the buffer.
                            }
                        }
                        if (resultIfPartialMatch >= 0) {
                            return resultIfPartialMatch // No more trie nodes.
                        }
                        trieIndex = -resultIfPartialMatch // Continue searching from the end of the range.
                        continue@trie
                    }
                }

                // No matching bytes. Return the Options index of the value if there is one.
                return stringIndex
            }
        }
    }

    // Reached when the bytes ran out first; non-strict mode returns the last prefix that matched.
    return if (strict) -2 else stringIndex
}
