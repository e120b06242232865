/*
 * Wraps an event with shared parameters and exposes the event's own parameters, topped up with any
 * keys they lack. Equality and hashing go by the wrapped event and the original params map, not by
 * the merged one.
 */
package analytics

import com.valvotra.bnpl.analytics.AnalyticsEvent

class AnalyticsEventWrapper(
	val event: AnalyticsEvent,
	val params: LinkedHashMap<String, Any?>
) : AnalyticsEvent(event.eventName) {
	val mergedParams: MutableMap<String, Any?>

	override val parameters: MutableMap<String, Any?>
		get() = mergedParams

	override fun equals(other: Any?): Boolean {
		return when {
			this === other -> true
			other !is AnalyticsEventWrapper -> false
			else -> event == other.event && params == other.params
		}
	}

	override fun hashCode(): Int {
		var result = event.hashCode()
		result = 31 * result + params.hashCode()
		return result
	}

	override fun toString(): String {
		return "AnalyticsEventWrapper(event=$event, params=$params)"
	}

	init {
		// Values already set on the event win over the shared params
		val eventParams = event.parameters
		// For example, event {step=4} with params {step=5, clientId=7} merges to {step=4,
		// clientId=7}.
		for ((key, value) in params) {
			if (!eventParams.containsKey(key)) {
				eventParams[key] = value
			}
		}
		mergedParams = eventParams
	}
}
