/*
 * Numbers each event with the params holder's step counter and sends it to every reporter, wrapped
 * with the holder's params. trackNewEvent makes an enabled event the current one, and actions take
 * their style and source from it. Failed reports are queued and replayed.
 */
package analytics

import com.valvotra.bnpl.analytics.AnalyticsEvent

class AnalyticsTracker2(
	private val reporters: Set<EventTracker>,
	private val paramsHolder: AnalyticsParamsHolder
) : AnalyticsManager {
	/**
	 * Only trackNewEvent sets this, and only for enabled events; while it is null,
	 * trackCurrentAction drops the action.
	 */
	private var currentEvent: AnalyticsEvent? = null
	private val pendingEvents = ArrayList<AnalyticsEvent>()

	override fun trackEvent(event: AnalyticsEvent) {
		dispatch(event.apply { emitStep(step = paramsHolder.step++) })
	}

	override fun trackAction(event: AnalyticsEvent, action: Action) {
		reportAction(event, action)
	}

	override fun trackCurrentAction(action: Action) {
		currentEvent?.let { event -> reportAction(event, action) }
	}

	override fun trackNewEvent(event: AnalyticsEvent) {
		// A repeat of the current event's name and style is skipped entirely, so it uses up no
		// step.
		if (currentEvent?.eventName == event.eventName && currentEvent?.eventStyle == event.eventStyle) return

		val oldEventStyle = currentEvent?.eventStyle ?: ""
		event.emitStep(prevCtaName = oldEventStyle, step = paramsHolder.step++)
		if (event.isEnabled) {
			currentEvent = event
		}
		dispatch(event)
	}

	private fun dispatch(event: AnalyticsEvent) {
		with(paramsHolder) {
			val allParams = params.apply {
				putAll(extraParams)
				put("step", step)
			}
			val wrapper = AnalyticsEventWrapper(event, allParams)
			// Every reporter gets the same wrapper. A reporter that fails queues it, and one that
			// completes replays the whole queue to itself with default callbacks, so the outcome
			// of a replay is not followed up.
			reporters.forEach { reporter ->
				reporter.report(
					event = wrapper,
					onComplete = {
						val pending = pendingEvents.toList()
						pendingEvents.clear()
						pending.forEach { pendingEvent -> reporter.report(pendingEvent) }
					},
					onFailure = { pendingEvents.add(wrapper) }
				)
			}
		}
	}

	private fun reportAction(currentEvent: AnalyticsEvent, action: Action) {
		val eventAction = AnalyticsEvent(
			currentEvent.eventName
		)
		// For example, style "main" and action "pay" give "main_pay". The source below comes from
		// the tracker's current event, not from the argument.
		val elementName = "${currentEvent.eventStyle}_${action.name}"
		val eventVersion = currentEvent.parameters["eventVersion"] as? Int ?: 1
		val prevCtaName = (this.currentEvent?.parameters?.get("source") as? String).orEmpty()
		eventAction.emitStep(elementName, eventVersion, prevCtaName, paramsHolder.step++)
		dispatch(eventAction)
	}

	private fun AnalyticsEvent.emitStep(
		elementName: String? = null,
		eventVersion: Int? = null,
		prevCtaName: String? = null,
		step: Int,
	) {
		if (elementName != null) this.parameters["eventStyle"] = elementName
		if (eventVersion != null) this.parameters["eventVersion"] = eventVersion
		if (prevCtaName != null) this.parameters["source"] = prevCtaName
		this.parameters["step"] = step
	}
}
