/*
 * Holds the web screen's state as a StateFlow of KeyboardEventLog values, each made of a state
 * marker, a uri and a string. The fragment calls load with the start URL. Page start, page load,
 * web errors and PDF links each write a new state through compareAndSet loops or update, and both
 * retry until no concurrent change has come in between. onError launches one CloseResultJob at a
 * time to move to the result screen.
 */
package app.webview3

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valvotra.bnpl.analytics.AnalyticsEvent
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.features.AppProperties
import app.features.TimeoutHolder
import app.ui.util.BaseSuspendAction
import bus.UserNotificationsBus
import holders.TaggedHolder
import result.ResultConfigBuilder
import usecases.PrepareResultScreenComponentsUseCase

open class WebViewModel(
    val router: BaseSuspendAction,
    notificationSource: UserNotificationsBus,
    tracker: PrepareResultScreenComponentsUseCase,
    resultConfigBuilder: ResultConfigBuilder,
) : ViewModel() {

    /**
     * Must be set before handlePdfUrl is called; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var propertiesProvider: TimeoutHolder
    var closeJob: Job? = null
    val resultLauncher: TaggedHolder = TaggedHolder(tracker, notificationSource, router, resultConfigBuilder)
    /**
     * Starts at Initial with Uri.EMPTY and an empty string.
     */
    val mutableState: MutableStateFlow<KeyboardEventLog> = MutableStateFlow(KeyboardEventLog(Initial, Uri.EMPTY, ""))
    val state: StateFlow<KeyboardEventLog> = mutableState.asStateFlow()

    open fun onPageLoaded(uri: Uri) {
        var currentState: KeyboardEventLog
        // Re-reads the value and retries until no other writer changed it between the read and the
        // swap; the string field is carried over.
        do {
            currentState = mutableState.value
        } while (!mutableState.compareAndSet(currentState, currentState.copy(state = BannerEffect, uri = uri)))
    }

    /** For `ShopWebViewClient`: the page at [requestUri] has started loading. */
    open fun onPageStarted(requestUri: Uri) {
        mutableState.update { it.copy(state = ShellCommands, uri = requestUri) }
    }

    /** For `ShopWebViewClient`: the web view could not load the page. */
    open fun onWebError(error: RuntimeException) {
        mutableState.update { it.copy(state = RuntimeErrorState(error)) }
    }

    /**
     * Sets RootDetector and the parsed uri while keeping the string field, so the fragment's
     * empty-string fallback gives a state with an empty uri.
     */
    open fun load(s: String) {
        var currentState: KeyboardEventLog
        do {
            currentState = mutableState.value
        } while (!mutableState.compareAndSet(currentState, currentState.copy(state = RootDetector, uri = Uri.parse(s))))
    }

    // PDF links are reopened relative to the configured base URL.
    open fun handlePdfUrl(uri: Uri): Boolean {
        val url = uri.toString()
        // The check is case-sensitive, so a URL ending in ".PDF" returns false and is left for the
        // caller.
        if (!url.endsWith(".pdf", false)) {
            return false
        }
        var currentState: KeyboardEventLog
        do {
            currentState = mutableState.value
            val properties = propertiesProvider
            // The base URL is prepended to the whole URL string: a base "B" and a URL "x.pdf" give
            // "Bx.pdf". Unlike the other updates, this one also resets the string field to "".
            val pdfUri = Uri.parse(AppProperties.of(properties).baseUrl + url)
        } while (!mutableState.compareAndSet(currentState, currentState.copy(RootDetector, pdfUri, "")))
        return true
    }

    fun onError(baseEvent: AnalyticsEvent, e: Throwable?) {
        val d1 = closeJob
        // While an earlier close job is active, later errors are ignored; once it has finished,
        // the next error starts a new job.
        if (d1 != null && d1.isActive) {
            return
        }
        closeJob = viewModelScope.launch {
            CloseResultJob(this@WebViewModel, e, baseEvent).run()
        }
    }
}
