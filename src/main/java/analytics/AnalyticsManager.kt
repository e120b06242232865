package analytics

import com.valvotra.bnpl.analytics.AnalyticsEvent

/**
 * Events passed to trackNewEvent may become the current event that trackCurrentAction attaches
 * actions to.
 */
interface AnalyticsManager {
	fun trackEvent(event: AnalyticsEvent)
	fun trackAction(event: AnalyticsEvent, action: Action)
	fun trackCurrentAction(action: Action)
	fun trackNewEvent(event: AnalyticsEvent)
	/** For `AlfaFragment`: sending an event is tracking it. */
	fun sendEvent(event: AnalyticsEvent) = trackEvent(event)
	/** For `LoyaltyDatePickerViewModel`: tracking an event. */
	fun track(event: AnalyticsEvent) = trackEvent(event)
	/** For `app/payment2/RestructuringVariantsCoroutine.kt`: tracking an event with an action. */
	fun track(event: AnalyticsEvent, action: Action) = trackAction(event, action)
	/** For `app/payment2/EarlyRepaymentToShopsContinuation.kt`: an event of the caller's own, with an action. */
	fun trackCustomEvent(event: AnalyticsEvent, action: Action) = trackAction(event, action)
	/** For `app/payment2/EarlyRepaymentToShopsContinuation.kt`: an action on the current event. */
	fun trackDefaultEvent(action: Action) = trackCurrentAction(action)
	/** For `AlfaFragment`: the parameters that later events of the screen carry; the built trackers keep none. */
	fun setScreenParameters(parameters: com.valvotra.bnpl.analytics.AnalyticsEventParameters) = Unit
	/** For `app/resultscreen/ResultAnalyticsPresenter.kt`: logging an event is tracking it. */
	fun logEvent(event: AnalyticsEvent) = trackEvent(event)
	/** For `app/payment2/PaymentMethodCoroutine.kt`: an action on the payment's event, when it has one. */
	fun logEvent(event: AnalyticsEvent?, action: Action) { if (event != null) trackAction(event, action) }
	/** For `app/payment2/PaymentMethodCoroutine.kt`: an action on the current event. */
	fun logEventWithoutParameters(action: Action) = trackCurrentAction(action)
	/** For the order details' sheet screens (`PaymentOptionsFragment` ...): a shown screen is the new current event. */
	fun logScreen(event: AnalyticsEvent) = trackNewEvent(event)
	/** For `EarlyRepaymentConfirmationFragment`: its screen's event becomes the current one. */
	fun register(event: AnalyticsEvent) = trackNewEvent(event)
	/** For `app/resultscreen/ResultAnalyticsPresenter.kt`: a button's event is tracked under its name, with its screen, category, label and dimensions. */
	fun logButtonEvent(event: app.dimension.AnalyticsEvent2) = trackEvent(AnalyticsEvent(event.eventName).apply {
		parameters += mapOf("deviceScreenName" to event.deviceScreenName, "eventCategory" to event.eventCategory, "eventLabel" to event.eventLabel)
		event.dimension.forEach { (key, value) -> parameters[key.toString()] = value }
	})
}
