package app.cards.analytics

import analytics.Action
import com.valvotra.bnpl.analytics.AnalyticsEvent

/**
 * For `app/payment2/RestructuringVariantsCoroutine.kt`: the order details screen's event of opening the
 * restructuring variants' info, tracked with its [descriptor] action.
 */
class RestructuringVariantsEvent : AnalyticsEvent("order_details_screen") {
    companion object {
        val descriptor = Action("restructuring_variants_info")
    }
}
