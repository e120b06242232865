package app.startup

import android.content.SharedPreferences
import android.util.Patterns
import android.webkit.URLUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import kotlin.time.Duration.Companion.days
import app.ui.util.BaseSuspendAction
import app.auth.AuthHolder
import app.auth.SessionLifecycleHandler
import app.chat2.ChatRepositoryDelegate
import app.config.FirebaseRemoteConfigLoader
import app.core.AppDataSource
import app.deeplink.DeeplinkHolder
import app.deeplink.DeeplinkParser
import app.delegates.LongPreference
import app.delegates.ResultScreenDelegate
import app.di.AppEnvironmentBuilder
import app.dispatch.LocationTracker
import app.environment.EnvironmentHolder
import app.errors.OperationsTracker
import app.errors.StartupOperations
import app.errors.TrackedOperation
import app.features.TimeoutHolder
import app.flags.FlagHolder
import app.model2.TimestampedKey
import app.mvi.MviActionDispatcher
import app.navigation.NavGraphDirections
import app.order2.OrderBannerUseCase
import app.order2.OrderStatusUseCase
import app.prefs.AppPreferences
import app.push.ObtainPushTokenUseCase
import app.push.PushAnalyticsCollector
import app.push.PushStatusChecker
import app.result3.ResultActions
import app.result3.RedesignResultBuilder
import app.resultflow.ResultNavigator
import app.session2.SessionHolder
import app.shops.AllShopsDataPreloader
import app.state2.LoadState
import app.state2.Store
import app.ui.util.FlowHandler
import app.update.AppUpdateChecker

/**
 * Startup view model: starts login and config loading, tracks how long startup steps take, and
 * routes deeplink results to navigation events.
 */
