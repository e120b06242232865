/*
 * An AnalyticsEvent value with a single button name; equality compares that name.
 */
package app.analytics5

data class FAQClick(
    val buttonName : String
): AnalyticsEvent
