/*
 * Hosts the app's main screen. It connects a navigation host, a Compose bottom bar, service
 * banners, a user-notification snackbar and an offline layout to the MainViewModel's flows. It
 * also turns incoming intents into bank sign-in results, push bookkeeping and pending deep links.
 * Both onCreate and onNewIntent pass the intent to handleDeepLink: a bank callback ends as a value
 * in bankAuthEvents, which a STARTED collector turns into navigation, and any other parsed link is
 * stored in the view model's pending holder. onResume publishes this activity to the injected
 * queue and runs the actions waiting there, and onPause clears it again.
 */
package com.valvotra.bnpl.presentation.main

import analytics.AnalyticsManager
import analyticsevents.ScreenInitEvent
import analyticsevents.ScreenShownEvent
import android.content.Intent
import androidx.core.os.BundleCompat
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.browser.customtabs.CustomTabsIntent
import androidx.compose.ui.platform.ComposeView
import androidx.core.view.isGone
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.fragment.NavHostFragment
import app.login.BankIdType as BankType
import bank.SberIdSdk
import bankauth.ConfirmedBankAuth
import app.timeout2.BuildVariantProvider
import com.valvotra.bnpl.R
import com.valvotra.bnpl.analytics.AnalyticsEventParameters
import com.valvotra.bnpl.data.local.entity.BankId
import com.valvotra.bnpl.data.local.entity.ConfirmedBankData
import dagger.hilt.android.AndroidEntryPoint
import app.deeplink.PushPayload as Deeplink
import app.deeplink.PushPayloadException as DeeplinkParseException
import events.NavigationEventBus
import android.graphics.Color
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import javax.inject.Inject
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import app.navigation4.HandleBankIdAuthResult
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlin.time.Clock
import app.startup.PendingActionQueue as ActivityBinder
import mainscreen.BankAuthEvent
import app.startup.MainViewModel
import mainscreen.NetworkStateObserver
import app.startup.SplashPreDrawListener
import app.startup.SplashScreenTime
import app.startup.OpenWeb
import mainscreen.TrackAnalyticsAction
import navbar.BottomNavigationController
import app.tabs.BottomNavController
import app.tabs.FragmentVisibilityCallbacks
import navbar.TabsState
import network.NetworkConnectionHandlerDelegate
import notifications.PushNotificationChannel
import androidx.appcompat.app.AppCompatActivity
import app.push.IntentPushData
import app.push.PushSource
import mainscreen.ServiceBannerList
import app.notifications3.ActionState
import app.notifications3.UserNotificationSnackbar
import app.notifications3.ViewHolderBase
import notification.NotificationListener
import zaltafen.sdk.init.SID
import tabs.TabReselectBus
import text.StringFormatting
import timber.log.Timber

@AndroidEntryPoint(AppCompatActivity::class)
class MainActivity : Hilt_MainActivity() {

    /**
     * Scoped to the activity's ViewModelStore, so it survives configuration changes; work launched
     * in its viewModelScope outlives a recreated activity.
     */
    private val viewModel: MainViewModel by viewModels()

    @Inject
    lateinit var buildVariantProvider: BuildVariantProvider

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    @Inject
    lateinit var networkConnectionHandlerDelegate: NetworkConnectionHandlerDelegate

    @Inject
    lateinit var navigationEventBus: NavigationEventBus

    @Inject
    lateinit var pushNotificationChannel: PushNotificationChannel

    @Inject
    lateinit var activityBinder: ActivityBinder

    @Inject
    lateinit var tabReselectBus: TabReselectBus

    /** The user notifications meant for the main screen, each shown as a snackbar over it. */
    @Inject
    lateinit var userNotificationsBus: ViewHolderBase

    /**
     * Thread-safety is switched off because it is only touched from main-thread lifecycle code and
     * collectors; it keeps the selected bottom-bar tab id.
     */
    private val tabsState: TabsState by lazy(LazyThreadSafetyMode.NONE) {
        TabsState()
    }

    /**
     * Looked up on every access, so it is only valid after setContentView has run.
     */
    val composeView: ComposeView
        get() = findViewById(R.id.compose_nav_bar)

