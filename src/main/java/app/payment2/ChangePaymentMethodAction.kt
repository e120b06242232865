/*
 * Order action carrying a chosen card selection and its analytics event.
 */
package app.payment2

import com.valvotra.bnpl.analytics.AnalyticsEvent

class ChangePaymentMethodAction(
    @JvmField val newMethod: CardSelection,
    @JvmField val analyticsEvent: AnalyticsEvent
) : OrderAction
