package mapping

import androidx.compose.ui.text.input.OffsetMapping

// For app/ui/text/PhoneMaskTransformation.kt: maps cursor offsets between the typed
// characters and the masked text. Each '0' of the mask holds one typed character; the other mask
// characters are literals shown before the next typed one, and none are shown after the last.
// The caller also passes (5, false); the tree shows no use for them, so they are kept unread.
class MaskOffsetMapping(
    private val mask: String,
    private val kind: Int,
    private val flag: Boolean,
) : OffsetMapping {
    private val slots = mask.indices.filter { mask[it] == '0' }

    override fun originalToTransformed(offset: Int): Int {
        if (offset <= 0 || slots.isEmpty()) return 0
        // Just after the slot of the offset-th character; characters beyond the mask stay at its end.
        return slots[minOf(offset, slots.size) - 1] + 1
    }

    override fun transformedToOriginal(offset: Int): Int = slots.count { it < offset }
}
