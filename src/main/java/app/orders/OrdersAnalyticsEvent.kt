package app.orders

import com.valvotra.bnpl.analytics.AnalyticsEvent

// For OrdersScreenKt.kt: what the orders list reports: the empty list shown, the orders shown.
sealed class OrdersAnalyticsEvent(name: String) : AnalyticsEvent(name) {
    object EmptyOrdersShown : OrdersAnalyticsEvent("orders_empty_shown")
    object OrdersShown : OrdersAnalyticsEvent("orders_shown")
}
