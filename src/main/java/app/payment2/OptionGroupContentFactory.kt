/*
 * A callable that builds one option group for a screen. An integer kind, fixed at construction,
 * picks the group type, and the view model supplies the date formatter.
 */
package app.payment2

import com.valvotra.bnpl.analytics.AnalyticsEvent
import com.valvotra.bnpl.data.local.entity.option.OptionGroupType

internal class OptionGroupContentFactory(
    private val title: String,
    private val event: AnalyticsEvent,
    private val screen: OrderPaymentViewModel,
    private val kind: Int,
) : (ScreenRegistry, ContentState) -> ScreenGroupContent {

    /**
     * Kind 0 maps to REDUCE and kind 1 to RESTRUCTURING. Every other value falls to MOVE; for
     * example, kind 5 or -1 both build a MOVE group. Title, event and formatter are passed
     * unchanged in all three cases.
     */
    override fun invoke(screenProvider: ScreenRegistry, state: ContentState) = when (kind) {
        0 -> buildOptionGroup(
            screenProvider,
            state,
            title,
            OptionGroupType.REDUCE,
            event,
            screen.dateFormatter,
        )

        1 -> buildOptionGroup(
            screenProvider,
            state,
            title,
            OptionGroupType.RESTRUCTURING,
            event,
            screen.dateFormatter,
        )

        else -> buildOptionGroup(
            screenProvider,
            state,
            title,
            OptionGroupType.MOVE,
            event,
            screen.dateFormatter,
        )
    }
}
