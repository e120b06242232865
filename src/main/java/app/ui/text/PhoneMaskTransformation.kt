package app.ui.text

import c2.d_2
import c2.h_2
import h2.E
import h2.H_2
import java.util.ArrayList
import mapping.MaskOffsetMapping

class PhoneMaskTransformation(val mask: String) : H_2 {
    private val maskChar = '0'
    val maskLength = mask.count { it == maskChar }

    override fun a(text: h_2): E {
        // Input beyond the number of '0' placeholders is dropped, so mask "+0 (000)" keeps at most
        // 4 digits.
        val trimmedText: CharSequence = if (text.b.length > maskLength) text.take(maskLength) else text
        val out = StringBuilder()
        val ranges = ArrayList<d_2>()
        var maskIndex = 0
        var textIndex = 0
        // The loop stops when input runs out, so literal mask text after the last entered digit is
        // not shown.
        while (trimmedText.isNotEmpty() && textIndex < trimmedText.length && maskIndex < mask.length) {
            if (mask[maskIndex] != maskChar) {
                // Copy the literal part of the mask up to the next digit placeholder
                val nextMaskIndex = mask.indexOf(maskChar, maskIndex)
                val substring = mask.substring(maskIndex, nextMaskIndex)
                out.append(substring)
                maskIndex = nextMaskIndex
            }
            out.append(trimmedText[textIndex++])
            maskIndex++
        }
        val phone = out.toString()
        // No ranges are ever added, so the output text carries no spans.
        val spans = ranges.map { it.a(out.length) }
        return E(h_2(phone, spans), MaskOffsetMapping(mask, 5, false))
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is PhoneMaskTransformation && mask == other.mask
    }

    /**
     * The mask character is fixed, so equality by mask alone matches this hash.
     */
    override fun hashCode(): Int = mask.hashCode() * 31 + maskChar.hashCode()

    override fun toString(): String = "PhoneVisualTransformation(mask=$mask, maskChar=0)"
}