    /**
     * The cast throws if the container is missing or holds a different fragment type, so this
     * getter must not be used before setContentView.
     */
    val navController: NavController
        get() {
            val host = supportFragmentManager
                .findFragmentById(R.id.nav_host_fragment) as NavHostFragment
            return host.navController
        }

    /**
     * Routes one intent: a bank callback host returns right after its handler, so such an intent
     * never reaches the push or deep-link steps; otherwise push data and a parsed deep link are
     * each handled when present.
     */
    private fun handleDeepLink(intent: Intent?) {
        if (intent == null) return

        if (intent.data?.host == "authorizationsber") {
            sberAuthSdkResultHandler(intent)
            return
        }
        if (intent.data?.host == "authorizationalfa") {
            alfaAuthResultHandler(intent)
            return
        }
        if (intent.data?.host == "authorizationtinkoff") {
            tinkoffAuthResultHandler(intent)
            return
        }

        // The typed extra getter is used from API 34; older releases use the untyped one with a
        // safe cast, so a parcelable of another type yields null instead of throwing.
        val intentPushData = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            intent.getParcelableExtra("intent_push_data", IntentPushData::class.java)
        } else {
            intent.getParcelableExtra<Parcelable>("intent_push_data") as? IntentPushData
        }

        intentPushData?.let { pushData ->
            viewModel.viewModelScope.launch {
                // Every push that opened the app is marked read; only BACKEND-sourced pushes also
                // trigger the payment-transfer processing below.
                viewModel.markNotificationAsRead(pushData)
            }
            if (pushData.source == PushSource.BACKEND) {
                viewModel.viewModelScope.launch {
                    viewModel.processPaymentTransfer(pushData)
                }
            }
        }

