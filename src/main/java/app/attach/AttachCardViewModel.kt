/*
 * Runs a card-attachment flow on top of a web view screen. It catches a marker URL to start
 * attachment, and passes download and PDF URIs through a DeepLinkRouter before falling back to the
 * base behavior. Card link and skip actions delete the card, clear the special option and then
 * publish a success state. Helper classes receive the view model itself and work on its flows and
 * lateinit fields, so specialLogicDelegate and optionSpecial must be set before anything reads
 * them.
 */
package app.attach

import android.net.Uri
import analytics.AnalyticsManager
import androidx.lifecycle.viewModelScope
import app.auth2.ScreenFlowHandler
import app.card.continuation.RepositoryTask
import app.chat2.RepositoryDelegate
import app.notifications3.MainActivityNotificationFilter
import app.order2.PutSpecialUseCase
import app.orderdetails.OrderInfoCoroutine
import app.result3.RedesignResultBuilder
import app.webview3.DownloadContent
import app.webview3.LoadingContent
import app.webview3.WebViewModel
import app.webview3.WebViewState
import com.valvotra.bnpl.data.local.entity.option.OptionSpecialAlfa
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class AttachCardViewModel(
    val repository: RepositoryDelegate,
    val useCase: PutSpecialUseCase,
    val cardLoader: RepositoryTask,
    val cardSaver: RepositoryTask,
    val cardDeleter: RepositoryTask,
    webViewConfig: OrderInfoCoroutine,
    analyticsManager: AnalyticsManager,
    notificationFilter: MainActivityNotificationFilter,
    resultRouter: ScreenFlowHandler,
    resultConfigBuilder: RedesignResultBuilder
) : WebViewModel(
    webViewConfig, notificationFilter, resultRouter, resultConfigBuilder
), AttachCardActions {



    /**
     * Backs mutableResult and starts as null, so no result is exposed until something writes it.
     */
    val _state = MutableStateFlow<AttachState?>(null)
    val _attachState = MutableStateFlow(AttachState.NONE)
    val attachState: StateFlow<AttachState> = _attachState.asStateFlow()
    /**
     * Compared against incoming download URIs; while it is null, no non-null URI matches it.
     */
    var cardUri: Uri? = null
    var attachedFlag: Boolean? = null
    val _isAttaching = MutableStateFlow(false)
    val isAttaching: StateFlow<Boolean> = _isAttaching.asStateFlow()


    /**
     * Built on first use; its callback writes _isAttaching, so the router can override the value
     * that onDownloadRequested set just before.
     */
    val redirectMatcher by lazy {
        DeepLinkRouter(

            actionSender = analyticsManager::log,
            setIsAttaching = { _isAttaching.value = it }
        )
    }
    val mutableResult: StateFlow<AttachState?> = _state.asStateFlow()

    lateinit var optionSpecial: OptionSpecialAlfa

    lateinit var specialLogicDelegate: SpecialLogicDelegate

    /**
     * Starts the binding observer as soon as the view model is created, tied to viewModelScope.
     */
    init {
       observeAlfaBinding()
    }
    private fun observeAlfaBinding() {
        viewModelScope.launch {
            MutableStateFlowAlfaBindingObserver(this@AttachCardViewModel)()
        }
    }

    override fun updateState(reducer: (WebViewState) -> WebViewState) {
        _uiState.update(reducer)
    }

    override fun onAttachCardClick() {

        viewModelScope.launch {
            AttachCardClickCoroutine(this@AttachCardViewModel)()
        }
    }
    /**
     * Deletion, then clearing, then the state change run in order, and ATTACHED_SUCCESS is
     * published only if both calls return without throwing.
     */
    override fun onCardLinkClick() {
        viewModelScope.launch {
            cardDeleter.delete()
            specialLogicDelegate.clearSpecialOption()
            _attachState.value = AttachState.ATTACHED_SUCCESS
        }
    }

    override fun onCardSkipClick() {
        viewModelScope.launch {
            cardDeleter.delete()
            specialLogicDelegate.clearSpecialOption()
            _attachState.value = AttachState.ATTACHED_SUCCESS_ALFA
        }
    }



    override fun onDownloadRequested(uri: Uri) {
        // Set before the router runs, for example true when uri equals cardUri.
        _isAttaching.value = (uri == cardUri)
        val handled = redirectMatcher.handleAcquiringUri(uri)
        if (!handled) super.onDownloadRequested(uri)
    }

    override fun loadUrl(url: String) {
        // While download content is shown every URL is ignored, the marker URL included.
        if (_uiState.value.content is DownloadContent) return

        // Internal marker URL that starts the card attachment instead of navigating
        when (url) {
            "https://app.example/attach_card_url" -> attachCard()
            else -> super.loadUrl(url)
        }


    }
    override fun handlePdfUri(uri: Uri): Boolean {
        // Binding-result URIs are consumed by the router first, which skips the base PDF handling.
        if (redirectMatcher.handleBindingResultUri(uri)) return true
        return super.handlePdfUri(uri)
    }

    /**
     * Shows LoadingContent at once on the caller's thread, then resolves the URI on the IO
     * dispatcher.
     */
    fun attachCard() {
        _uiState.update {
            it.copy(content = LoadingContent)
        }
        viewModelScope.launch(Dispatchers.IO) {
            AlfaUriResolver(this@AttachCardViewModel).resolve()
        }
    }

}
