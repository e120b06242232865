/*
 * Derives two flags from bits of an id and adds them to the builder's target under b.id.
 */
package app.layout3

import app.ui.util2.FlagsUtil
import cards.CardFormatter

class ViewStateBuilder(
    @JvmField val id: Int,
    @JvmField var builder: CardFormatter
) {

    companion object {
        @JvmStatic
        fun applyWindowFlags(b: ViewStateBuilder, id: Int) {
            // Each flag is true when its bit is clear: for id 0x28 both are false, for id 8 only
            // the second is true.
            val firstFlag = (id and 8) == 0
            val secondFlag = (id and 0x20) == 0
            val builder = b.builder
            val flags = FlagsUtil.combine(firstFlag, secondFlag)
            (builder.target as SideFlags).addFlags(b.id, flags)
            b.builder = builder
        }
    }
}
