/*
 * Value-equal order action holding an optional option ID and analytics flag.
 */
package app.payment2

data class DisplayRestructuringOptionsAction(
    val optionId: String?,
    val isSendAnalyticsAction: Boolean
) : OrderAction
