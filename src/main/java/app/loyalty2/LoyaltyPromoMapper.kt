/*
 * One class with two roles chosen by kind: kind 0 maps a SliderItem to a SettingsItemAdapter, and
 * any other kind stores an Int into the fragment's sliderPosition and returns Unit.
 */
package app.loyalty2

import app.orderdetails.adapter.SettingsItemAdapter
import com.valvotra.bnpl.presentation.module.loyalty.LoyaltyPromoFragment

class LoyaltyPromoMapper(
    private val fragment: LoyaltyPromoFragment,
    private val kind: Int,
) : (Any) -> Any {
    override fun invoke(p1: Any): Any = when (kind) {
        0 -> {
            val item = p1 as SliderItem
            SettingsItemAdapter(
                resourceProvider = item.content.resolveId(),
                sliderPosition = when {
                    // Once the fragment is started the item's own position is used; before that,
                    // the position the fragment kept is used instead.
                    fragment.isStarted -> item.position
                    else -> fragment.sliderPosition
                },
                listener = LoyaltyPromoMapper(fragment, 1),
            )
        }
        else -> {
            fragment.sliderPosition = p1 as Int
            Unit
        }
    }
}
