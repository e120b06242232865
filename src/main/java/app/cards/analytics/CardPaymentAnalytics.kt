package app.cards.analytics

import com.valvotra.bnpl.analytics.AnalyticsEvent

/**
 * For `app/options/OptionActionRunnable.java`: the event of paying one payment of the order by card, which
 * the payment action ([app.payment2.OrderHeader]) and the tracking action carry.
 */
class CardPaymentAnalytics : AnalyticsEvent("order_payment_screen")
