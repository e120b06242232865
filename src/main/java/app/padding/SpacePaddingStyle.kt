/*
 * Builds a numeric field directive from a padding type: ZERO passes 2 as the second argument and
 * any other type 1, while only SPACE passes a third argument.
 */
package app.padding

import directive.NumericFieldDirective

class SpacePaddingStyle(val padding: PaddingType) : NumericFieldDirective(
    FieldSpecs.spacePaddingStyleField, if (padding == PaddingType.ZERO) 2 else 1,
    if (padding == PaddingType.SPACE) 2 else null
) {

    /**
     * Equal only to another SpacePaddingStyle whose padding matches, consistent with hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (other is SpacePaddingStyle) {
            return this.padding == other.padding
        }
        return false
    }

    override fun hashCode(): Int {
        return padding.hashCode()
    }
}
