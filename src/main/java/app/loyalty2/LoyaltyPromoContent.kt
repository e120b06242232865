/*
 * Holds the text configs and slider items for the promo content; every text field may be null,
 * while sliderItems is always a non-null list.
 */
package app.loyalty2

import com.valvotra.bnpl.screenconfig.api.domain.model.TextConfig

data class LoyaltyPromoContent(
    val cardTitle: TextConfig?,
    val cardName: TextConfig?,
    val cardSubtitle: TextConfig?,
    val title: TextConfig?,
    val text: TextConfig?,
    val subText: TextConfig?,
    val checkboxText: TextConfig?,
    val sliderItems: List<SliderItem>,
)
