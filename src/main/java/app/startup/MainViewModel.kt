package app.startup

import android.content.Context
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
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlin.time.Clock
import kotlin.time.Duration.Companion.days
import app.auth.AuthHolder
import app.config.FirebaseRemoteConfigLoader
import app.deeplink.PushPayloadHolder as DeeplinkHolder
import app.deeplink.DeeplinkParser
import app.delegates.LongPreference
import app.timeout2.BuildVariantProvider
import app.environment.EnvironmentHolder
import app.errors.OperationQueue
import app.errors.StartupOperations
import app.errors.Operation
import app.features.FeatureFlag
import app.features.TimeoutHolder
import app.features.isEnabled
import app.flags.FlagHolder
import app.model2.TimestampedKey
import app.navigation.NavGraphDirections
import app.prefs.AppPreferences
import app.push.ObtainPushTokenRequest
import app.push.ObtainPushTokenUseCase
import app.push.PushStatusChecker
import app.session2.SessionHolder
import app.state2.Store
import app.ui.util.FlowHandler
import analytics.AnalyticsManager
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.valvotra.bnpl.R
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.merge
import app.push.IntentPushData
import app.api3.PushApi
import app.loyalty.BackendStatus
import data.model.PushStatusUpdateDto
import data.model.PushStatusUpdateRequest
import app.setup2.AppEnvironmentSetup
import com.valvotra.bnpl.data.local.entity.Banner
import com.valvotra.bnpl.data.local.entity.BankId
import dagger.hilt.android.lifecycle.HiltViewModel
import events.NavigationEventBus
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import app.repository.BannerRepository
import logging.TagLogger
import app.notifications.NotificationsFetcher
import properties.PropertiesProvider
import startscreen.PrefsStartScreenRepository
import mainscreen.BankAuthEvent
import mainscreen.TrackAnalyticsAction
import navbar.NavBarState
import notifications.PushNotificationChannel
import timber.log.Timber
import zaltafen.sdk.global.models.OIDCParams
import zaltafen.sdk.init.SID
import app.update.AppUpdateChecker
import deeplink.DeeplinkScreen

/**
 * Startup view model: starts login and config loading, tracks how long startup steps take, and
 * routes deeplink results to navigation events.
 */
