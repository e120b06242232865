/*
 * An AnalyticsEvent value carrying a button name, equal when names match.
 */
package app.analytics5

data class OrdersClick(
    val buttonName : String
): AnalyticsEvent
