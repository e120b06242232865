/*
 * Sends an event's parameters to the metric API on the given scope. It calls onFailure when the
 * holder can't prepare, the client ID is missing or zero, the server answers 401 or the network
 * fails. It calls onComplete on success.
 */
package analytics

import app.api3.MetricApi
import com.valvotra.bnpl.analytics.AnalyticsEvent
import app.error.ApiException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import data.model.AddMetricRequest
import data.model.MetricDto2
import retrofit2.HttpException
import timber.log.Timber
import java.io.IOException

class ApiAnalyticsReporter(
	private val api: MetricApi,
	private val scope: CoroutineScope,
	private val dispatcher: CoroutineDispatcher,
	private val paramsHolder: AnalyticsParamsHolder
) : EventTracker {

	override fun report(event: AnalyticsEvent, onComplete: () -> Unit, onFailure: () -> Unit) {
		// Runs asynchronously, so the callbacks fire later on the scope, not before report
		// returns.
		scope.launch {
			if (paramsHolder.prepare(false, null) == null) {
				onFailure()
				return@launch
			}
			runCatching {
				with(event.parameters) {
					withContext(dispatcher) {
						// The safe casts turn a value of the wrong type into null instead of
						// throwing.
						val dto = MetricDto2(
							event = event.eventName,
							eventStyle = get("eventStyle") as? String,
							eventVersion = get("eventVersion") as? Int,
							step = get("step") as? Int,
							source = get("source") as? String,
							clientId = get("clientId") as? Long,
							sessionId = get("sessionId") as? String,
							userType = get("userType") as? String
						)
						val addMetricRequest = AddMetricRequest(metric = dto)
						if (dto.clientId == null || dto.clientId == 0L) {
							throw ApiException(null)
						}
						api.addMetric(addMetricRequest)
					}
				}
			}
				.onFailure(Timber::d)
				.onFailure { exception ->
					if (exception is ApiException) {
						onFailure()
					} else {
						// Other HTTP codes and other exceptions are only logged. Neither callback
						// runs, so a tracker neither queues nor flushes for them.
						when (exception) {
							is HttpException -> {
								if (exception.code() == 401) {
									onFailure()
								}
							}

							is IOException -> onFailure()
						}
					}
				}
				.onSuccess { onComplete() }
		}
	}
}
