/*
 * Order action holding a webview url, its option type and analytics to track.
 */
package app.payment2

import analytics.AnalyticsEventAction as AnalyticsEventBundle

class OpenWebviewAction(
    val url: String,
    val mode: OptionType,
    val analytics: AnalyticsEventBundle,
) : OrderAction
