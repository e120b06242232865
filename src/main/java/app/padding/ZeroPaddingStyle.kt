/*
 * Builds a numeric field directive from a padding type: ZERO passes 2 as the second argument and
 * any other type 1, while only SPACE passes a third argument.
 */
package app.padding

import directive.NumericFieldDirective

class ZeroPaddingStyle(val padding: PaddingType) : NumericFieldDirective(
    FieldSpecs.zeroPaddingStyleField, if (padding == PaddingType.ZERO) 2 else 1,
    if (padding == PaddingType.SPACE) 2 else null
) {

    /**
     * Equal only to another ZeroPaddingStyle whose padding matches, consistent with hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (other is ZeroPaddingStyle) {
            return this.padding == other.padding
        }
        return false
    }

    override fun hashCode(): Int {
        return padding.hashCode()
    }
}