        // Used only for the log line: the "deep_link" string extra wins, otherwise the intent's
        // data Uri.
        val link: Any? = intent.extras?.getString("deep_link") ?: intent.data
        Timber.Forest.d("Try handle link='$link' from intent=$intent")
        val deeplink: Deeplink? = try {
            viewModel.deeplinkParser.parse(intent)
        } catch (e: DeeplinkParseException) {
            Timber.Forest.i(e)
            null
        }
        if (deeplink != null) {
            // Remembered so it can be opened once the app is ready for it
            viewModel.pendingDeeplinkHolder.pushPayload = deeplink
            viewModel.viewModelScope.launch {
                viewModel.openPendingDeeplink()
            }
        }
    }

    /**
     * Sets a fresh main graph whose start is the nested-graphs destination, which resets the back
     * stack, then navigates through the directions in order. An empty list only leaves the user on
     * that start destination; a list of two pushes both screens, so back returns to the first.
     */
    fun navigateTo(navDirections: List<NavDirections>) {
        val mainGraph = navController.navInflater.inflate(R.navigation.nav_graph_main)
        mainGraph.setStartDestination(R.id.make_nested_nav_graphs_navigation)
        navController.setGraph(mainGraph, null)

        navDirections.forEach { direction ->
            navController.navigate(direction)
        }
    }

    /**
     * Handles the callback of the SDK-based bank sign-in: when the SDK is not initialized it logs,
     * reloads configs and stops, and otherwise reads the result from the intent.
     */
    private fun sberAuthSdkResultHandler(intent: Intent) {
        if (!SberIdSdk.isInitialized) {
            Timber.Forest.e("Initialize Sber ID SDK before using it")
        }

        if (!SberIdSdk.isInitialized) {
            viewModel.reloadConfigs()
            return
        }

        // state and authCode are checked separately from isSuccess; only a successful result is
        // published to bankAuthEvents.
        val idAuthResult = SID.Login.getIDAuthResult(intent)
        if (idAuthResult.state == null || idAuthResult.authCode == null) {
            Timber.Forest.e(
                "Failed to authorize by bank ZaltaFen, state is ${
                    idAuthResult.state
                }, authCode = ${if (idAuthResult.authCode == null) "null" else "<hidden>"}"
            )
            viewModel.reloadConfigs()
        }

        // A success becomes a ConfirmedBankData with a fixed redirect string; the event is
        // consumed by the bankAuthEvents collector in onCreate.
        if (idAuthResult.isSuccess == true) {
            viewModel.bankAuthEvents.value = BankAuthEvent(
                ConfirmedBankAuth(
                    ConfirmedBankData(
                        BankType.SBER,
                        "sber",
                        idAuthResult.state!!,
                        idAuthResult.authCode!!,
                        "com.valvotra.bnpl://authorizationsber",
                    )
                )
            )
        } else {
            Timber.Forest.e(
                "Failed to authorize by bank ZaltaFen, " +
                        "errorCode=${idAuthResult.errorCode}, " +
                        "errorDescription=${idAuthResult.errorDescription}, " +
                        "intent=$intent"
            )
            viewModel.reloadConfigs()
        }
    }

    /**
     * Reads code, state and error from the callback Uri's query; a missing Uri returns silently,
     * and a blank code or state logs, reloads configs and publishes nothing.
     */
    private fun alfaAuthResultHandler(intent: Intent) {
        val data = intent.data ?: return
        try {
            val code = data.getQueryParameter("code")
            val state = data.getQueryParameter("state")
            val error = data.getQueryParameter("error")
            if (state.isNullOrBlank() || code.isNullOrBlank()) {
                state?.let {
                    code?.let {
                        Timber.Forest.e(
                            "Failed to authorize by bank AlfaId, " +
                                    "errorDescription=" + StringFormatting.safe(
                                error
                            )
                        )
                    }
                } ?: run {
                    Timber.Forest.e("Failed to authorize by bank AlfaId. " + "State or authCode is null")
                }
                viewModel.reloadConfigs()
                return
            }
            // Reached only with non-blank state and code, so both are smart-cast to non-null here.
            viewModel.bankAuthEvents.value = BankAuthEvent(
                ConfirmedBankAuth(
                    ConfirmedBankData(
                        BankType.ALFA,
                        "alfa",
                        state,
                        code,
                        "com.valvotra.bnpl://authorizationalfa",
                    )
                )
            )
        } catch (e: NullPointerException) {
            Timber.Forest.e(
                e,
                "the parsing of the code or state or error parameter was performed with an error, intent = $intent"
            )
        }
    }

    /**
     * Same query-based flow as the handler above, but the redirect URI comes from the current
     * environment setup, not from a fixed string.
     */
    private fun tinkoffAuthResultHandler(intent: Intent) {
        val data = intent.data ?: return
        try {
            val code = data.getQueryParameter("code")
            val state = data.getQueryParameter("state")
            if (state.isNullOrBlank() || code.isNullOrBlank()) {
                // The auth code is never written to the log; only whether it was null is shown.
                Timber.Forest.e(
                    "Failed to authorize by bank TinkoffId, state = $state, authCode = ${
                        if (code == null) "null" else "<hidden>"
                    }"
                )
                viewModel.reloadConfigs()
            } else {
                val redirectUrl = viewModel.environmentSetup.appEnvironment.envTinkoffId.redirectUri
                viewModel.bankAuthEvents.value = BankAuthEvent(
                    ConfirmedBankAuth(
                        ConfirmedBankData(
                            BankType.TINKOFF,
                            "tinkoff",
                            state,
                            code,
                            redirectUrl,
                        )
                    )
                )
            }
        } catch (e: NullPointerException) {
            Timber.Forest.e(
                e,
                "the parsing of the code or state or error parameter was performed with an error, intent = $intent"
            )
        }
    }

    /**
     * The order here matters: the splash theme is set before super.onCreate, and the pre-draw
     * listener goes on the content root before the layout is inflated, so it sees the first frame.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(R.style.SplashTheme)
        // Both the status bar and the navigation bar are transparent, with the light style, while
        // content draws behind them.
        enableEdgeToEdge(SystemBarStyle.light(Color.TRANSPARENT, Color.TRANSPARENT), SystemBarStyle.light(Color.TRANSPARENT, Color.TRANSPARENT))
        super.onCreate(savedInstanceState)
        // Paired with the removeObserver call in onDestroy.
        lifecycle.addObserver(viewModel)
        // Initialize splash screen
        val splashScreen = SplashScreenTime()
        val rootView = findViewById<View>(android.R.id.content)
        rootView.viewTreeObserver.addOnPreDrawListener(SplashPreDrawListener(this, splashScreen, rootView))

        setContentView(R.layout.main_activity)

        // Back pops the nav back stack first; the activity finishes only when there is nothing
        // left to pop. A tab's root is the last entry (tab switches pop up to the tabs' container),
        // so back there returns to the home tab, and on the home tab's root it finishes.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // True when no destination in the current hierarchy has the mainRoute id. With no
                // current destination, the safe call yields null and "== true" makes it false.
                val onOtherTab = navController.currentDestination?.hierarchy?.none { it.id == R.id.mainRoute } == true
                if (onOtherTab && navController.previousBackStackEntry == null) {
                    BottomNavController(navController).navigateTo(R.id.mainRoute)
                } else if (!navController.popBackStack() || navController.currentDestination == null) {
                    finish()
                }
            }
        })

        viewModel.actions.dispatch(
            TrackAnalyticsAction(ScreenShownEvent(AnalyticsEventParameters("start_screen")))
        )

        val host = (supportFragmentManager
            .findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
        // Registered recursively (true), so fragments nested inside the navigation fragments are
        // reported to FragmentVisibilityCallbacks as well.
        host.childFragmentManager.registerFragmentLifecycleCallbacks(
            FragmentVisibilityCallbacks(composeView),
            true
        )

        // A read-only view of the selected tab; the controller reads its current value through the
        // lambda below, and tabSwitchEvents updates it.
        val selectedTab = tabsState.selectedTabId.asStateFlow()
        val bottomNavigationController = BottomNavigationController(
            composeView,
            navController,
            buildVariantProvider,
            analyticsManager,
            tabReselectBus,
            { viewModel.openIxtisodiyotUrl() },
            { tabId: Int -> viewModel.onTabSwitched(tabId = tabId) },
            { selectedTab.value },
            viewModel.navBarState,
        )
        // Tab ids are taken from the controller once, right after it is built, before its Compose
        // content is set.
        tabsState.updateTabIds(bottomNavigationController.tabIds)
        bottomNavigationController.composeView.setContent {
            bottomNavigationController.Content()
        }

        lifecycleScope.launch {
            // Collected from CREATED rather than STARTED, so graph resets still run while the
            // activity is stopped but not yet destroyed.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.navigationEvents.collect { directions ->
                    navigateTo(directions)
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.navigationCommands.collect { direction ->
                    navController.navigate(direction)
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // What the view model asks for once a deep link was handled (the update or the
                // notifications dialog, a web page); the initial event has no direction.
                viewModel.navigationAction.collect { event ->
                    val direction = event.direction ?: return@collect
                    // Anything other than OpenWeb is treated as an in-app destination; for OpenWeb
                    // only the "url" argument of the direction is used.
                    if (event is OpenWeb) {
                        // Web pages open in a Custom Tab rather than through the navigation controller.
                        CustomTabsIntent.Builder().build()
                            .launchUrl(this@MainActivity, Uri.parse(direction.arguments.getString("url")))
                    } else {
                        navController.navigate(direction)
                    }
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // A bank's sign-in callback (handleDeepLink) opens the approval of the data the bank sent.
                viewModel.bankAuthEvents.filterNotNull().collect { event ->
                    viewModel.bankAuthEvents.value = null
                    navController.navigate(HandleBankIdAuthResult(event.auth.data))
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.tabSwitchEvents.collect { tabId ->
                    tabsState.selectedTabId.value = tabId
                }
            }
        }

        // Обработка диплинков при ненулевом intent
        handleDeepLink(intent)

        lifecycleScope.launch {
            // Collected only while resumed. A true shouldShow asks the view model to open the push
            // screen, and onResume separately records that it was shown.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.pushScreenState
                    .map { it.shouldShow }
                    .collect { shouldShow ->
                        if (shouldShow) {
                            viewModel.onPushScreenRequested()
                        }
                    }
            }
        }

        // The bank id may be absent from the result bundle; BundleCompat.getParcelable then
        // returns null and that null is passed on to the view model.
        supportFragmentManager.setFragmentResultListener("loginWithZaltaFen", this) { _, result ->
            viewModel.loginWithZaltaFen(this, BundleCompat.getParcelable(result, "loginWithSberBankIdPrefKey", BankId::class.java))
        }

        lifecycleScope.launch {
            // Not tied to a lifecycle state, so configs are reloaded on every emission until the
            // activity's scope is cancelled in onDestroy.
            viewModel.userNotificationsChannel.collect {
                viewModel.reloadConfigs()
            }
        }

        val serviceBannerListView = findViewById<View>(R.id.service_banner_list)
        // A banner tap goes through navigateTo, so it resets the graph before pushing the banner's
        // destination.
        val serviceBannerList = ServiceBannerList(serviceBannerListView) { direction: NavDirections ->
            navigateTo(listOf(direction))
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.serviceBanners.collect { banners ->
                    serviceBannerList.submitList(banners)
                }
            }
        }

        // The listener only logs taps and dismissals by notification id; it triggers no action.
        val userNotificationSnackbar = UserNotificationSnackbar(findViewById(android.R.id.content), object : NotificationListener {
            override fun onTemplateClick(notification: ActionState) = Timber.d("User notification ${notification.notificationId} tapped")
            override fun onDismissed(notification: ActionState) = Timber.d("User notification ${notification.notificationId} closed")
        })
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                userNotificationsBus.notifications.collect(userNotificationSnackbar::show)
            }
        }

        // The flow is created once, and each restart of the collector below subscribes to that
        // same instance again.
        val dynamicBanners = viewModel.dynamicBannersFlow()
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                dynamicBanners.collect { banners ->
                    viewModel.onDynamicBannersReceived(banners)
                }
            }
        }

        val delegate = networkConnectionHandlerDelegate
        // When the connection comes back, both the regular banners and the service dynamic banners
        // are loaded again.
        delegate.onConnectionGained = {
            viewModel.loadBanners()
            viewModel.loadServiceDynamicBanners()
        }

        // Looks the offline layout up at call time and only shows it; hiding it is left to
        // onNetworkStatusChanged.
        delegate.onConnectionLost = {
            findViewById<View>(R.id.offline_layout)?.isGone = false
        }

        val offlineLayout = findViewById<View>(R.id.offline_layout)
        val networkStatus = delegate.connectivityObserver.observe()
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each availability change is passed on with the offline layout, which the
                // delegate uses to update the screen.
                networkStatus.collect { isAvailable ->
                    delegate.onNetworkStatusChanged(this@MainActivity, offlineLayout, isAvailable)
                }
            }
        }
        // Gives the delegate's network handling a lifecycle-aware observer bound to the same
        // offline layout.
        lifecycle.addObserver(NetworkStateObserver(delegate, this, offlineLayout))
    }

    override fun onDestroy() {
        // The view model's disposables are cleared before it stops observing the lifecycle.
        viewModel.disposable.clear()
        lifecycle.removeObserver(viewModel)
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Lets a link delivered to the running activity go through the same routing as the launch
        // intent.
        handleDeepLink(intent)
    }

    override fun onPause() {
        // Cleared before super.onPause, so actions queued from now on wait until the next
        // onResume.
        activityBinder.activity = null
        super.onPause()

        // Records the time the app was hidden, as epoch milliseconds from kotlin.time.Clock.
        viewModel.lastHideAppTimeMillis = Clock.System.now().toEpochMilliseconds()
    }

    override fun onResume() {
        super.onResume()
        // Published after super.onResume, so queued actions run against a resumed activity.
        activityBinder.activity = this
        // Run the actions that were queued while the activity was not resumed
        while (activityBinder.pending.isNotEmpty()) {
            // The queue is untyped, so each element is cast to a function taking MainActivity; a
            // null poll result is skipped through the safe call.
            @Suppress("UNCHECKED_CAST")
            (activityBinder.pending.poll() as ((MainActivity) -> Any?)?)?.invoke(this@MainActivity)
        }

        // Reads the state's current value, independent of the RESUMED collector in onCreate, and
        // reports the push screen as shown plus an init analytics event.
        if (viewModel.pushScreenState.value.shouldShow) {
            viewModel.viewModelScope.launch {
                viewModel.onPushScreenShown()
            }
            analyticsManager.trackEvent(
                ScreenInitEvent(AnalyticsEventParameters("push_screen_init", source = "push_screen"))
            )
        }
    }

    companion object
}