class MainViewModel(
    private val commonPrefs: AppPreferences,
    private val authHolder: AuthHolder,
    private val chatManager: ChatRepositoryDelegate,
    private val dataSource: AppDataSource,
    private val deeplinkParser: DeeplinkParser,
    private val deeplinkHolder: DeeplinkHolder,
    sharedPreferences: SharedPreferences,
    private val mellelorBackend: ru.mellelor.android.sdk.impl.backend.M_2,
    private val appUpdateChecker: AppUpdateChecker,
    storeHolder: com.google.crypto.tink.internal.t_2,
    operationsTracker: OperationsTracker,
    private val environmentHolder: EnvironmentHolder,
    private val sessionLifecycleHandler: SessionLifecycleHandler,
    private val pushStatusChecker: PushStatusChecker,
    firebaseRemoteConfigLoader: FirebaseRemoteConfigLoader,
    private val orderBannerUseCase: OrderBannerUseCase,
    private val orderStatusUseCase: OrderStatusUseCase,
    secondDataSource: AppDataSource,
    private val flagHolder: FlagHolder,
    resultActions: ResultActions,
    resultConfigBuilder: RedesignResultBuilder,
    obtainPushTokenUseCase: ObtainPushTokenUseCase,
    private val locationTracker: LocationTracker,
    private val pushAnalyticsCollector: PushAnalyticsCollector,
    private val buildVariantProvider: AppEnvironmentBuilder,
    private val allShopsDataPreloader: AllShopsDataPreloader,
    private val propertiesProvider: TimeoutHolder,
    private val sessionRepository: TimestampedKey,
    private val sessionHolder: SessionHolder,
    suspendAction: BaseSuspendAction,
    flowHandler: FlowHandler,
) : ViewModel(), MviActionDispatcher, LifecycleEventObserver {

    // The cast fails at construction if the held object is not a MainStore, so a wrong store fails
    // early rather than on first use.
    private val store = storeHolder.a as MainStore

    // Starts with no items and isLoading set to true, so the first screen shows a loader until
    // real data arrives.
    private val _state = MutableStateFlow(State(emptyList(), true))

    val state = _state.asStateFlow()

    // distinctUntilChanged keeps state changes that leave the loading flag as it is from reaching
    // collectors.
    val isLoading = state.map { it.isLoading }.distinctUntilChanged()

    // Defaults to a moment far in the past, so the first launch counts as a long absence
    private var lastHideAppTimeMillis: Long by LongPreference(
        sharedPreferences,
        Clock.System.now().minus(36500.days).toEpochMilliseconds(),
    )

    // The initial Navigate(null) means nothing to navigate to yet, so collectors must ignore a
    // null direction.
    private val _navigationAction = MutableStateFlow<NavigationEvent>(Navigate(null))

    // With zero replay, a subscriber only sees navigation set after it subscribes, so one event is
    // not delivered twice.
    val navigationAction = _navigationAction.shareIn(viewModelScope, SharingStarted.Lazily, 0)

    val contentStore = Store.create(ContentState(null, LoadState.initial(), null), viewModelScope) {
        storeHolder.a
    }

    val contentLoadState = contentStore.map { it.loadState }.distinctUntilChanged()

    val contentData = contentStore.map { it.data }

    val resultDelegate = ResultScreenDelegate(
        resultActions,
        storeHolder.e as ResultNavigator,
        store,
        resultConfigBuilder,
    )

    // Login and config loading run at the same time. Each operation is marked as tracked only
    // after its own job finishes.
    init {
        val startupTracker = StartupTracker(operationsTracker)
        firebaseRemoteConfigLoader.load(Dispatchers.IO)
        operationsTracker.track(TrackedOperation(StartupOperations, "initializeRapporto"))
        val loginOperation = TrackedOperation(StartupOperations, "tryLogin")
        val loginJob = viewModelScope.launch { authHolder.tryLogin() }
        val configsOperation = TrackedOperation(StartupOperations, "loadConfigs")
        val configsJob = viewModelScope.launch { environmentHolder.loadConfigs() }
        viewModelScope.launch {
            startupTracker.operationsTracker.track(startupTracker.initTracker)
            // Joining the jobs in a fixed order means the configs mark is never recorded before
            // the login mark.
            loginJob.join()
            startupTracker.operationsTracker.track(loginOperation)
            configsJob.join()
            startupTracker.operationsTracker.track(configsOperation)
            // The push token is requested only after both login and configs have finished.
            obtainPushTokenUseCase()
        }
    }

    private val _screenStatus = MutableStateFlow(ScreenStatus.Initial)

    val screenStatus = _screenStatus.asStateFlow()

    // The push status is checked once, when the first collector subscribes, and later subscribers
    // get no replay.
    val events = flow { emit(pushStatusChecker.check()) }
        .shareIn(viewModelScope, SharingStarted.Lazily, 0)

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_STOP) {
            // Records when the app went to the background, so the next start can tell how long it
            // was away.
            sessionRepository.timestamp = System.currentTimeMillis()
        }

        if (event == Lifecycle.Event.ON_START) {
            sessionHolder.onStart()
        }
    }

    fun showPendingDialog() {
        // Shows the notifications dialog only while the preference says it has not been shown yet.
        if (!commonPrefs.isNotificationsDialogShown) {
            _navigationAction.value = Navigate(NavGraphDirections.actionNotificationsDialog())
        }
    }

    // A url wins over screenId. A url that fails either check is dropped, and pending dialogs are
    // not shown in that case.
    fun onDeeplinkWasHandled(url: String?, screenId: String) {
        if (url != null) {
            // Both URLUtil and Patterns.WEB_URL must accept the url before it opens in the web
            // screen.
            if (URLUtil.isValidUrl(url) && Patterns.WEB_URL.matcher(url).matches()) {
                _navigationAction.value = OpenWeb(NavGraphDirections.actionWeb(url))
            }
        } else if (screenId == "upgrade_device_screen" && appUpdateChecker.isUpdateRequired()) {
            _navigationAction.value =
                Navigate(NavGraphDirections.actionUpgrade("upgrade_app_screen", false))
        } else {
            // Clears the stored deeplink so it is not handled again, then shows the pending
            // notifications dialog.
            viewModelScope.launch { deeplinkHolder.clear() }
            showPendingDialog()
        }
    }

    fun reload() {
        viewModelScope.launch { allShopsDataPreloader.preload() }
    }

    // Actions sent through the store channel; receiveAsFlow hands each one to a single collector.
    override val flow2: Flow<Any?>
        get() = store.channel.receiveAsFlow()

    override suspend fun process() = store.process()

    override suspend fun reduce(list: List<Any?>) = store.reduce(list)

    companion object
}
