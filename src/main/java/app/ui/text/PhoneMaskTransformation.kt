/*
 * Compose VisualTransformation that places typed characters into a mask, where each '0' is a slot
 * for one character and every other mask character is copied literally.
 */
package app.ui.text

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import java.util.ArrayList
import mapping.MaskOffsetMapping

class PhoneMaskTransformation(val mask: String) : VisualTransformation {
    private val maskChar = '0'
    /**
     * For the mask "(000) 000" this gives 6 slots.
     */
    val maskLength = mask.count { it == maskChar }

    override fun filter(text: AnnotatedString): TransformedText {
        // Input longer than the slot count is truncated, so a seventh character is dropped for
        // that mask.
        val trimmedText: CharSequence = if (text.text.length > maskLength) text.take(maskLength) else text
        val out = StringBuilder()
        val ranges = ArrayList<AnnotatedString.Range<SpanStyle>>()
        var maskIndex = 0
        var textIndex = 0
        // Literals are copied only when another input character follows, so trailing literals
        // never appear. Example: mask "(000) 000" with "1234" produces "(", 1, 2, 3, then ") " and
        // 4, giving "(123) 4".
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
        val spans = ranges.map { if (it.end == Int.MIN_VALUE) it.copy(end = out.length) else it }
        return TransformedText(AnnotatedString(phone, spans), MaskOffsetMapping(mask, 5, false))
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is PhoneMaskTransformation && mask == other.mask
    }

    /**
     * The hash includes the constant maskChar, so equal masks still hash equally and match equals.
     */
    override fun hashCode(): Int = mask.hashCode() * 31 + maskChar.hashCode()

    override fun toString(): String = "PhoneVisualTransformation(mask=$mask, maskChar=0)"
}
