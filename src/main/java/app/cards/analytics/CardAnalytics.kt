package app.cards.analytics

import com.valvotra.bnpl.analytics.AnalyticsEvent

/**
 * For `app/payment2/AttachCardAction`, `ReplenishCardAction` and `LogDeliveryAction`: the events of the
 * special offer's partner card buttons (attach a card, replenish it, order its delivery), tracked as they are tapped.
 */
object CardAnalytics {
    val attachEvent = AnalyticsEvent("special_option_attach_card")

    val replenishEvent = AnalyticsEvent("special_option_replenish_card")

    val deliveryEvent = AnalyticsEvent("special_option_card_delivery")
}
