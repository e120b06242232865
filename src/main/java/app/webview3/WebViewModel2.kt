/*
 * Holds the state and actions of a Hilt-injected web view screen. eventName and eventStyle are
 * stored through the SavedStateHandle, and eventNameFlow holds the current page URL.
 * provideAuthInfo turns that URL, via webAuthScriptUseCase, into the value published on
 * eventStyleFlow. Errors go through handleError, which runs ShowResultCoroutine to open the result
 * screen via navigator, and the FlowHandler methods all forward to tracker.
 */
package app.webview3

import analytics.Action as AnalyticsEvent2
import analytics.AnalyticsManager
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valvotra.bnpl.analytics.AnalyticsEvent
import app.ui.util.FlowHandler
import holders.TaggedHolder
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.error.ClientException
import bus.UserNotificationsBus
import app.orderdetails.OrderInfoCoroutine
import result.ResultConfigBuilder
import savedstate.getValue
import savedstate.setValue
import app.auth2.WebInteractionHandler
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import usecases.PrepareResultScreenComponentsUseCase
import kotlinx.coroutines.flow.receiveAsFlow

@HiltViewModel
class WebViewModel2 @Inject constructor(
    val tracker: OrderInfoCoroutine,
    val analyticsManager: AnalyticsManager,
    savedStateHandle: SavedStateHandle,
    actionEventProcessor: UserNotificationsBus,
    actionMapper: PrepareResultScreenComponentsUseCase,
    resultConfigBuilder: ResultConfigBuilder,
    val webAuthScriptUseCase: WebInteractionHandler,
) : ViewModel(), FlowHandler {
    var eventName: String? by savedStateHandle
    private var eventStyle: String? by savedStateHandle

    /**
     * Built once from the injected helpers, and ShowResultCoroutine navigates through it.
     */
    val navigator = TaggedHolder(actionMapper, actionEventProcessor, tracker, resultConfigBuilder)

    // Текущий URL страницы
    val eventNameFlow = MutableStateFlow("")

    val eventStyleFlow = MutableStateFlow("")
    /**
     * A read-only view for observers; LoadPageCoroutine writes through eventStyleFlow.
     */
    val eventStyleReadOnlyFlow = eventStyleFlow.asStateFlow()

    var job: Job? = null

    fun trackEvent(event: AnalyticsEvent, action: AnalyticsEvent2) {
        analyticsManager.trackAction(event, action)
    }

    fun trackCloseAction(action: AnalyticsEvent2) {
        val eventName = this.eventName ?: "webview_screen"
        trackEvent(
            event = WebViewAnalyticsEvent(this, shouldPopScreen = true, eventName = eventName),
            action = action,
        )
    }

    /**
     * Обработка ошибки слоем представления
     */
    fun handleError(error: Throwable) {
        // While an earlier result-screen job is still active, later errors are dropped, so each
        // burst of errors leads to a single navigation.
        if (job?.isActive == true) return
        // The error must be a ClientException; any other Throwable throws ClassCastException here,
        // before a job starts.
        val exception = error as ClientException
        job = viewModelScope.launch {
            ShowResultCoroutine(this@WebViewModel2, exception)()
        }
    }

    override suspend fun process() = tracker.process()

    override fun getFlow2() = tracker.queueConsumer.receiveAsFlow()

    override suspend fun reduce(frames: List<*>) = tracker.reduce(frames)

    /** The page's script that hands it the signed-in client's data (the script bridge's getAuthInfo). */
    suspend fun provideAuthInfo() = LoadPageCoroutine(this)()
}
