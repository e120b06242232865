/*
 * Option item carrying an order header's data, including its expanded flag.
 */
package app.payment2

import app.cards.analytics.CardPaymentAnalytics as AnalyticsParams

class OrderHeader(
    val orderId: String,
    val name: String?,
    val expanded: Boolean,
    val details: AnalyticsParams?,
) : OptionItem
