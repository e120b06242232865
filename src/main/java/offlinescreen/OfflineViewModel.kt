package offlinescreen

import analytics.AnalyticsManager
import androidx.lifecycle.ViewModel
import app.auth.AuthHolder
import app.clients.ClientApi
import app.events.EventStream
import app.events.EventsHandler
import app.state2.Failure
import app.state2.Loading
import app.state2.Ready
import app.state2.Resource
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import offline.QrWebInfo
import offlineevents.AnalyticsEventSent
import offlineevents.OfflineEvent
import offlineevents.RetryClicked
import offlineevents.ScreenPaused
import offlineevents.ScreenResumed
import timber.log.Timber

/**
 * Gap filled for the QR screen's `OfflineFragment` (`viewModels<OfflineViewModel>()`, `onEvent`): the signed-in
 * client's payment QR code (`GET v6/clients/{id}/qr`), asked each time the screen is shown until one is loaded, and
 * again after a failure when asked to. The screen's events wait until its view is bound (`EventsHandler`).
 */
@HiltViewModel
class OfflineViewModel @Inject constructor(
    private val clientApi: ClientApi,
    private val authHolder: AuthHolder,
    private val analytics: AnalyticsManager,
) : ViewModel(), EventsHandler {

    private val pending = Channel<Any?>(Channel.UNLIMITED)

    private val qrCode = MutableStateFlow<Resource>(Loading.INSTANCE)

    /** Loading, the code (`Ready` of [QrWebInfo]) or the failure. */
    val state: StateFlow<Resource> = qrCode.asStateFlow()

    fun onEvent(event: OfflineEvent) {
        pending.trySend(event)
    }

    override suspend fun awaitEvents(): List<Any?> {
        val events = mutableListOf(pending.receive())
        while (true) events += pending.tryReceive().getOrNull() ?: break
        return events
    }

    override fun events() = EventStream(pending.receiveAsFlow())

    override suspend fun handleEvents(events: List<Any?>) {
        events.forEach { event ->
            when (event) {
                ScreenResumed -> if (qrCode.value !is Ready) load()
                RetryClicked -> load()
                is AnalyticsEventSent -> analytics.sendEvent(event.event)
                ScreenPaused -> Unit
            }
        }
    }

    private suspend fun load() {
        qrCode.value = Loading.INSTANCE
        qrCode.value = try {
            val response = clientApi.getClientQrV6(authHolder.clientId)
            Ready(QrWebInfo(response.qr, LinkedHashMap(response.urls), response.id))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Timber.e(e, "The client's QR code was not loaded")
            Failure(e)
        }
    }
}
