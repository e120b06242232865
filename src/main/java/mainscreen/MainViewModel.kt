package mainscreen

import android.content.SharedPreferences
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDirections
import analytics.AnalyticsManager
import app.api3.PushApi
import app.auth.AuthHolder
import app.loyalty.BackendStatus
import app.deeplink.DeeplinkParser
import app.deeplink.PushPayloadHolder
import app.delegates.LongPreference
import app.navigation.NavGraphDirections
import app.push.IntentPushData
import app.setup2.AppEnvironmentSetup
import com.valvotra.bnpl.data.local.entity.Banner
import data.model.PushStatusUpdateDto
import data.model.PushStatusUpdateRequest
import dagger.hilt.android.lifecycle.HiltViewModel
import events.NavigationEventBus
import javax.inject.Inject
import javax.inject.Named
import kotlin.time.Duration.Companion.days
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.emptyFlow
import navbar.NavBarState
import notifications.PushNotificationChannel
import timber.log.Timber

/**
 * MainActivity's view model: the main graph's navigation events, tab switches, the bank sign-in results
 * that the activity receives, push opens, the push screen and the banners above the tabs.
 */
@HiltViewModel
class MainViewModel @Inject constructor(
    val deeplinkParser: DeeplinkParser,
    val pendingDeeplinkHolder: PushPayloadHolder,
    val environmentSetup: AppEnvironmentSetup,
    private val analyticsManager: AnalyticsManager,
    private val navigationEventBus: NavigationEventBus,
    pushNotificationChannel: PushNotificationChannel,
    @Named("common_prefs") sharedPreferences: SharedPreferences,
    private val authHolder: AuthHolder,
    private val pushApi: PushApi,
) : ViewModel(), DefaultLifecycleObserver {

    /** The actions the activity dispatches; analytics ones go to the analytics manager. */
    val actions = Actions()

    /** Jobs that live as long as the activity (cancelled in its onDestroy). */
    val disposable = Disposables()

    // Defaults to a moment far in the past, so the first launch counts as a long absence.
    var lastHideAppTimeMillis: Long by LongPreference(
        sharedPreferences,
        System.currentTimeMillis() - 36500.days.inWholeMilliseconds,
    )

    /** The result of a bank sign-in that returned to the app; the sign-in screens read it. */
    val bankAuthEvents = MutableStateFlow<BankAuthEvent?>(null)

    val navBarState: StateFlow<NavBarState> = MutableStateFlow(NavBarState()).asStateFlow()

    /** Graph resets: each is a list of directions applied on top of a fresh main graph. */
    val navigationEvents: SharedFlow<List<NavDirections>> = navigationEventBus.events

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

    fun reloadConfigs() {
        Timber.d("Reload configs")
    }

    fun loginWithZaltaFen() {
        Timber.d("Login with ZaltaFen requested")
    }

    /** Marks the opened push as read on the server (status "transfered"); a failure is logged. */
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

    fun dynamicBannersFlow(): Flow<List<Banner>> = emptyFlow()

    fun onDynamicBannersReceived(banners: List<Banner>) {
        _serviceBanners.value = banners
    }

    fun loadBanners() {
        Timber.d("Banners reload requested: no banner source on the build")
    }

    fun loadServiceDynamicBanners() {
        Timber.d("Dynamic banners reload requested: no banner source on the build")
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
}