@HiltViewModel
class MainViewModel @Inject constructor(
    private val commonPrefs: AppPreferences,
    private val authHolder: AuthHolder,
    val deeplinkParser: DeeplinkParser,
    val pendingDeeplinkHolder: DeeplinkHolder,
    @Named("common_prefs") sharedPreferences: SharedPreferences,
    private val appUpdateChecker: AppUpdateChecker,
    storeHolder: MainStoreHolder,
    operationsTracker: OperationQueue,
    private val environmentHolder: EnvironmentHolder,
    private val pushStatusChecker: PushStatusChecker,
    firebaseRemoteConfigLoader: FirebaseRemoteConfigLoader,
    private val flagHolder: FlagHolder,
    obtainPushTokenUseCase: ObtainPushTokenUseCase,
    private val buildVariantProvider: BuildVariantProvider,
    private val propertiesProvider: TimeoutHolder,
    private val sessionRepository: TimestampedKey,
    private val sessionHolder: SessionHolder,
    val environmentSetup: AppEnvironmentSetup,
    private val analyticsManager: AnalyticsManager,
    navigationEventBus: NavigationEventBus,
    pushNotificationChannel: PushNotificationChannel,
    private val pushApi: PushApi,
    notifications: NotificationsFetcher,
    startScreens: PrefsStartScreenRepository,
    properties: PropertiesProvider,
) : ViewModel(), FlowHandler, LifecycleEventObserver {

    /** The start screens' banners (the first commit's constructor takes them through its `OrderBannerUseCase`). */
    private val bannerRepository = BannerRepository(notifications, startScreens, properties, TagLogger(notifications))

    // The cast fails at construction if the held object is not a MainStore, so a wrong store fails
    // early rather than on first use.
    private val store = storeHolder.store as MainStore

    // Starts with no items and isLoading set to true, so the first screen shows a loader until
    // real data arrives.
    private val _state = MutableStateFlow(State(emptyList(), true))

    val state = _state.asStateFlow()

    // distinctUntilChanged keeps state changes that leave the loading flag as it is from reaching
    // collectors.
    val isLoading = state.map { it.isLoading }.distinctUntilChanged()

    // Defaults to a moment far in the past, so the first launch counts as a long absence
    var lastHideAppTimeMillis: Long by LongPreference(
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
        storeHolder.store
    }

    val contentLoadState = contentStore.map { it.loadState }.distinctUntilChanged()

    val contentData = contentStore.map { it.data }

    /** The splash's state: waiting for the start's required jobs, then the directions it opens after them. */
    private var splashScreenState = SplashScreenState(true, emptyList())

    /** Whether a link came while the splash was waiting. */
    private var deeplinkDuringSplashScreen = false

    /** The splash's directions, kept until the activity takes them (a start that ends before it collects). */
    private val splashDirections = Channel<List<NavDirections>>(Channel.BUFFERED)

    // Login and config loading run at the same time. Each operation is marked as tracked only
    // after its own job finishes.
    init {
        val startupTracker = StartupTracker(operationsTracker)
        firebaseRemoteConfigLoader.load(Dispatchers.IO)
        operationsTracker.enqueue(Operation(StartupOperations, "initializeRapporto"))
        val loginOperation = Operation(StartupOperations, "tryLogin")
        val loginJob = viewModelScope.launch { authHolder.tryLogin() }
        val configsOperation = Operation(StartupOperations, "loadConfigs")
        val configsJob = viewModelScope.launch { environmentHolder.loadConfigs() }
        viewModelScope.launch {
            startupTracker.operationsTracker.enqueue(startupTracker.initTracker)
            // Joining the jobs in a fixed order means the configs mark is never recorded before
            // the login mark.
            loginJob.join()
            startupTracker.operationsTracker.enqueue(loginOperation)
            configsJob.join()
            startupTracker.operationsTracker.enqueue(configsOperation)
            openSplashDirections()
            // The push token is requested only after both login and configs have finished.
            obtainPushTokenUseCase(ObtainPushTokenRequest())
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
            viewModelScope.launch { pendingDeeplinkHolder.clear() }
            showPendingDialog()
        }
    }

    // Actions sent through the store channel; receiveAsFlow hands each one to a single collector.
    override fun getFlow2(): Flow<Any?> = store.channel.receiveAsFlow()

    override suspend fun process() = store.process()

    override suspend fun reduce(list: List<*>) = store.reduce(list)

    /** The actions MainActivity dispatches; analytics ones go to the analytics manager. */
    val actions = Actions()

    /** Jobs that live as long as the activity (cancelled in its onDestroy). */
    val disposable = Disposables()

    /** The result of a bank sign-in that returned to the app; the sign-in screens read it. */
    val bankAuthEvents = MutableStateFlow<BankAuthEvent?>(null)

    /** The bottom bar: its video-feed tab once the first loaded app properties switch TABBAR_VIDEO_FEED on. */
    val navBarState: StateFlow<NavBarState> = flow {
        environmentHolder.awaitFirstLoad()
        emit(NavBarState(propertiesProvider.isEnabled(FeatureFlag.TABBAR_VIDEO_FEED)))
    }.stateIn(viewModelScope, SharingStarted.Eagerly, NavBarState())

    /** Graph resets: each is a list of directions applied on top of a fresh main graph (the splash's first). */
    val navigationEvents: Flow<List<NavDirections>> = merge(splashDirections.receiveAsFlow(), navigationEventBus.events)

    /**
     * The start's required jobs have run: the splash hands over its directions, the intro while it was not shown
     * (its close opens the tabs). A start that a link opened keeps the link's screen; the intro waits for a launch
     * without one.
     */
    private fun openSplashDirections() {
        splashScreenState = SplashScreenState(false, listOfNotNull(
            ActionOnlyNavDirections(R.id.introFragment).takeUnless { commonPrefs.introWasShown || deeplinkDuringSplashScreen },
        ))
        if (splashScreenState.navDirectionsAfterSplashScreen.isNotEmpty()) {
            splashDirections.trySend(splashScreenState.navDirectionsAfterSplashScreen)
        }
    }

    private val _navigationCommands = MutableSharedFlow<NavDirections>(extraBufferCapacity = 16)
    val navigationCommands: SharedFlow<NavDirections> = _navigationCommands

    private val _tabSwitchEvents = MutableSharedFlow<Int>(replay = 1)
    val tabSwitchEvents: SharedFlow<Int> = _tabSwitchEvents

    private val _pushScreenState = MutableStateFlow(PushScreenState(false))
    val pushScreenState: StateFlow<PushScreenState> = _pushScreenState.asStateFlow()

    /** Notification changes pushed while the app runs. */
    val userNotificationsChannel: Flow<Unit> = pushNotificationChannel.events

    private val _serviceBanners = MutableStateFlow<List<Banner>>(emptyList())
    val serviceBanners: StateFlow<List<Banner>> = _serviceBanners.asStateFlow()

    fun onTabSwitched(tabId: Int) {
        _tabSwitchEvents.tryEmit(tabId)
    }

    /** Loads the environment's remote configs again (after a failed bank sign-in, on a notification change). */
    fun reloadConfigs() {
        viewModelScope.launch { environmentHolder.loadConfigs() }
    }

    /**
     * Opens the bank-ID SDK's sign-in for the Sber bank id's state and nonce (the phone sign-in's bank button); the
     * bank sends the person back to the app's `authorizationsber` callback (MainActivity.handleDeepLink).
     */
    fun loginWithZaltaFen(context: Context, bankId: BankId?) {
        val state = bankId?.state ?: return Timber.w("Login with ZaltaFen without a state")
        val clientId = SID.Settings.clientId ?: return Timber.w("Login with ZaltaFen before the SDK's settings")
        SID.Login.loginWithID(
            context,
            OIDCParams("openid", clientId, state, bankId.nonce.orEmpty(), "com.valvotra.bnpl://authorizationsber", null, null),
        )
    }

    /** Tells the server that the opened push reached the app (status "transfered"); a failure is only logged. */
    suspend fun markNotificationAsRead(pushData: IntentPushData) {
        runCatching {
            pushApi.pushStatus(
                PushStatusUpdateRequest(
                    PushStatusUpdateDto(authHolder.clientId, pushData.externalId, BackendStatus.TRANSFERRED.backendStatusCode!!, "")
                )
            )
        }.onFailure { Timber.e(it, "push_mark_read_failed Failed to mark notification as read, $pushData") }
    }

    suspend fun processPaymentTransfer(pushData: IntentPushData) {
        Timber.d("Payment transfer for push ${pushData.externalId}")
    }

    suspend fun openPendingDeeplink() {
        val payload = pendingDeeplinkHolder.pushPayload ?: return
        Timber.d("Pending deeplink ${payload.sourceName}")
        if (splashScreenState.isWaitingExecutionRequiredActions) deeplinkDuringSplashScreen = true
        // The loader screen handles the held link (DeeplinkLoaderFragment).
        _navigationAction.value = Navigate(DeeplinkScreen(""))
    }

    fun openIxtisodiyotUrl() {
        Timber.d("Ixtisodiyot url requested: no url is configured on the build")
    }

    fun onPushScreenRequested() {
        _navigationCommands.tryEmit(NavGraphDirections.actionNotificationsDialog())
    }

    suspend fun onPushScreenShown() {
        _pushScreenState.value = PushScreenState(false)
    }

    /**
     * The main screen's banner, as the server's notifications and the banners property give it, at each collection
     * once the remote configs have loaded; a failed load gives none.
     */
    fun dynamicBannersFlow(): Flow<List<Banner>> = flow {
        environmentHolder.awaitFirstLoad()
        emit(listOfNotNull(bannerRepository.fetchBannerForScreen("main_screen")))
    }
        .catch { Timber.e(it, "Main screen banners not loaded"); emit(emptyList()) }

    fun onDynamicBannersReceived(banners: List<Banner>) {
        _serviceBanners.value = banners
    }

    fun loadBanners() {
        Timber.d("Banners reload requested: no banner source on the build")
    }

    fun loadServiceDynamicBanners() {
        viewModelScope.launch { dynamicBannersFlow().collect(::onDynamicBannersReceived) }
    }

    /** Main screen actions. */
    inner class Actions {
        fun dispatch(action: TrackAnalyticsAction) {
            analyticsManager.trackEvent(action.event)
        }
    }

    /** Whether the push screen should be shown. */
    data class PushScreenState(val shouldShow: Boolean)

    /** Jobs cancelled together. */
    class Disposables {
        private val jobs = mutableListOf<Job>()

        @Synchronized
        fun clear() {
            jobs.forEach { it.cancel() }
            jobs.clear()
        }
    }

    companion object
}
