/*
 * Holds bottom sheet settings, two of them stored as fields, with value-style equality over
 * skipHalfExpanded and title.
 */
package bottomsheet

class BottomSheetLayoutState(
    val skipHalfExpanded: Boolean = true,
    val title: String? = null
) {
    override fun toString(): String {
        return buildString {
            append("PBottomSheetLayoutState(")
            // swipeToDismiss, backToDismiss and isSwiperVisible are not fields; they always print
            // as true.
            append("swipeToDismiss=${true}, ")
            append("backToDismiss=${true}, ")
            append("skipHalfExpanded=$skipHalfExpanded, ")
            append("title=$title, ")
            append("isSwiperVisible=${true}")
            append(")")
        }
    }

    override fun equals(other: Any?): Boolean {
        return this === other || other is BottomSheetLayoutState &&
                skipHalfExpanded == other.skipHalfExpanded &&
                title == other.title
    }

    // Hash over swipeToDismiss, backToDismiss, skipHalfExpanded, title and isSwiperVisible
    override fun hashCode(): Int {
        // The three constant true terms add the same amount for every instance, so only
        // skipHalfExpanded and title separate hashes, which matches equals.
        var result = true.hashCode()
        result = result * 31 + true.hashCode()
        result = result * 31 + skipHalfExpanded.hashCode()
        result = result * 31 + (title?.hashCode() ?: 0)
        result = result * 31 + true.hashCode()
        return result
    }
}
