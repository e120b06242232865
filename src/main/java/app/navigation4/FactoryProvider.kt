/*
 * Builds, for a fixed integer index from 0 to 39, one fully wired object whose class name ends in
 * ViewModel, together with the helpers it needs, and hands it out as a Dagger `Provider<Any?>`. A
 * caller creates one FactoryProvider per index and calls `get()`, which picks the matching branch
 * and assembles the object graph in source order. Dependencies come from three places: typed-cast
 * providers on the shared `AppComponent`, methods and properties of the `NavigationInjector` scope
 * (including its own `appComponent`), and helpers constructed inline, most of them bound to an IO
 * dispatcher from `DispatchersModule`. A few branches finish wiring after construction, through
 * property setters or a member-injection call, and return only after that is done. Any other index
 * fails at once with an `AssertionError`.
 */
package app.navigation4

import app.device.probe.ActionBarBinding
import app.presentation.MultiServiceAdapter
import addcard.AddCardDependencies
import dordaro.DordaRoDialogViewModel
import analytics.AnalyticsManager
import analytics.AnalyticsSessionTracker
import android.content.SharedPreferences
import android.content.res.Resources
import app.config2.AppEnvironment
import app.auth2.AppDependencies
import app.auth2.AppViewModel
import app.auth2.EnvironmentSettings
import appflow.EnvironmentSource
import app.auth2.ScreenFlowHandler
import app.attach.AttachCardViewModel
import app.auth.AuthHolder
import app.auth.AuthSuspendAdapter
import app.auth.Navigator
import app.auth.TryLoginUseCase
import app.auth.confirmation.LorvaDorViewModel
import authstate.AuthStateSource
import bankapi.RegistrationApi
import app.brinenix.BrineNixViewModel
import app.brinenix.BankAuthUseCase
import banner.BannerManager
import banner.BannerRepository
import banner.BannerViewModel
import banner.ErrorMapper
import app.variant.BuildVariantHolder
import cardattached.CardAttachedViewModel
import cardformat.CardFormatter
import cards.CardsRepository
import app.cards.CardTokenLoader
import app.cards.CardsListViewModel
import cardsettings.CardSettingsViewModel
import cardsscreen.CardsEventBus
import cardsscreen.CardsScreenViewModel
import chat.ChatRepository
import app.chat.ChatViewModel
import checks.ProvisionChecks
import com.google.crypto.tink.internal.t_2
import com.valvotra.bnpl.presentation.module.cards.CardsViewModel
import app.compat.CompatHelper
import config.ConfigRepository
import cookies.CookieStore
import app.notifications.ChatTokenProvider
import app.notifications.NotificationRepository
import app.notifications.OrderRepository
import app.notifications.PaymentApi
import app.notifications.PaymentRepository
import deeplink.DeeplinkHandler
import deeplink.DeeplinkViewModel
import deeplink.OrderDetailsDeeplinkNavigator
import app.cards2.DeleteCardDependencies
import app.cards2.DeleteCardViewModel
import deviceinfo.DeviceInfoProvider
import kotlinx.coroutines.Dispatchers
import dispatchmodule.DispatchersModule
import app.setup2.AppEnvironmentSetup
import environmentscreen.EnvironmentViewModel
import featuretoggles.FeatureTogglesMutator
import flags.FlagReader
import app.option.mapper.TokenDtoMapper
import kotlinx.serialization.json.Json
import app.model2.TimestampedKey
import offline.dialog.LaunchCounter
import launch.ScreenStateHolder
import locale.LocaleUseCase
import app.dispatch.LocationTracker
import login.AuthViewModel
import app.login.BankIdAuthUseCase
import app.login.DelegatingAuthRepository
import app.login.LoginScreenViewModel
import app.login.SmsAuthUseCase
import loyalty.LoyaltyBonusViewModel
import loyalty.LoyaltyDataSource
import app.loyalty2.LoyaltyPromoViewModel
import app.loyalty2.OrderPromoViewModel
import app.loyalty.datepicker.LoyaltyDatePickerViewModel
import main.ActivityExecutor
import main.ActivityLauncher
import main.MainViewModel
import maindispatcher.MainDispatcherHolder
import mainscreen.MainScreenInteractor
import app.orders.MainScreenViewModel
import app.notifications2.NotificationsDependencies
import app.notifications2.NotificationsFlowUseCase
import app.notifications2.NotificationsViewModel
import app.notifications2.SaveNotificationUseCase
import app.intro.OnboardingViewModel
import onboarding.OnboardingMapper
import app.orderdetails.OrderInfoCoroutine
import app.payment2.OptionNavigator
import app.payment2.OrderDetailsViewModel
import orderpayment.OrderPaymentInteractor
import app.payment2.OrderPaymentViewModel
import app.order2.LoyaltyAvailabilityChecker
import app.order2.OrderBannerUseCase
import app.order2.OrderLoadUseCase
import app.order2.OrderSubmissionAction
import app.order2.PutSpecialUseCase
import app.analytics.events.PaymentEvents
import paymentoptions.PaymentOptionsLoader
import phoneformat.PhoneFormatter
import app.prefs.AppPreferences
import app.client.ProfileSyncer
import promo.PromoViewModel
import properties.PropertiesProvider
import push.FeedbackDependencies
import app.push.ObtainPushTokenUseCase
import app.push.PushAnalyticsCollector
import app.selvirex.SelviRexViewModel
import pushsettings.PushPermissionChecker
import pushsettings.PushSettingsStore
import pushstorage.PushTokenStorage
import pushtoken.PushTokenSource
import app.qrweb.QrWebOfflineStore
import rateapp.FeedbackViewModel
import rateapp.RateAppDependencies
import rateapp.RateAppRepository
import app.rating.RateAppViewModel
import app.banner.RateAppChecker
import app.result3.RedesignResultViewModel
import redesignresult.ResultConfigBuilder
import app.presentation3.AuthorizeUseCase
import app.presentation3.RegistrationViewModel
import app.data.fetch.RemoteConfigRepository
import app.chat2.RepositoryDelegate
import resultcallback.NotificationFilter
import resultdeps.ResultScreenDependencies
import resultredesign.ResultRedesignDependencies
import app.result.ResultScreenPresenter
import app.resultscreen.ResultAnalyticsPresenter
import app.resultscreen.ResultScreenViewModel
import ru.mellelor.android.sdk.impl.backend.M_2
import app.profile.lifecycle.SbpBindingChangeUseCase
import app.profile.lifecycle.SbpPaymentConfirmUseCase
import app.profile.lifecycle.SbpPaymentUseCase
import sbp.SbpViewModel
import sbpdeps.SbpDependencies
import scheduler.IoScheduler
import app.screens.ScreensCache
import app.screens.ScreensLoader
import app.session2.SessionHolder
import sessionstorage.SessionStorage
import app.tracking.SettingChoiceTracker
import share.ShareHelper
import app.shop.ShopViewModel
import smscode.SmsCodeReader
import app.login.sms.SmsInputViewModel
import app.card.flow.SpecialDialogViewModel
import storage.CacheStore
import storage.FileStorage
import storage.SpanContext
import app.card.continuation.DataSourceTask
import app.card.continuation.RepositoryTask
import app.card.continuation.StartupDependencies
import app.text2.ContextTextProvider
import timeout.TimeoutStore
import user.UserRepository
import validation.FieldFormatter
import app.validation.FullNameValidator
import values.LocaleStore
import values.ValueSupplier
import app.request.SystemHelper
import videorepo.VideoFeedRepository
import web.BaseFlowViewModel
import app.webview3.WebViewModel

/** Creates the object bound to [index], taking its dependencies from [component] and [scope]. */
class FactoryProvider(
    @JvmField val component: AppComponent,
    @JvmField val scope: NavigationInjector,
    @JvmField val index: Int,
) : dagger.internal.Provider<Any?> {
    /**
     * Each call walks one branch from the top and ends in a constructor call, so every `get()`
     * returns a new object; FactoryProvider keeps no cache of its own. Objects taken from
     * `component` or `scope` providers may be new or shared depending on how those providers are
     * scoped, and this class does not decide that. Every `as` cast throws if the provider yields
     * an object of another type, so a wrong binding surfaces here at creation time, not later
     * inside the view model. Negative indexes and indexes above 39 fall through to the final
     * branch and throw.
     */
    override fun get(): Any? = when (index) {
        // Slot 0 needs only the file storage from the navigation scope. Compare slot 29, which
        // takes its file storage from `component` rather than from `scope`.
        0 -> {
            val fileStorage = scope.fileStorage()
            DordaRoDialogViewModel(fileStorage)
        }
        // Slot 1 mixes scope-owned data-source tasks with app-wide repositories and event bus, and
        // adds a `RepositoryTask` that runs on the main dispatcher rather than on IO.
        1 -> {
            val companion = CardsViewModel.Companion
            val cardsDataSourceTask = scope.cardsDataSourceTask()
            val ordersDataSourceTask = scope.ordersDataSourceTask()
            val repositoryDelegate = scope.repositoryDelegate()
            val defaultDispatcher = Dispatchers.Default
            // The main dispatcher is read from a static holder, not from `DispatchersModule`. It
            // goes through the provision check before it is passed to `RepositoryTask`, so the
            // task is never built until that check has run.
            val mainDispatcher = MainDispatcherHolder.dispatcher
            ProvisionChecks.requireProvided(mainDispatcher)
            // The trailing constant is passed as it stands. Slots 22, 27 and 30 build the same
            // task with the main dispatcher and 2, while slot 25 builds one with an IO dispatcher
            // and 0, so keep each slot's pairing when editing.
            val repositoryTask = RepositoryTask(repositoryDelegate, mainDispatcher, 2)
            // `savedStateHandle` is a property of the scope, not a factory call, so every slot
            // that reads it gets whatever handle the scope holds at the moment `get()` runs.
            val savedStateHandle = scope.savedStateHandle
            // This is the only place the no-argument `OrderInfoCoroutine` constructor is used.
            // Every other slot passes 8, so changing one form does not affect the other.
            val orderInfoCoroutine = OrderInfoCoroutine()
            val analyticsManager = component.analyticsManagerProvider.get() as AnalyticsManager
            val cardsRepository = component.cardsRepositoryProvider.get() as CardsRepository
            val cardsEventBus = component.cardsEventBusProvider.get() as CardsEventBus
            val screenFlowHandler = scope.screenFlowHandler()
            val resultConfigBuilder = component.resultConfigBuilderProvider.get() as ResultConfigBuilder
            // The arguments are positional, so their order must match `CardsViewModel`'s
            // constructor exactly. In particular, the two data-source tasks from the scope come
            // first, cards before orders.
            CardsViewModel(
                cardsDataSourceTask,
                ordersDataSourceTask,
                repositoryTask,
                savedStateHandle,
                orderInfoCoroutine,
                analyticsManager,
                cardsRepository,
                cardsEventBus,
                screenFlowHandler,
                resultConfigBuilder,
            )
        }
        // Slot 2 creates a new `ScreenStateHolder` on each call, so this view model never shares
        // its screen state with an object built by any other slot or by an earlier call.
        2 -> {
            val savedStateHandle = scope.savedStateHandle
            val screenStateHolder = ScreenStateHolder()
            val orderInfoCoroutine = OrderInfoCoroutine(8)
            val analyticsManager = component.analyticsManagerProvider.get() as AnalyticsManager
            val screensLoader = scope.screensLoader()
            // Here the adapter wraps the scope's screens loader with the constant 13. Slot 6
            // builds `MultiServiceAdapter` from an analytics session tracker and slot 27 from 0
            // alone, so these three are distinct constructor calls and not interchangeable.
            val adapter = MultiServiceAdapter(screensLoader, 13)
            val resultCallback = scope.resultCallback()
            val screenFlowHandler = scope.screenFlowHandler()
            val resultConfigBuilder = component.resultConfigBuilderProvider.get() as ResultConfigBuilder
            CardAttachedViewModel(
                savedStateHandle,
                screenStateHolder,
                orderInfoCoroutine,
                analyticsManager,
                adapter,
                resultCallback,
                screenFlowHandler,
                resultConfigBuilder,
            )
        }
        // Slot 3 builds `AttachCardViewModel` and then completes it with member injection before
        // returning it.
        3 -> {
            val repositoryDelegate = scope.repositoryDelegate()
            // The order repository is taken through `scope.appComponent`, while analytics and the
            // result config builder below come from `component`. These are two separate
            // references, so a binding change in one component does not reach the other.
            val orderRepository = scope.appComponent.orderRepositoryProvider.get() as OrderRepository
            val ioDispatcher = DispatchersModule.ioDispatcher()
            // The banner use case pairs that order repository with a fresh IO dispatcher. Every
            // `DispatchersModule.ioDispatcher()` call in this class is made per use, never cached
            // here.
            val orderBannerUseCase = OrderBannerUseCase(orderRepository, ioDispatcher)
            val cardsDataSourceTask = scope.cardsDataSourceTask()
            val loyaltyDataSourceTask = scope.loyaltyDataSourceTask()
            val ordersDataSourceTask = scope.ordersDataSourceTask()
            val orderInfoCoroutine = OrderInfoCoroutine(8)
            val analyticsManager = component.analyticsManagerProvider.get() as AnalyticsManager
            val resultCallback = scope.resultCallback()
            val screenFlowHandler = scope.screenFlowHandler()
            val resultConfigBuilder = component.resultConfigBuilderProvider.get() as ResultConfigBuilder
            val viewModel = AttachCardViewModel(
                repositoryDelegate,
                orderBannerUseCase,
                cardsDataSourceTask,
                loyaltyDataSourceTask,
                ordersDataSourceTask,
                orderInfoCoroutine,
                analyticsManager,
                resultCallback,
                screenFlowHandler,
                resultConfigBuilder,
            )
            // Member injection runs on the finished instance, after its constructor has returned.
            // The view model is returned only on the next line, so no caller can obtain it before
            // the injected members are set. Moving the return above this call would hand out a
            // partly wired object.
            NavigationInjector.injectAttachCardViewModel(scope, viewModel)
            viewModel
        }
        // Slot 4 needs only the scope's location tracker.
        4 -> {
            val locationTracker = scope.locationTracker()
            LorvaDorViewModel(locationTracker)
        }
        // Slot 5 assembles the bank authorization screen: an activity launcher over the main
        // navigator, a suspend adapter and a use case built over the bank auth API, and device
        // info and the user repository for the view model.
        5 -> {
            val mainNavigator = scope.appComponent.mainNavigator()
            val activityLauncher = ActivityLauncher(mainNavigator)
            val appComponent = scope.appComponent
            // The bank auth API provider is queried twice, once for the adapter and again for the
            // use case. Whether both get the same API instance depends on that provider's scoping.
            val bankAuthApi = appComponent.bankAuthApiProvider.get() as app.api3.BankAuthApi
            val ioDispatcher = DispatchersModule.ioDispatcher()
            val authSuspendAdapter = AuthSuspendAdapter(bankAuthApi, ioDispatcher)
            // The scope's session lifecycle handler is also requested twice, once for the view
            // model directly and once for `BankAuthUseCase`, under the same scoping caveat.
            val sessionLifecycleHandler = scope.sessionLifecycleHandler()
            val authHolder = component.authHolderProvider.get() as AuthHolder
            val useCaseApi = appComponent.bankAuthApiProvider.get() as app.api3.BankAuthApi
            val tokenDtoMapper = appComponent.tokenDtoMapperProvider.get() as TokenDtoMapper
            val useCaseLifecycleHandler = scope.sessionLifecycleHandler()
            val useCaseDispatcher = DispatchersModule.ioDispatcher()
            // The use case combines the API, the token mapper, the lifecycle handler and its own
            // IO dispatcher, in that positional order.
            val bankAuthUseCase = BankAuthUseCase(useCaseApi, tokenDtoMapper, useCaseLifecycleHandler, useCaseDispatcher)
            val deviceInfo = component.deviceInfo()
            // `DeviceInfoProvider` wraps the raw device info from `component` in a new instance
            // per call. The same wrapping is repeated in slots 14, 20 and 34.
            val deviceInfoProvider = DeviceInfoProvider(deviceInfo)
            val userRepository = component.userRepositoryProvider.get() as UserRepository
            BrineNixViewModel(
                activityLauncher,
                authSuspendAdapter,
                sessionLifecycleHandler,
                authHolder,
                bankAuthUseCase,
                deviceInfoProvider,
                userRepository,
            )
        }
        // Slot 6 builds a `BannerManager` with a wide set of dependencies, most of them from
        // `scope.appComponent`, and wraps it together with the saved state handle in
        // `BannerViewModel`.
        6 -> {
            val companion = BannerViewModel.Companion
            val screensLoader = scope.screensLoader()
            val contextTextProvider = scope.contextTextProvider()
            // Each call creates its own `ErrorMapper` with the constant 8. The same construction
            // appears in slots 9, 10, 16 and 30, so none of them share a mapper instance.
            val errorMapper = ErrorMapper(8)
            val appComponent = scope.appComponent
            val orderRepository = appComponent.orderRepositoryProvider.get() as OrderRepository
            // The application context is read from the component's context module and passed
            // through the provision check before `BannerManager` receives it. The same
            // read-then-check pair recurs wherever a context is needed below.
            val context = appComponent.applicationContextModule.context
            ProvisionChecks.requireProvided(context)
            val pushPermissionChecker = appComponent.pushPermissionCheckerProvider.get() as PushPermissionChecker
            val pushSettingsStore = appComponent.pushSettingsStoreProvider.get() as PushSettingsStore
            val authHolder = appComponent.authHolderProvider.get() as AuthHolder
            val orderPaymentUseCase = scope.orderPaymentUseCase()
            val bannerRepository = appComponent.bannerRepositoryProvider.get() as BannerRepository
            val analyticsManager = appComponent.analyticsManagerProvider.get() as AnalyticsManager
            val analyticsSessionTracker = appComponent.analyticsSessionTrackerProvider.get() as AnalyticsSessionTracker
            // This adapter is built from the analytics session tracker alone, which is a different
            // constructor from slot 2's two-argument form.
            val adapter = MultiServiceAdapter(analyticsSessionTracker)
            // The twelve arguments are positional, so the order here must track `BannerManager`'s
            // parameters. The screens loader, text provider and order payment use case come from
            // the scope, and the rest come from the app component or were built just above.
            val bannerManager = BannerManager(
                screensLoader,
                contextTextProvider,
                errorMapper,
                orderRepository,
                context,
                pushPermissionChecker,
                pushSettingsStore,
                authHolder,
                orderPaymentUseCase,
                bannerRepository,
                analyticsManager,
                adapter,
            )
            val savedStateHandle = scope.savedStateHandle
            // The saved state handle is read only after the manager is complete, and both go to
            // the view model.
            BannerViewModel(bannerManager, savedStateHandle)
        }
        // Slot 7 gives `WebViewModel` two flow handlers: the scope's shared `screenFlowHandler`
        // and a separate `webFlowHandler` built here from properties, auth, JSON and an IO
        // dispatcher.
        7 -> {
            val companion = WebViewModel.Companion
            val orderInfoCoroutine = OrderInfoCoroutine(8)
            val analyticsManager = component.analyticsManagerProvider.get() as AnalyticsManager
            val savedStateHandle = scope.savedStateHandle
            val resultCallback = scope.resultCallback()
            val screenFlowHandler = scope.screenFlowHandler()
            val resultConfigBuilder = component.resultConfigBuilderProvider.get() as ResultConfigBuilder
            val appComponent = scope.appComponent
            val propertiesProvider = appComponent.propertiesProviderProvider.get() as PropertiesProvider
            val authHolder = appComponent.authHolderProvider.get() as AuthHolder
            val jsonCodec = appComponent.jsonCodecProvider.get() as Json
            val ioDispatcher = DispatchersModule.ioDispatcher()
            // This four-argument `ScreenFlowHandler` is a different constructor call from the
            // six-argument one in slot 10 and the five-argument one in slot 20. It must stay last
            // among the view model's arguments.
            val webFlowHandler = ScreenFlowHandler(propertiesProvider, authHolder, jsonCodec, ioDispatcher)
            WebViewModel(
                orderInfoCoroutine,
                analyticsManager,
                savedStateHandle,
                resultCallback,
                screenFlowHandler,
                resultConfigBuilder,
                webFlowHandler,
            )
        }
        // Slot 8 bundles its dependencies into `AddCardDependencies` through that class's full
        // constructor, then pairs the bundle with a new `ScreenStateHolder`.
        8 -> {
            val screenStateHolder = ScreenStateHolder()
            val appComponent = scope.appComponent
            val cardsRepository = appComponent.cardsRepositoryProvider.get() as CardsRepository
            val orderInfoCoroutine = OrderInfoCoroutine(8)
            val analyticsManager = appComponent.analyticsManagerProvider.get() as AnalyticsManager
            // A second `get()` on the cards repository provider feeds `CardTokenLoader`, while the
            // first goes straight into the dependency bundle. Whether the two are the same
            // repository depends on the provider.
            val loaderRepository = appComponent.cardsRepositoryProvider.get() as CardsRepository
            val ioDispatcher = DispatchersModule.ioDispatcher()
            // The token loader here is built with 1. Slots 27 and 38 build it with 0, so the
            // constant is part of what distinguishes these loaders.
            val cardTokenLoader = CardTokenLoader(loaderRepository, ioDispatcher, 1)
            val resources = appComponent.resourcesProvider.get() as Resources
            val resultCallback = scope.resultCallback()
            val screenFlowHandler = scope.screenFlowHandler()
            val resultConfigBuilder = appComponent.resultConfigBuilderProvider.get() as ResultConfigBuilder
            // Argument order follows the eight-parameter constructor. Slot 13 instead uses the
            // no-argument form and fills a different set of fields.
            val dependencies = AddCardDependencies(
                cardsRepository,
                orderInfoCoroutine,
                analyticsManager,
                cardTokenLoader,
                resources,
                resultCallback,
                screenFlowHandler,
                resultConfigBuilder,
            )
            // `CardsListViewModel` receives the state holder and the bundle. Each call gets its
            // own bundle, so no two list view models share one.
            CardsListViewModel(screenStateHolder, dependencies)
        }
        // Slot 9 wires the chat screen: the app chat repository, a fresh error mapper, a delegate
        // built around the chat token provider, and a new `CacheStore`.
        9 -> {
            val chatRepository = component.chatRepositoryProvider.get() as ChatRepository
            val errorMapper = ErrorMapper(8)
            val chatTokenProvider = scope.appComponent.chatTokenProviderProvider.get() as ChatTokenProvider
            // This delegate is constructed here from the token provider rather than taken from
            // `scope.repositoryDelegate()`, so it is not whatever instance the scope hands out.
            // Slot 25 builds its chat delegate the same way.
            val repositoryDelegate = RepositoryDelegate(chatTokenProvider)
            // `CacheStore` is created with the constant 17 here. Slot 29 uses the no-argument
            // constructor and then sets its fields.
            val cacheStore = CacheStore(17)
            ChatViewModel(chatRepository, errorMapper, repositoryDelegate, cacheStore)
        }
        // Slot 10 bundles eight collaborators into `AppDependencies` and passes only the bundle to
        // `AppViewModel`.
        10 -> {
            val errorMapper = ErrorMapper(8)
            val appComponent = scope.appComponent
            val notificationFilter = appComponent.notificationFilterProvider.get() as NotificationFilter
            val environmentSource = appComponent.environmentSourceProvider.get() as EnvironmentSource
            // The environment source provider is read a second time, and that result is wrapped in
            // `EnvironmentSettings`. The bundle therefore receives both the bare source and the
            // settings built over a separately fetched source.
            val settingsSource = appComponent.environmentSourceProvider.get() as EnvironmentSource
            val environmentSettings = EnvironmentSettings(settingsSource)
            val appEnvironmentSetup = appComponent.appEnvironmentSetupProvider.get() as AppEnvironmentSetup
            val userRepository = appComponent.userRepositoryProvider.get() as UserRepository
            val sessionRestoreUseCase = appComponent.sessionRestoreUseCase()
            // Likewise, one `AppEnvironmentSetup` fetch goes into the bundle directly and another
            // goes into the flow handler below.
            val flowEnvironmentSetup = appComponent.appEnvironmentSetupProvider.get() as AppEnvironmentSetup
            val actionBarBinding = appComponent.actionBarBinding()
            val textResolver = appComponent.textResolver()
            val ioDispatcher = DispatchersModule.ioDispatcher()
            // This `ScreenFlowHandler` is built locally from user, session-restore, environment,
            // action bar, text and dispatcher dependencies, instead of taking
            // `scope.screenFlowHandler()`. Only this locally built instance reaches
            // `AppDependencies`.
            val screenFlowHandler = ScreenFlowHandler(
                userRepository,
                sessionRestoreUseCase,
                flowEnvironmentSetup,
                actionBarBinding,
                textResolver,
                ioDispatcher,
            )
            val notificationRepository = appComponent.notificationRepositoryProvider.get() as NotificationRepository
            val saveDispatcher = DispatchersModule.ioDispatcher()
            // The save use case and the data-source task below each get their own notification
            // repository fetch and their own IO dispatcher, so they do not share dispatcher
            // objects.
            val saveNotificationUseCase = SaveNotificationUseCase(notificationRepository, saveDispatcher)
            val taskRepository = appComponent.notificationRepositoryProvider.get() as NotificationRepository
            val taskDispatcher = DispatchersModule.ioDispatcher()
            val dataSourceTask = DataSourceTask(taskRepository, taskDispatcher)
            // Positional order matters: the error mapper and notification filter come first, and
            // the data-source task comes last.
            val appDependencies = AppDependencies(
                errorMapper,
                notificationFilter,
                environmentSource,
                environmentSettings,
                appEnvironmentSetup,
                screenFlowHandler,
                saveNotificationUseCase,
                dataSourceTask,
            )
            AppViewModel(appDependencies)
        }
        // Slot 11 first builds a `DeeplinkHandler` from many app navigators and executors, then an
        // order-details navigator, and gives both to `DeeplinkViewModel`.
        11 -> {
            val appComponent = scope.appComponent
            val authNavigator = appComponent.authNavigator()
            val cardsNavigator = appComponent.cardsNavigator()
            val ordersNavigator = appComponent.ordersNavigator()
            val profileNavigator = appComponent.profileNavigator()
            // The auth holder provider's result is cast to `AuthStateSource` here, while other
            // slots cast the same provider's result to `AuthHolder`. The object it supplies must
            // satisfy both types, or this cast throws.
            val authStateSource = appComponent.authHolderProvider.get() as AuthStateSource
            val paymentNavigator = appComponent.paymentNavigator()
            val activityExecutor = appComponent.activityExecutorProvider.get() as ActivityExecutor
            val mainNavigator = appComponent.mainNavigator()
            val firstExecutor = appComponent.activityExecutorProvider.get() as ActivityExecutor
            // Three executor fetches are made: one is passed bare, and two are wrapped in
            // `Navigator` with the constants 3 and 14. The order of these two wrapped navigators
            // in the handler's arguments must be kept.
            val firstExecutorNavigator = Navigator(firstExecutor, 3)
            val secondExecutor = appComponent.activityExecutorProvider.get() as ActivityExecutor
            val secondExecutorNavigator = Navigator(secondExecutor, 14)
            // The handler takes ten positional arguments. The two wrapped navigators come last,
            // first then second.
            val deeplinkHandler = DeeplinkHandler(
                authNavigator,
                cardsNavigator,
                ordersNavigator,
                profileNavigator,
                authStateSource,
                paymentNavigator,
                activityExecutor,
                mainNavigator,
                firstExecutorNavigator,
                secondExecutorNavigator,
            )
            // A second reference to `scope.appComponent` is taken under another name. It points at
            // the same object as before, not at a new component.
            val deeplinkComponent = scope.appComponent
            val authHolder = deeplinkComponent.authHolderProvider.get() as AuthHolder
            val orderRepository = deeplinkComponent.orderRepositoryProvider.get() as OrderRepository
            val repositoryDelegate = scope.repositoryDelegate()
            val ioDispatcher = DispatchersModule.ioDispatcher()
            // This constructor takes an auth holder, an order repository, the scope's delegate and
            // an IO dispatcher. Slot 22 calls `OrderDetailsDeeplinkNavigator` with payment and
            // user repositories instead.
            val deeplinkNavigator = OrderDetailsDeeplinkNavigator(authHolder, orderRepository, repositoryDelegate, ioDispatcher)
            // From here on the view model's own dependencies are read from `component`, not from
            // `scope.appComponent`, even where the same provider names were used above.
            val viewModelAuthHolder = component.authHolderProvider.get() as AuthHolder
            val pushSettingsStore = component.pushSettingsStoreProvider.get() as PushSettingsStore
            val analyticsManager = component.analyticsManagerProvider.get() as AnalyticsManager
            val propertiesProvider = component.propertiesProviderProvider.get() as PropertiesProvider
            val viewModelOrderRepository = component.orderRepositoryProvider.get() as OrderRepository
            val resultCallback = scope.resultCallback()
            DeeplinkViewModel(
                deeplinkHandler,
                deeplinkNavigator,
                viewModelAuthHolder,
                pushSettingsStore,
                analyticsManager,
                propertiesProvider,
                viewModelOrderRepository,
                resultCallback,
            )
        }
        // Slot 12 packs a screens loader, a text provider and analytics into
        // `DeleteCardDependencies`.
        12 -> {
            val screensLoader = scope.screensLoader()
            val contextTextProvider = scope.contextTextProvider()
            val analyticsManager = scope.appComponent.analyticsManagerProvider.get() as AnalyticsManager
            // The argument order is loader, text provider, analytics. Slot 31 passes the same
            // kinds of values in a different order, and each call must match the parameter order
            // of the constructor it binds to.
            val dependencies = DeleteCardDependencies(screensLoader, contextTextProvider, analyticsManager)
            DeleteCardViewModel(dependencies)
        }
        // Slot 13 fills an empty `AddCardDependencies` field by field and hands it to
        // `CardSettingsViewModel` alongside analytics, saved state and a new screen state holder.
        13 -> {
            val analyticsManager = component.analyticsManagerProvider.get() as AnalyticsManager
            val savedStateHandle = scope.savedStateHandle
            val screenStateHolder = ScreenStateHolder()
            val screensLoader = scope.screensLoader()
            val contextTextProvider = scope.contextTextProvider()
            val appComponent = scope.appComponent
            val context = appComponent.applicationContextModule.context
            ProvisionChecks.requireProvided(context)
            // Two analytics managers are fetched, one from `component` for the view model and one
            // from `scope.appComponent` for the bundle. They are the same object only if both
            // components supply one shared instance.
            val settingsAnalyticsManager = appComponent.analyticsManagerProvider.get() as AnalyticsManager
            val orderInfoCoroutine = OrderInfoCoroutine(8)
            val resultCallback = scope.resultCallback()
            val screenFlowHandler = scope.screenFlowHandler()
            val resultConfigBuilder = appComponent.resultConfigBuilderProvider.get() as ResultConfigBuilder
            // The no-argument constructor leaves the fields to the assignments that follow. Every
            // assignment here runs before the bundle reaches the view model, so the view model
            // never sees a partly filled bundle.
            val dependencies = AddCardDependencies()
            dependencies.screensLoader = screensLoader
            dependencies.contextTextProvider = contextTextProvider
            dependencies.context = context
            dependencies.analyticsManager = settingsAnalyticsManager
            dependencies.orderInfoCoroutine = orderInfoCoroutine
            // `FileStorage` gets the flow handler, result callback, order-info coroutine and
            // result config builder. The same `orderInfoCoroutine` instance is thus held both by
            // this storage and by the bundle's own field.
            dependencies.fileStorage = FileStorage(screenFlowHandler, resultCallback, orderInfoCoroutine, resultConfigBuilder)
            // Of the values fetched above, the screen flow handler, result callback and result
            // config builder reach the view model only through the bundle's `fileStorage`, not as
            // direct arguments.
            CardSettingsViewModel(analyticsManager, savedStateHandle, screenStateHolder, dependencies)
        }
        // Slot 14 needs no scope objects: every dependency comes from `component`, plus a new
        // coroutine and device-info wrapper.
        14 -> {
            val orderInfoCoroutine = OrderInfoCoroutine(8)
            val deviceInfo = component.deviceInfo()
            val deviceInfoProvider = DeviceInfoProvider(deviceInfo)
            val userRepository = component.userRepositoryProvider.get() as UserRepository
            val mainNavigator = component.mainNavigator()
            LoginScreenViewModel(orderInfoCoroutine, deviceInfoProvider, userRepository, mainNavigator)
        }
        // Slot 15 packs seven collaborators into a `LocationTracker` and gives only that tracker
        // to `OrderDetailsViewModel`.
        15 -> {
            val screensLoader = scope.screensLoader()
            val appComponent = scope.appComponent
            val analyticsManager = appComponent.analyticsManagerProvider.get() as AnalyticsManager
            val contextTextProvider = scope.contextTextProvider()
            val orderInfoCoroutine = OrderInfoCoroutine(8)
            val resultCallback = scope.resultCallback()
            val screenFlowHandler = scope.screenFlowHandler()
            val resultConfigBuilder = appComponent.resultConfigBuilderProvider.get() as ResultConfigBuilder
            // This is the seven-argument `LocationTracker` constructor. Slot 22 calls a
            // five-argument form with a different set of collaborators.
            val locationTracker = LocationTracker(
                screensLoader,
                analyticsManager,
                contextTextProvider,
                orderInfoCoroutine,
                resultCallback,
                screenFlowHandler,
                resultConfigBuilder,
            )
            OrderDetailsViewModel(locationTracker)
        }
        // Slot 16 combines app preferences, a new error mapper and the onboarding mapper, all from
        // `component`.
        16 -> {
            val appPreferences = component.appPreferencesProvider.get() as AppPreferences
            val errorMapper = ErrorMapper(8)
            val onboardingMapper = component.onboardingMapperProvider.get() as OnboardingMapper
            OnboardingViewModel(appPreferences, errorMapper, onboardingMapper)
        }
        // Slot 17 constructs `BaseFlowViewModel` directly with the four flow-related arguments
        // shared by many slots.
        17 -> {
            val orderInfoCoroutine = OrderInfoCoroutine(8)
            val resultCallback = scope.resultCallback()
            val screenFlowHandler = scope.screenFlowHandler()
            val resultConfigBuilder = component.resultConfigBuilderProvider.get() as ResultConfigBuilder
            val viewModel = BaseFlowViewModel(orderInfoCoroutine, resultCallback, screenFlowHandler, resultConfigBuilder)
            // `propertiesProvider` is set as a property after construction, not passed to the
            // constructor. It is assigned before the object is returned, so the caller never sees
            // it unset. Slots 23, 24 and 30 repeat this step.
            viewModel.propertiesProvider = scope.appComponent.propertiesProviderProvider.get() as PropertiesProvider
            viewModel
        }
        // Slot 18 reads `scope.savedStateHandle` twice: once for the `SpanContext` and once for
        // `PromoViewModel` itself.
        18 -> {
            val screensLoader = scope.screensLoader()
            val savedStateHandle = scope.savedStateHandle
            // `SpanContext` pairs the scope's screens loader with the saved state handle and
            // becomes the first argument of the view model.
            val spanContext = SpanContext(screensLoader, savedStateHandle)
            val contextTextProvider = scope.contextTextProvider()
            val pushPermissionChecker = component.pushPermissionCheckerProvider.get() as PushPermissionChecker
            val pushSettingsStore = component.pushSettingsStoreProvider.get() as PushSettingsStore
            val context = component.applicationContextModule.context
            ProvisionChecks.requireProvided(context)
            val analyticsManager = component.analyticsManagerProvider.get() as AnalyticsManager
            val viewModelStateHandle = scope.savedStateHandle
            PromoViewModel(
                spanContext,
                contextTextProvider,
                viewModelStateHandle,
                pushPermissionChecker,
                pushSettingsStore,
                context,
                analyticsManager,
            )
        }
        // Slot 19 wraps the screens loader and the checked application context in `SmsCodeReader`,
        // which is the sole dependency of `SmsInputViewModel`.
        19 -> {
            val screensLoader = scope.screensLoader()
            val context = scope.appComponent.applicationContextModule.context
            ProvisionChecks.requireProvided(context)
            val smsCodeReader = SmsCodeReader(screensLoader, context)
            SmsInputViewModel(smsCodeReader)
        }
        // Slot 20 builds the authorization screen. It assembles a `DelegatingAuthRepository` from
        // twelve collaborators, then passes it to `AuthViewModel` with nine constructor arguments
        // in all.
        20 -> {
            // `PhoneFormatter` is created with the constant 18 on each call.
            val phoneFormatter = PhoneFormatter(18)
            val context = scope.appComponent.applicationContextModule.context
            ProvisionChecks.requireProvided(context)
            // The text provider here is built fresh from the application context with 4 in place
            // of the scope's shared `contextTextProvider()`. Slot 27 builds one with 4 in the same
            // way.
            val contextTextProvider = ContextTextProvider(context, 12)
            val appEnvironmentSetup = component.appEnvironmentSetupProvider.get() as AppEnvironmentSetup
            val orderInfoCoroutine = OrderInfoCoroutine(8)
            val appComponent = scope.appComponent
            val activityExecutor = appComponent.activityExecutorProvider.get() as ActivityExecutor
            val timeoutStore = appComponent.timeoutStoreProvider.get() as TimeoutStore
            // `BuildVariantHolder` combines the activity executor and the timeout store. Slot 25
            // builds another one from separately fetched instances.
            val buildVariantHolder = BuildVariantHolder(activityExecutor, timeoutStore)
            val propertiesProvider = appComponent.propertiesProviderProvider.get() as PropertiesProvider
            val screensLoader = scope.screensLoader()
            val screenStateHolder = ScreenStateHolder()
            val bankIdApi = appComponent.bankAuthApiProvider.get() as app.api3.BankAuthApi
            val appContext = appComponent.applicationContextModule.context
            ProvisionChecks.requireProvided(appContext)
            val bankIdDispatcher = DispatchersModule.ioDispatcher()
            // This `BankIdAuthUseCase` takes an API, a context and a dispatcher. Slots 22 and 27
            // use a constructor that takes a payment repository and a repository delegate instead.
            val bankIdAuthUseCase = BankIdAuthUseCase(bankIdApi, appContext, bankIdDispatcher)
            val analyticsManager = appComponent.analyticsManagerProvider.get() as AnalyticsManager
            ProvisionChecks.requireProvided(appContext)
            // The context is checked again before the analytics collector receives it. Here the
            // collector is built from two arguments, while slot 25 adds a dispatcher as a third.
            val pushAnalyticsCollector = PushAnalyticsCollector(analyticsManager, appContext)
            val smsApi = appComponent.bankAuthApiProvider.get() as app.api3.BankAuthApi
            val smsDispatcher = DispatchersModule.ioDispatcher()
            // Two `SmsAuthUseCase` instances are built from separate API fetches: this one with 1
            // goes in as `smsAuthUseCase`, and the later one with 0 goes in as `codeAuthUseCase`.
            // Swapping them would give each parameter the other variant.
            val smsAuthUseCase = SmsAuthUseCase(smsApi, smsDispatcher, 1)
            val flowApi = appComponent.bankAuthApiProvider.get() as app.api3.BankAuthApi
            val tokenDtoMapper = appComponent.tokenDtoMapperProvider.get() as TokenDtoMapper
            val sessionLifecycleHandler = scope.sessionLifecycleHandler()
            val authHolder = appComponent.authHolderProvider.get() as AuthHolder
            val adapterDispatcher = DispatchersModule.ioDispatcher()
            // This AuthSuspendAdapter wraps an AuthHolder, while slot 5 wraps a app.api3.BankAuthApi.
            val authSuspendAdapter = AuthSuspendAdapter(authHolder, adapterDispatcher)
            val flowDispatcher = DispatchersModule.ioDispatcher()
            // This local flow handler is built over the bank auth API, the token mapper, the
            // session lifecycle handler and the adapter above. It replaces the scope's handler
            // inside the repository.
            val screenFlowHandler = ScreenFlowHandler(
                flowApi,
                tokenDtoMapper,
                sessionLifecycleHandler,
                authSuspendAdapter,
                flowDispatcher,
            )
            val codeApi = appComponent.bankAuthApiProvider.get() as app.api3.BankAuthApi
            val codeDispatcher = DispatchersModule.ioDispatcher()
            val codeAuthUseCase = SmsAuthUseCase(codeApi, codeDispatcher, 0)
            val resultCallback = scope.resultCallback()
            ProvisionChecks.requireProvided(appContext)
            // The repository's parameters are positional, so `smsAuthUseCase` must stay before
            // `screenFlowHandler`, and that in turn before `codeAuthUseCase`. The context is
            // checked once more just before this call.
            val authRepository = DelegatingAuthRepository(
                orderInfoCoroutine,
                buildVariantHolder,
                propertiesProvider,
                screensLoader,
                screenStateHolder,
                bankIdAuthUseCase,
                pushAnalyticsCollector,
                smsAuthUseCase,
                screenFlowHandler,
                codeAuthUseCase,
                resultCallback,
                appContext,
            )
            // The view model's own properties provider, timeout store and auth holder come from
            // `component`, separately from the `appComponent` fetches used inside the repository.
            val viewModelPropertiesProvider = component.propertiesProviderProvider.get() as PropertiesProvider
            val viewModelTimeoutStore = component.timeoutStoreProvider.get() as TimeoutStore
            val viewModelAuthHolder = component.authHolderProvider.get() as AuthHolder
            val deviceInfo = component.deviceInfo()
            val deviceInfoProvider = DeviceInfoProvider(deviceInfo)
            val viewModelContext = component.applicationContextModule.context
            ProvisionChecks.requireProvided(viewModelContext)
            // The view model sees the authorization helpers only through `authRepository`. Its
            // other arguments are formatting, text, environment and device collaborators.
            AuthViewModel(
                phoneFormatter,
                contextTextProvider,
                appEnvironmentSetup,
                authRepository,
                viewModelPropertiesProvider,
                viewModelTimeoutStore,
                viewModelAuthHolder,
                deviceInfoProvider,
                viewModelContext,
            )
        }
        // Slot 21 derives a `LoyaltyDataSource` from the scope's loyalty API and folds it, with
        // screens loader and saved state, into a `CardFormatter`.
        21 -> {
            val loyaltyApi = scope.loyaltyApi()
            val loyaltyDataSource = LoyaltyDataSource(loyaltyApi)
            val screensLoader = scope.screensLoader()
            val savedStateHandle = scope.savedStateHandle
            // This three-argument `CardFormatter` takes a data source, a loader and saved state.
            // Slot 27 calls a different constructor, taking a context, a text provider and an
            // adapter.
            val cardFormatter = CardFormatter(loyaltyDataSource, screensLoader, savedStateHandle)
            val analyticsManager = component.analyticsManagerProvider.get() as AnalyticsManager
            LoyaltyDatePickerViewModel(cardFormatter, analyticsManager)
        }
        // Slot 22 assembles a five-part `LocationTracker` around loyalty data, then passes it with
        // context, text, analytics and onboarding state to `OrderPromoViewModel`.
        22 -> {
            val loyaltyApi = scope.loyaltyApi()
            val loyaltyDataSource = LoyaltyDataSource(loyaltyApi)
            val appComponent = scope.appComponent
            val paymentRepository = appComponent.paymentRepositoryProvider.get() as PaymentRepository
            val userRepository = appComponent.userRepositoryProvider.get() as UserRepository
            val repositoryDelegate = scope.repositoryDelegate()
            val ioDispatcher = DispatchersModule.ioDispatcher()
            // The deeplink navigator here is built from payment and user repositories plus the
            // scope's delegate and an IO dispatcher.
            val deeplinkNavigator = OrderDetailsDeeplinkNavigator(paymentRepository, userRepository, repositoryDelegate, ioDispatcher)
            val authPaymentRepository = appComponent.paymentRepositoryProvider.get() as PaymentRepository
            val authRepositoryDelegate = scope.repositoryDelegate()
            val authDispatcher = DispatchersModule.ioDispatcher()
            // A second payment repository fetch and a second scope delegate feed the bank ID use
            // case, so this use case does not reuse the navigator's references unless the
            // providers return shared instances.
            val bankIdAuthUseCase = BankIdAuthUseCase(authPaymentRepository, authRepositoryDelegate, authDispatcher)
            val analyticsManager = appComponent.analyticsManagerProvider.get() as AnalyticsManager
            val taskRepositoryDelegate = scope.repositoryDelegate()
            val defaultDispatcher = Dispatchers.Default
            val mainDispatcher = MainDispatcherHolder.dispatcher
            ProvisionChecks.requireProvided(mainDispatcher)
            val repositoryTask = RepositoryTask(taskRepositoryDelegate, mainDispatcher, 2)
            // The tracker's order is loyalty data source, navigator, bank ID use case, analytics,
            // repository task. The task runs on the main dispatcher with 2, as in slot 1.
            val locationTracker = LocationTracker(
                loyaltyDataSource,
                deeplinkNavigator,
                bankIdAuthUseCase,
                analyticsManager,
                repositoryTask,
            )
            val context = component.applicationContextModule.context
            ProvisionChecks.requireProvided(context)
            val contextTextProvider = scope.contextTextProvider()
            val viewModelAnalyticsManager = component.analyticsManagerProvider.get() as AnalyticsManager
            val onboardingStore = component.onboardingStore()
            val savedStateHandle = scope.savedStateHandle
            // The saved state handle is re-read just before this call and placed second, after the
            // tracker.
            OrderPromoViewModel(
                locationTracker,
                savedStateHandle,
                context,
                contextTextProvider,
                viewModelAnalyticsManager,
                onboardingStore,
            )
        }
        // Slot 23 builds `LoyaltyPromoViewModel` and then assigns its properties provider.
        23 -> {
            val repositoryDelegate = scope.repositoryDelegate()
            val cardsDataSourceTask = scope.cardsDataSourceTask()
            val ordersDataSourceTask = scope.ordersDataSourceTask()
            val orderInfoCoroutine = OrderInfoCoroutine(8)
            val analyticsManager = component.analyticsManagerProvider.get() as AnalyticsManager
            val resultCallback = scope.resultCallback()
            val screenFlowHandler = scope.screenFlowHandler()
            val resultConfigBuilder = component.resultConfigBuilderProvider.get() as ResultConfigBuilder
            // The declared type `BaseFlowViewModel` is what lets the next statement set
            // `propertiesProvider` through the base type. The concrete class is still the one
            // returned.
            val viewModel: BaseFlowViewModel = LoyaltyPromoViewModel(
                repositoryDelegate,
                cardsDataSourceTask,
                ordersDataSourceTask,
                orderInfoCoroutine,
                analyticsManager,
                resultCallback,
                screenFlowHandler,
                resultConfigBuilder,
            )
            // The assignment must stay before the return so that the provider is in place before
            // any caller uses the view model.
            viewModel.propertiesProvider = scope.appComponent.propertiesProviderProvider.get() as PropertiesProvider
            viewModel
        }
        // Slot 24 repeats the slot 23 pattern for `LoyaltyBonusViewModel`, with fewer constructor
        // arguments.
        24 -> {
            val repositoryDelegate = scope.repositoryDelegate()
            val orderInfoCoroutine = OrderInfoCoroutine(8)
            val resultCallback = scope.resultCallback()
            val screenFlowHandler = scope.screenFlowHandler()
            val resultConfigBuilder = component.resultConfigBuilderProvider.get() as ResultConfigBuilder
            val viewModel: BaseFlowViewModel = LoyaltyBonusViewModel(
                repositoryDelegate,
                orderInfoCoroutine,
                resultCallback,
                screenFlowHandler,
                resultConfigBuilder,
            )
            viewModel.propertiesProvider = scope.appComponent.propertiesProviderProvider.get() as PropertiesProvider
            viewModel
        }
        // Slot 25 builds `MainViewModel`, the largest graph in this class. It includes startup
        // dependencies, a video-feed helper, launch tracking, session login, push token, locale
        // and config helpers, all passed positionally in one constructor call.
        25 -> {
            val companion = MainViewModel.Companion
            val appPreferences = component.appPreferencesProvider.get() as AppPreferences
            val authHolder = component.authHolderProvider.get() as AuthHolder
            val chatRepository = component.chatRepositoryProvider.get() as ChatRepository
            val chatTokenProvider = scope.appComponent.chatTokenProviderProvider.get() as ChatTokenProvider
            // As in slot 9, the chat delegate is built from the token provider, not taken from the
            // scope.
            val chatRepositoryDelegate = RepositoryDelegate(chatTokenProvider)
            val pushPermissionChecker = component.pushPermissionCheckerProvider.get() as PushPermissionChecker
            val pushSettingsStore = component.pushSettingsStoreProvider.get() as PushSettingsStore
            val preferences = component.sharedPreferencesProvider.get() as SharedPreferences
            val appComponent = scope.appComponent
            val userRepository = appComponent.userRepositoryProvider.get() as UserRepository
            val actionBarBinding = appComponent.actionBarBinding()
            // The action bar binding and text resolver are each wrapped in a `ValueSupplier` with
            // their own constant, 20 and 19. The constants travel with their wrapped values into
            // `StartupDependencies`.
            val actionBarSupplier = ValueSupplier(actionBarBinding, 20)
            val textResolver = appComponent.textResolver()
            val textSupplier = ValueSupplier(textResolver, 19)
            val cookieStore = appComponent.cookieStoreProvider.get() as CookieStore
            val timeoutStore = appComponent.timeoutStoreProvider.get() as TimeoutStore
            val propertiesProvider = appComponent.propertiesProviderProvider.get() as PropertiesProvider
            val startupDependencies = StartupDependencies(
                userRepository,
                actionBarSupplier,
                textSupplier,
                cookieStore,
                timeoutStore,
                propertiesProvider,
            )
            val videoFeedRepository = appComponent.videoFeedRepositoryProvider.get() as VideoFeedRepository
            val feedPropertiesProvider = appComponent.propertiesProviderProvider.get() as PropertiesProvider
            val defaultDispatcher = Dispatchers.Default
            val ioScheduler = IoScheduler.instance
            // The IO scheduler comes from a static instance and is checked before `SystemHelper`
            // stores it as its dispatcher.
            ProvisionChecks.requireProvided(ioScheduler)
            // `SystemHelper` is created empty and then given its repository, properties provider
            // and dispatcher. All three are set before it is passed on to `M_2` with the startup
            // dependencies.
            val videoFeed = SystemHelper()
            videoFeed.videoFeedRepository = videoFeedRepository
            videoFeed.propertiesProvider = feedPropertiesProvider
            videoFeed.dispatcher = ioScheduler
            val startupBackend = M_2(startupDependencies, videoFeed)
            val launchPreferences = appComponent.launchPreferencesProvider.get() as SharedPreferences
            val launchCounter = LaunchCounter(launchPreferences)
            val launchPropertiesProvider = appComponent.propertiesProviderProvider.get() as PropertiesProvider
            val launchTimeoutStore = appComponent.timeoutStoreProvider.get() as TimeoutStore
            // This three-argument `ActionBarBinding` is built from a launch counter over launch
            // preferences, properties and a timeout store. Slot 39 uses a five-argument form.
            val launchActionBarBinding = ActionBarBinding(launchCounter, launchPropertiesProvider, launchTimeoutStore)
            val activityExecutor = appComponent.activityExecutorProvider.get() as ActivityExecutor
            val variantTimeoutStore = appComponent.timeoutStoreProvider.get() as TimeoutStore
            val buildVariantHolder = BuildVariantHolder(activityExecutor, variantTimeoutStore)
            // The launcher here wraps a `BuildVariantHolder`, while slot 5 builds
            // `ActivityLauncher` from the main navigator.
            val activityLauncher = ActivityLauncher(buildVariantHolder)
            val analyticsManager = appComponent.analyticsManagerProvider.get() as AnalyticsManager
            val analyticsSessionTracker = appComponent.analyticsSessionTrackerProvider.get() as AnalyticsSessionTracker
            val loaderUserRepository = appComponent.userRepositoryProvider.get() as UserRepository
            val loaderDispatcher = DispatchersModule.ioDispatcher()
            // This slot builds its own `ScreensLoader` from the user repository with the constant
            // 1 instead of using `scope.screensLoader()`. Slot 27 does the same.
            val screensLoader = ScreensLoader(loaderUserRepository, loaderDispatcher, 1)
            val resultCallback = scope.resultCallback()
            val launchTracker = t_2(activityLauncher, analyticsManager, analyticsSessionTracker, screensLoader, resultCallback)
            val viewModelCookieStore = component.cookieStoreProvider.get() as CookieStore
            val appEnvironmentSetup = component.appEnvironmentSetupProvider.get() as AppEnvironmentSetup
            val sessionStorage = appComponent.sessionStorageProvider.get() as SessionStorage
            val sessionLifecycleHandler = scope.sessionLifecycleHandler()
            val sessionRestoreUseCase = appComponent.sessionRestoreUseCase()
            val sessionCookieStore = appComponent.cookieStoreProvider.get() as CookieStore
            val sessionDispatcher = DispatchersModule.ioDispatcher()
            // `TryLoginUseCase` combines session storage, the scope's lifecycle handler, session
            // restore and a separately fetched cookie store, with its own IO dispatcher.
            val tryLoginUseCase = TryLoginUseCase(
                sessionStorage,
                sessionLifecycleHandler,
                sessionRestoreUseCase,
                sessionCookieStore,
                sessionDispatcher,
            )
            val pushStatusChecker = component.pushStatusChecker()
            val remoteConfigRepository = component.remoteConfigRepositoryProvider.get() as RemoteConfigRepository
            val taskRepositoryDelegate = scope.repositoryDelegate()
            val taskDispatcher = DispatchersModule.ioDispatcher()
            // Unlike slots 1, 22, 27 and 30, this `RepositoryTask` runs on an IO dispatcher and
            // gets 0.
            val repositoryTask = RepositoryTask(taskRepositoryDelegate, taskDispatcher, 0)
            val paymentApi = appComponent.paymentApiProvider.get() as PaymentApi
            val paymentRepositoryDelegate = RepositoryDelegate(paymentApi)
            val paymentDispatcher = DispatchersModule.ioDispatcher()
            // The data-source task wraps a delegate built from the payment API, with 0.
            val dataSourceTask = DataSourceTask(paymentRepositoryDelegate, paymentDispatcher, 0)
            val repositoryDelegate = scope.repositoryDelegate()
            val notificationRepository = appComponent.notificationRepositoryProvider.get() as NotificationRepository
            val orderDispatcher = DispatchersModule.ioDispatcher()
            // `OrderLoadUseCase` here wraps a notification repository. Slot 27 builds it over a
            // `PaymentOptionsLoader` instead.
            val orderLoadUseCase = OrderLoadUseCase(notificationRepository, orderDispatcher)
            val screenFlowHandler = scope.screenFlowHandler()
            val resultConfigBuilder = component.resultConfigBuilderProvider.get() as ResultConfigBuilder
            val pushTokenStorage = appComponent.pushTokenStorageProvider.get() as PushTokenStorage
            val pushTokenSource = PushTokenSource(pushTokenStorage)
            val tokenPropertiesProvider = appComponent.propertiesProviderProvider.get() as PropertiesProvider
            val tokenDispatcher = DispatchersModule.ioDispatcher()
            // The push token use case chains token storage, then `PushTokenSource`, then this use
            // case, with its own properties provider and dispatcher.
            val obtainPushTokenUseCase = ObtainPushTokenUseCase(pushTokenSource, tokenPropertiesProvider, tokenDispatcher)
            val localeStore = appComponent.localeStoreProvider.get() as LocaleStore
            val localeUseCase = LocaleUseCase(localeStore)
            val pushAnalyticsManager = appComponent.analyticsManagerProvider.get() as AnalyticsManager
            val context = appComponent.applicationContextModule.context
            ProvisionChecks.requireProvided(context)
            val pushDispatcher = DispatchersModule.ioDispatcher()
            val pushAnalyticsCollector = PushAnalyticsCollector(pushAnalyticsManager, context, pushDispatcher)
            val viewModelTimeoutStore = component.timeoutStoreProvider.get() as TimeoutStore
            val configRepository = component.configRepositoryProvider.get() as ConfigRepository
            val viewModelPropertiesProvider = component.propertiesProviderProvider.get() as PropertiesProvider
            val timestampedKey = component.timestampedKeyProvider.get() as TimestampedKey
            val sessionKey = appComponent.timestampedKeyProvider.get() as TimestampedKey
            // The session holder wraps a timestamped key from `scope.appComponent`, while the bare
            // key passed to the view model comes from `component`.
            val sessionHolder = SessionHolder(sessionKey)
            val featureTogglesMutator = component.featureTogglesMutatorProvider.get() as FeatureTogglesMutator
            // `CompatHelper` wraps the feature toggles mutator.
            val compatHelper = CompatHelper(featureTogglesMutator)
            component.featureTogglesMutatorProvider.get() as FeatureTogglesMutator
            val paymentEvents = PaymentEvents()
            // Arguments are positional, so any insertion must follow the constructor's order
            // exactly. Many neighbours share types, such as several properties providers, timeout
            // stores and cookie stores, so a swap would compile silently.
            MainViewModel(
                appPreferences,
                authHolder,
                chatRepository,
                chatRepositoryDelegate,
                pushPermissionChecker,
                pushSettingsStore,
                preferences,
                startupBackend,
                launchActionBarBinding,
                launchTracker,
                viewModelCookieStore,
                appEnvironmentSetup,
                tryLoginUseCase,
                pushStatusChecker,
                remoteConfigRepository,
                repositoryTask,
                dataSourceTask,
                repositoryDelegate,
                orderLoadUseCase,
                screenFlowHandler,
                resultConfigBuilder,
                obtainPushTokenUseCase,
                localeUseCase,
                pushAnalyticsCollector,
                viewModelTimeoutStore,
                configRepository,
                viewModelPropertiesProvider,
                timestampedKey,
                sessionHolder,
                compatHelper,
                paymentEvents,
            )
        }
        // Slot 26 gathers three notification flow use cases, an order load use case and push
        // settings into `NotificationsDependencies`.
        26 -> {
            val appComponent = scope.appComponent
            val deviceInfo = appComponent.deviceInfo()
            val settingChoiceTracker = SettingChoiceTracker(deviceInfo, 1)
            val notificationRepository = appComponent.notificationRepositoryProvider.get() as NotificationRepository
            val authHolder = appComponent.authHolderProvider.get() as AuthHolder
            val ioDispatcher = DispatchersModule.ioDispatcher()
            // Each flow use case gets its own repository, auth holder and dispatcher fetch, and
            // they differ only by the trailing constant: 0, then 2, then 1.
            val notificationsFlowUseCase = NotificationsFlowUseCase(notificationRepository, authHolder, ioDispatcher, 0)
            val secondRepository = appComponent.notificationRepositoryProvider.get() as NotificationRepository
            val secondAuthHolder = appComponent.authHolderProvider.get() as AuthHolder
            val secondDispatcher = DispatchersModule.ioDispatcher()
            val secondNotificationsFlowUseCase = NotificationsFlowUseCase(secondRepository, secondAuthHolder, secondDispatcher, 2)
            val loadRepository = scope.appComponent.notificationRepositoryProvider.get() as NotificationRepository
            val loadDispatcher = DispatchersModule.ioDispatcher()
            val orderLoadUseCase = OrderLoadUseCase(loadRepository, loadDispatcher)
            val thirdRepository = appComponent.notificationRepositoryProvider.get() as NotificationRepository
            val thirdAuthHolder = appComponent.authHolderProvider.get() as AuthHolder
            val thirdDispatcher = DispatchersModule.ioDispatcher()
            val thirdNotificationsFlowUseCase = NotificationsFlowUseCase(thirdRepository, thirdAuthHolder, thirdDispatcher, 1)
            val orderInfoCoroutine = OrderInfoCoroutine(8)
            val context = appComponent.applicationContextModule.context
            ProvisionChecks.requireProvided(context)
            val pushPermissionChecker = appComponent.pushPermissionCheckerProvider.get() as PushPermissionChecker
            val pushSettingsStore = appComponent.pushSettingsStoreProvider.get() as PushSettingsStore
            val resultCallback = scope.resultCallback()
            val screenFlowHandler = scope.screenFlowHandler()
            val resultConfigBuilder = appComponent.resultConfigBuilderProvider.get() as ResultConfigBuilder
            // The bundle takes the use cases in the order 0, 2, load use case, 1. That order is
            // fixed by the parameter positions, not by the constants.
            val dependencies = NotificationsDependencies(
                settingChoiceTracker,
                notificationsFlowUseCase,
                secondNotificationsFlowUseCase,
                orderLoadUseCase,
                thirdNotificationsFlowUseCase,
                orderInfoCoroutine,
                context,
                pushPermissionChecker,
                pushSettingsStore,
                resultCallback,
                screenFlowHandler,
                resultConfigBuilder,
            )
            NotificationsViewModel(dependencies)
        }
        // Slot 27 builds an `OrderPaymentInteractor` from twenty-six collaborators and passes it,
        // with a card formatter and scope helpers, to `OrderPaymentViewModel`.
        27 -> {
            val appComponent = scope.appComponent
            val context = appComponent.applicationContextModule.context
            ProvisionChecks.requireProvided(context)
            // The context is read and checked twice, once for the formatter and once for the text
            // provider built with 4.
            val textContext = appComponent.applicationContextModule.context
            ProvisionChecks.requireProvided(textContext)
            val contextTextProvider = ContextTextProvider(textContext, 4)
            val adapter = MultiServiceAdapter(0)
            // This `CardFormatter` takes a context, a text provider and an adapter built from 0
            // alone.
            val cardFormatter = CardFormatter(context, contextTextProvider, adapter)
            val companion = OrderPaymentInteractor.Companion
            val paymentComponent = scope.appComponent
            val navigatorPropertiesProvider = paymentComponent.propertiesProviderProvider.get() as PropertiesProvider
            val paymentNavigator = paymentComponent.paymentNavigator()
            // `OptionNavigator` pairs a properties provider with the payment navigator.
            val optionNavigator = OptionNavigator(navigatorPropertiesProvider, paymentNavigator)
            val resultCallback = scope.resultCallback()
            val orderPaymentUseCase = scope.orderPaymentUseCase()
            val userRepository = paymentComponent.userRepositoryProvider.get() as UserRepository
            val loaderDispatcher = DispatchersModule.ioDispatcher()
            val screensLoader = ScreensLoader(userRepository, loaderDispatcher, 1)
            val putRepository = paymentComponent.orderRepositoryProvider.get() as OrderRepository
            val putDispatcher = DispatchersModule.ioDispatcher()
            // Three `PutSpecialUseCase` instances are built with 0, 2 and 1 and are passed to the
            // interactor in that order, in the third, fourth and fifth use case positions around
            // the submissions.
            val putSpecialUseCase = PutSpecialUseCase(putRepository, putDispatcher, 0)
            val secondPutRepository = paymentComponent.orderRepositoryProvider.get() as OrderRepository
            val secondPutDispatcher = DispatchersModule.ioDispatcher()
            val secondPutSpecialUseCase = PutSpecialUseCase(secondPutRepository, secondPutDispatcher, 2)
            val submissionRepository = paymentComponent.orderRepositoryProvider.get() as OrderRepository
            val submissionDispatcher = DispatchersModule.ioDispatcher()
            // The two submission actions use 1 and then 0, and they also enter the interactor in
            // that order.
            val submissionAction = OrderSubmissionAction(submissionRepository, submissionDispatcher, 1)
            val secondSubmissionRepository = paymentComponent.orderRepositoryProvider.get() as OrderRepository
            val secondSubmissionDispatcher = DispatchersModule.ioDispatcher()
            val secondSubmissionAction = OrderSubmissionAction(secondSubmissionRepository, secondSubmissionDispatcher, 0)
            val thirdPutRepository = paymentComponent.orderRepositoryProvider.get() as OrderRepository
            val thirdPutDispatcher = DispatchersModule.ioDispatcher()
            val thirdPutSpecialUseCase = PutSpecialUseCase(thirdPutRepository, thirdPutDispatcher, 1)
            val loyaltyDataSourceTask = scope.loyaltyDataSourceTask()
            val bannerOrderRepository = paymentComponent.orderRepositoryProvider.get() as OrderRepository
            val bannerDispatcher = DispatchersModule.ioDispatcher()
            val orderBannerUseCase = OrderBannerUseCase(bannerOrderRepository, bannerDispatcher)
            val loyaltyPaymentRepository = paymentComponent.paymentRepositoryProvider.get() as PaymentRepository
            val loyaltyDispatcher = DispatchersModule.ioDispatcher()
            val loyaltyAvailabilityChecker = LoyaltyAvailabilityChecker(loyaltyPaymentRepository, loyaltyDispatcher)
            val analyticsManager = paymentComponent.analyticsManagerProvider.get() as AnalyticsManager
            val authPaymentRepository = paymentComponent.paymentRepositoryProvider.get() as PaymentRepository
            val authRepositoryDelegate = scope.repositoryDelegate()
            val authDispatcher = DispatchersModule.ioDispatcher()
            val bankIdAuthUseCase = BankIdAuthUseCase(authPaymentRepository, authRepositoryDelegate, authDispatcher)
            val paymentApi = paymentComponent.paymentApiProvider.get() as PaymentApi
            val paymentRepositoryDelegate = RepositoryDelegate(paymentApi)
            val onboardingStore = paymentComponent.onboardingStore()
            val optionsPropertiesProvider = paymentComponent.propertiesProviderProvider.get() as PropertiesProvider
            val paymentOptionsLoader = PaymentOptionsLoader(paymentRepositoryDelegate, onboardingStore, optionsPropertiesProvider)
            val optionsDispatcher = DispatchersModule.ioDispatcher()
            // Here `OrderLoadUseCase` is built over the payment options loader, which itself
            // combines a payment-API delegate, the onboarding store and a properties provider.
            val orderLoadUseCase = OrderLoadUseCase(paymentOptionsLoader, optionsDispatcher)
            val taskRepositoryDelegate = scope.repositoryDelegate()
            val defaultDispatcher = Dispatchers.Default
            val mainDispatcher = MainDispatcherHolder.dispatcher
            ProvisionChecks.requireProvided(mainDispatcher)
            // This is the main-dispatcher `RepositoryTask` with 2, as in slots 1, 22 and 30.
            val repositoryTask = RepositoryTask(taskRepositoryDelegate, mainDispatcher, 2)
            val cardsRepository = paymentComponent.cardsRepositoryProvider.get() as CardsRepository
            val tokenDispatcher = DispatchersModule.ioDispatcher()
            val cardTokenLoader = CardTokenLoader(cardsRepository, tokenDispatcher, 0)
            val sbpRepository = paymentComponent.sbpRepositoryProvider.get() as app.notifications.SbpRepository
            val sbpAuthHolder = paymentComponent.authHolderProvider.get() as AuthHolder
            val sbpDispatcher = DispatchersModule.ioDispatcher()
            // Both SBP use cases get 0 here, while slot 37 builds them with 1.
            val sbpPaymentUseCase = SbpPaymentUseCase(sbpRepository, sbpAuthHolder, sbpDispatcher, 0)
            val confirmRepository = paymentComponent.sbpRepositoryProvider.get() as app.notifications.SbpRepository
            val confirmDispatcher = DispatchersModule.ioDispatcher()
            val sbpPaymentConfirmUseCase = SbpPaymentConfirmUseCase(confirmRepository, confirmDispatcher, 0)
            val screenFlowHandler = scope.screenFlowHandler()
            val resultConfigBuilder = paymentComponent.resultConfigBuilderProvider.get() as ResultConfigBuilder
            val interactorOnboardingStore = paymentComponent.onboardingStore()
            val fileStorage = paymentComponent.fileStorage()
            val activityExecutor = paymentComponent.activityExecutorProvider.get() as ActivityExecutor
            // The executor is wrapped in a `Navigator` with 5. Slot 11 uses 3 and 14.
            val executorNavigator = Navigator(activityExecutor, 5)
            val timeoutStore = paymentComponent.timeoutStoreProvider.get() as TimeoutStore
            val environmentContext = paymentComponent.applicationContextModule.context
            ProvisionChecks.requireProvided(environmentContext)
            // `AppEnvironment` combines the timeout store with the checked context, the same
            // pairing as in slot 29.
            val appEnvironment = AppEnvironment(timeoutStore, environmentContext)
            val savedStateHandle = scope.savedStateHandle
            // The saved state handle is read only now and sits fourteenth in the interactor's
            // argument list. Every one of these arguments is positional.
            val interactor = OrderPaymentInteractor(
                optionNavigator,
                resultCallback,
                orderPaymentUseCase,
                screensLoader,
                putSpecialUseCase,
                secondPutSpecialUseCase,
                submissionAction,
                secondSubmissionAction,
                thirdPutSpecialUseCase,
                loyaltyDataSourceTask,
                orderBannerUseCase,
                loyaltyAvailabilityChecker,
                analyticsManager,
                savedStateHandle,
                bankIdAuthUseCase,
                orderLoadUseCase,
                repositoryTask,
                cardTokenLoader,
                sbpPaymentUseCase,
                sbpPaymentConfirmUseCase,
                screenFlowHandler,
                resultConfigBuilder,
                interactorOnboardingStore,
                fileStorage,
                executorNavigator,
                appEnvironment,
            )
            val selviRexChecker = scope.selviRexChecker()
            val viewModelAnalyticsManager = component.analyticsManagerProvider.get() as AnalyticsManager
            // Two scope delegates are requested in a row and passed as separate arguments.
            val repositoryDelegate = scope.repositoryDelegate()
            val secondRepositoryDelegate = scope.repositoryDelegate()
            val viewModelFlowHandler = scope.screenFlowHandler()
            val viewModelTextProvider = scope.contextTextProvider()
            val propertiesProvider = component.propertiesProviderProvider.get() as PropertiesProvider
            // The view model takes the formatter first and the interactor second, followed by the
            // scope helpers and a properties provider from `component`.
            OrderPaymentViewModel(
                cardFormatter,
                interactor,
                selviRexChecker,
                viewModelAnalyticsManager,
                repositoryDelegate,
                secondRepositoryDelegate,
                viewModelFlowHandler,
                viewModelTextProvider,
                propertiesProvider,
            )
        }
        // Slot 28 builds a `MainScreenInteractor` and a `ResultScreenPresenter`, then joins them
        // in `MainScreenViewModel`.
        28 -> {
            val selviRexChecker = scope.selviRexChecker()
            val appComponent = scope.appComponent
            val profileSyncer = appComponent.profileSyncerProvider.get() as ProfileSyncer
            val propertiesProvider = appComponent.propertiesProviderProvider.get() as PropertiesProvider
            val paymentApi = appComponent.paymentApiProvider.get() as PaymentApi
            val paymentRepositoryDelegate = RepositoryDelegate(paymentApi)
            val onboardingStore = appComponent.onboardingStore()
            val loaderPropertiesProvider = appComponent.propertiesProviderProvider.get() as PropertiesProvider
            // The options loader is assembled the same way as in slot 27, from a payment-API
            // delegate, the onboarding store and a properties provider.
            val paymentOptionsLoader = PaymentOptionsLoader(paymentRepositoryDelegate, onboardingStore, loaderPropertiesProvider)
            val checkerPropertiesProvider = appComponent.propertiesProviderProvider.get() as PropertiesProvider
            val appPreferences = appComponent.appPreferencesProvider.get() as AppPreferences
            val checkerOnboardingStore = appComponent.onboardingStore()
            val context = appComponent.applicationContextModule.context
            ProvisionChecks.requireProvided(context)
            val checkerDispatcher = DispatchersModule.ioDispatcher()
            // `RateAppChecker` uses its own properties, preferences, onboarding store, checked
            // context and IO dispatcher.
            val rateAppChecker = RateAppChecker(
                checkerPropertiesProvider,
                appPreferences,
                checkerOnboardingStore,
                context,
                checkerDispatcher,
            )
            // The selvi-rex checker is requested a second time for the interactor, separately from
            // the one the view model receives.
            val interactorSelviRexChecker = scope.selviRexChecker()
            val interactorPreferences = appComponent.appPreferencesProvider.get() as AppPreferences
            val ioDispatcher = DispatchersModule.ioDispatcher()
            val interactor = MainScreenInteractor(
                profileSyncer,
                propertiesProvider,
                paymentOptionsLoader,
                rateAppChecker,
                interactorSelviRexChecker,
                interactorPreferences,
                ioDispatcher,
            )
            val analyticsManager = component.analyticsManagerProvider.get() as AnalyticsManager
            val screensLoader = scope.screensLoader()
            val cardsRepository = appComponent.cardsRepositoryProvider.get() as CardsRepository
            val orderRepository = appComponent.orderRepositoryProvider.get() as OrderRepository
            val presenterProfileSyncer = appComponent.profileSyncerProvider.get() as ProfileSyncer
            val orderInfoCoroutine = OrderInfoCoroutine(8)
            val flagPropertiesProvider = appComponent.propertiesProviderProvider.get() as PropertiesProvider
            // `FlagReader` wraps a properties provider with the constant 1.
            val flagReader = FlagReader(flagPropertiesProvider, 1)
            val screenFlowHandler = scope.screenFlowHandler()
            val resultConfigBuilder = appComponent.resultConfigBuilderProvider.get() as ResultConfigBuilder
            val resultCallback = scope.resultCallback()
            val notificationRepository = appComponent.notificationRepositoryProvider.get() as NotificationRepository
            val presenterPropertiesProvider = appComponent.propertiesProviderProvider.get() as PropertiesProvider
            val presenterAnalyticsManager = appComponent.analyticsManagerProvider.get() as AnalyticsManager
            // The presenter gets twelve positional arguments. Its profile syncer, properties
            // provider and analytics manager are fetched separately from the interactor's.
            val presenter = ResultScreenPresenter(
                screensLoader,
                cardsRepository,
                orderRepository,
                presenterProfileSyncer,
                orderInfoCoroutine,
                flagReader,
                screenFlowHandler,
                resultConfigBuilder,
                resultCallback,
                notificationRepository,
                presenterPropertiesProvider,
                presenterAnalyticsManager,
            )
            val contextTextProvider = scope.contextTextProvider()
            val viewModelOnboardingStore = component.onboardingStore()
            val viewModelPropertiesProvider = component.propertiesProviderProvider.get() as PropertiesProvider
            val savedStateHandle = scope.savedStateHandle
            // The order is checker, interactor, saved state, analytics, presenter, then the text,
            // onboarding and properties dependencies.
            MainScreenViewModel(
                selviRexChecker,
                interactor,
                savedStateHandle,
                analyticsManager,
                presenter,
                contextTextProvider,
                viewModelOnboardingStore,
                viewModelPropertiesProvider,
            )
        }
        // Slot 29 wires the environment screen from a `CacheStore`, file storage from `component`
        // and an `AppEnvironment`.
        29 -> {
            val appComponent = scope.appComponent
            val mainNavigator = appComponent.mainNavigator()
            val activityExecutor = appComponent.activityExecutorProvider.get() as ActivityExecutor
            // `CacheStore` starts empty and receives the navigator and executor through setters,
            // before it is passed to the view model.
            val cacheStore = CacheStore()
            cacheStore.navigator = mainNavigator
            cacheStore.activityExecutor = activityExecutor
            val fileStorage = component.fileStorage()
            val environmentComponent = scope.appComponent
            val timeoutStore = environmentComponent.timeoutStoreProvider.get() as TimeoutStore
            val context = environmentComponent.applicationContextModule.context
            ProvisionChecks.requireProvided(context)
            // The timeout store and context come through `scope.appComponent`, referenced under
            // another name.
            val appEnvironment = AppEnvironment(timeoutStore, context)
            EnvironmentViewModel(cacheStore, fileStorage, appEnvironment)
        }
        // Slot 30 builds `ShopViewModel` around an offline QR store, the cards repository, a
        // loyalty task and a main-dispatcher repository task, then sets its properties provider.
        30 -> {
            val errorMapper = ErrorMapper(8)
            val authHolder = component.authHolderProvider.get() as AuthHolder
            val appComponent = scope.appComponent
            val jsonCodec = appComponent.jsonCodecProvider.get() as Json
            val context = appComponent.applicationContextModule.context
            ProvisionChecks.requireProvided(context)
            // `QrWebOfflineStore` takes the checked context and the shared JSON codec.
            val qrWebOfflineStore = QrWebOfflineStore(context, jsonCodec)
            val cardsRepository = component.cardsRepositoryProvider.get() as CardsRepository
            val loyaltyDataSourceTask = scope.loyaltyDataSourceTask()
            val repositoryDelegate = scope.repositoryDelegate()
            val defaultDispatcher = Dispatchers.Default
            val mainDispatcher = MainDispatcherHolder.dispatcher
            ProvisionChecks.requireProvided(mainDispatcher)
            val repositoryTask = RepositoryTask(repositoryDelegate, mainDispatcher, 2)
            val orderInfoCoroutine = OrderInfoCoroutine(8)
            val resultCallback = scope.resultCallback()
            val screenFlowHandler = scope.screenFlowHandler()
            val resultConfigBuilder = component.resultConfigBuilderProvider.get() as ResultConfigBuilder
            val viewModel: BaseFlowViewModel = ShopViewModel(
                errorMapper,
                authHolder,
                qrWebOfflineStore,
                cardsRepository,
                loyaltyDataSourceTask,
                repositoryTask,
                orderInfoCoroutine,
                resultCallback,
                screenFlowHandler,
                resultConfigBuilder,
            )
            // As in slots 17, 23 and 24, the provider is assigned before the view model is
            // returned.
            viewModel.propertiesProvider = scope.appComponent.propertiesProviderProvider.get() as PropertiesProvider
            viewModel
        }
        // Slot 31 packs analytics, a screens loader and a text provider into
        // `DeleteCardDependencies` for `SelviRexViewModel`.
        31 -> {
            val analyticsManager = scope.appComponent.analyticsManagerProvider.get() as AnalyticsManager
            val screensLoader = scope.screensLoader()
            val contextTextProvider = scope.contextTextProvider()
            // The analytics manager is the first argument here, unlike slot 12, where it comes
            // last.
            val dependencies = DeleteCardDependencies(analyticsManager, screensLoader, contextTextProvider)
            SelviRexViewModel(dependencies)
        }
        // Slot 32 bundles rate-app collaborators into `RateAppDependencies` and adds text,
        // analytics and context for `RateAppViewModel`.
        32 -> {
            val orderInfoCoroutine = OrderInfoCoroutine(8)
            val screensLoader = scope.screensLoader()
            val appComponent = scope.appComponent
            val rateAppRepository = appComponent.rateAppRepositoryProvider.get() as RateAppRepository
            val authHolder = appComponent.authHolderProvider.get() as AuthHolder
            val analyticsManager = appComponent.analyticsManagerProvider.get() as AnalyticsManager
            val resultCallback = scope.resultCallback()
            val screenFlowHandler = scope.screenFlowHandler()
            val resultConfigBuilder = appComponent.resultConfigBuilderProvider.get() as ResultConfigBuilder
            // The bundle takes eight positional arguments and no saved state. Slot 36 builds a
            // similar bundle that adds saved state.
            val dependencies = RateAppDependencies(
                orderInfoCoroutine,
                screensLoader,
                rateAppRepository,
                authHolder,
                analyticsManager,
                resultCallback,
                screenFlowHandler,
                resultConfigBuilder,
            )
            val contextTextProvider = scope.contextTextProvider()
            val viewModelAnalyticsManager = component.analyticsManagerProvider.get() as AnalyticsManager
            val context = component.applicationContextModule.context
            ProvisionChecks.requireProvided(context)
            // The context is read from `component` and checked just before this call.
            RateAppViewModel(dependencies, contextTextProvider, viewModelAnalyticsManager, context)
        }
        // Slot 33 bundles six collaborators, including saved state and a notification filter, into
        // `ResultRedesignDependencies`.
        33 -> {
            val orderInfoCoroutine = OrderInfoCoroutine(8)
            val contextTextProvider = scope.contextTextProvider()
            val appComponent = scope.appComponent
            val notificationFilter = appComponent.notificationFilterProvider.get() as NotificationFilter
            val analyticsManager = appComponent.analyticsManagerProvider.get() as AnalyticsManager
            val analyticsSessionTracker = appComponent.analyticsSessionTrackerProvider.get() as AnalyticsSessionTracker
            val savedStateHandle = scope.savedStateHandle
            val dependencies = ResultRedesignDependencies(
                orderInfoCoroutine,
                contextTextProvider,
                savedStateHandle,
                notificationFilter,
                analyticsManager,
                analyticsSessionTracker,
            )
            RedesignResultViewModel(dependencies)
        }
        // Slot 34 builds `AuthorizeUseCase` over the registration API and adds validators, device
        // info and navigation for `RegistrationViewModel`.
        34 -> {
            val appComponent = scope.appComponent
            val registrationApi = appComponent.registrationApiProvider.get() as RegistrationApi
            val authHolder = appComponent.authHolderProvider.get() as AuthHolder
            val sessionLifecycleHandler = scope.sessionLifecycleHandler()
            val ioDispatcher = DispatchersModule.ioDispatcher()
            // The use case gets one auth holder from `scope.appComponent`, while the view model
            // gets another from `component`.
            val authorizeUseCase = AuthorizeUseCase(registrationApi, authHolder, sessionLifecycleHandler, ioDispatcher)
            val viewModelAuthHolder = component.authHolderProvider.get() as AuthHolder
            val orderInfoCoroutine = OrderInfoCoroutine(8)
            val deviceInfo = component.deviceInfo()
            val deviceInfoProvider = DeviceInfoProvider(deviceInfo)
            val fullNameValidator = FullNameValidator()
            val fieldFormatter = FieldFormatter()
            val userRepository = component.userRepositoryProvider.get() as UserRepository
            val mainNavigator = component.mainNavigator()
            // `FullNameValidator` and `FieldFormatter` are created without arguments on each call.
            RegistrationViewModel(
                authorizeUseCase,
                viewModelAuthHolder,
                orderInfoCoroutine,
                deviceInfoProvider,
                fullNameValidator,
                fieldFormatter,
                userRepository,
                mainNavigator,
            )
        }
        // Slot 35 bundles context, saved state, an analytics presenter and share helpers into
        // `ResultScreenDependencies`.
        35 -> {
            val appComponent = scope.appComponent
            val context = appComponent.applicationContextModule.context
            ProvisionChecks.requireProvided(context)
            val analyticsManager = scope.appComponent.analyticsManagerProvider.get() as AnalyticsManager
            val loyaltyApi = scope.loyaltyApi()
            // The analytics presenter pairs an analytics manager with the scope's loyalty API.
            val analyticsPresenter = ResultAnalyticsPresenter(analyticsManager, loyaltyApi)
            val screensLoader = scope.screensLoader()
            val shareHelper = appComponent.shareHelperProvider.get() as ShareHelper
            val contextTextProvider = scope.contextTextProvider()
            val savedStateHandle = scope.savedStateHandle
            // The checked context comes first and saved state second, ahead of the presenter.
            val dependencies = ResultScreenDependencies(
                context,
                savedStateHandle,
                analyticsPresenter,
                screensLoader,
                shareHelper,
                contextTextProvider,
            )
            val repositoryDelegate = scope.repositoryDelegate()
            val viewModelAnalyticsManager = component.analyticsManagerProvider.get() as AnalyticsManager
            ResultScreenViewModel(dependencies, repositoryDelegate, viewModelAnalyticsManager)
        }
        // Slot 36 mirrors slot 32, but the bundle also carries the saved state handle and the
        // result is a `FeedbackViewModel`.
        36 -> {
            val orderInfoCoroutine = OrderInfoCoroutine(8)
            val screensLoader = scope.screensLoader()
            val appComponent = scope.appComponent
            val rateAppRepository = appComponent.rateAppRepositoryProvider.get() as RateAppRepository
            val authHolder = appComponent.authHolderProvider.get() as AuthHolder
            val analyticsManager = appComponent.analyticsManagerProvider.get() as AnalyticsManager
            val resultCallback = scope.resultCallback()
            val screenFlowHandler = scope.screenFlowHandler()
            val resultConfigBuilder = appComponent.resultConfigBuilderProvider.get() as ResultConfigBuilder
            val savedStateHandle = scope.savedStateHandle
            // Saved state is the fifth argument, between the auth holder and analytics.
            val dependencies = FeedbackDependencies(
                orderInfoCoroutine,
                screensLoader,
                rateAppRepository,
                authHolder,
                savedStateHandle,
                analyticsManager,
                resultCallback,
                screenFlowHandler,
                resultConfigBuilder,
            )
            val contextTextProvider = scope.contextTextProvider()
            val viewModelAnalyticsManager = component.analyticsManagerProvider.get() as AnalyticsManager
            val context = component.applicationContextModule.context
            ProvisionChecks.requireProvided(context)
            FeedbackViewModel(dependencies, contextTextProvider, viewModelAnalyticsManager, context)
        }
        // Slot 37 builds payment, confirmation and binding-change SBP use cases and bundles them
        // into `SbpDependencies`.
        37 -> {
            val appComponent = scope.appComponent
            val sbpRepository = appComponent.sbpRepositoryProvider.get() as app.notifications.SbpRepository
            val authHolder = appComponent.authHolderProvider.get() as AuthHolder
            val paymentDispatcher = DispatchersModule.ioDispatcher()
            // Both SBP use cases are built with 1 here, while slot 27 uses 0 for the same classes.
            val sbpPaymentUseCase = SbpPaymentUseCase(sbpRepository, authHolder, paymentDispatcher, 1)
            val confirmRepository = appComponent.sbpRepositoryProvider.get() as app.notifications.SbpRepository
            val confirmDispatcher = DispatchersModule.ioDispatcher()
            val sbpPaymentConfirmUseCase = SbpPaymentConfirmUseCase(confirmRepository, confirmDispatcher, 1)
            val screensCache = appComponent.screensCacheProvider.get() as ScreensCache
            val bindingRepository = appComponent.sbpRepositoryProvider.get() as app.notifications.SbpRepository
            val bindingAuthHolder = appComponent.authHolderProvider.get() as AuthHolder
            val propertiesProvider = appComponent.propertiesProviderProvider.get() as PropertiesProvider
            val bindingDispatcher = DispatchersModule.ioDispatcher()
            // The binding-change use case draws on the screens cache, its own repository and auth
            // holder fetches, a properties provider and an IO dispatcher.
            val sbpBindingChangeUseCase = SbpBindingChangeUseCase(
                screensCache,
                bindingRepository,
                bindingAuthHolder,
                propertiesProvider,
                bindingDispatcher,
            )
            val orderInfoCoroutine = OrderInfoCoroutine(8)
            val resultCallback = scope.resultCallback()
            val screenFlowHandler = scope.screenFlowHandler()
            val resultConfigBuilder = appComponent.resultConfigBuilderProvider.get() as ResultConfigBuilder
            val analyticsManager = appComponent.analyticsManagerProvider.get() as AnalyticsManager
            val loyaltyDataSourceTask = scope.loyaltyDataSourceTask()
            val savedStateHandle = scope.savedStateHandle
            // The three SBP use cases lead the bundle in payment, confirm, binding order, followed
            // by the flow and analytics collaborators.
            val dependencies = SbpDependencies(
                sbpPaymentUseCase,
                sbpPaymentConfirmUseCase,
                sbpBindingChangeUseCase,
                orderInfoCoroutine,
                savedStateHandle,
                resultCallback,
                screenFlowHandler,
                resultConfigBuilder,
                analyticsManager,
                loyaltyDataSourceTask,
            )
            SbpViewModel(dependencies)
        }
        // Slot 38 builds `CardsScreenViewModel` around a card token loader, the event bus and a
        // cards repository.
        38 -> {
            val companion = CardsScreenViewModel.Companion
            val cardsRepository = scope.appComponent.cardsRepositoryProvider.get() as CardsRepository
            val ioDispatcher = DispatchersModule.ioDispatcher()
            // The loader uses a cards repository from `scope.appComponent` and the constant 0. The
            // view model gets a second repository fetch from `component`.
            val cardTokenLoader = CardTokenLoader(cardsRepository, ioDispatcher, 0)
            val analyticsManager = component.analyticsManagerProvider.get() as AnalyticsManager
            val orderInfoCoroutine = OrderInfoCoroutine(8)
            val cardsEventBus = component.cardsEventBusProvider.get() as CardsEventBus
            val viewModelCardsRepository = component.cardsRepositoryProvider.get() as CardsRepository
            val screenFlowHandler = scope.screenFlowHandler()
            val resultConfigBuilder = component.resultConfigBuilderProvider.get() as ResultConfigBuilder
            val savedStateHandle = scope.savedStateHandle
            CardsScreenViewModel(
                cardTokenLoader,
                savedStateHandle,
                analyticsManager,
                orderInfoCoroutine,
                cardsEventBus,
                viewModelCardsRepository,
                screenFlowHandler,
                resultConfigBuilder,
            )
        }
        // Slot 39 wraps five flow collaborators in an `ActionBarBinding` and passes it, with state
        // and analytics, to `SpecialDialogViewModel`.
        39 -> {
            val screenStateHolder = ScreenStateHolder()
            val orderInfoCoroutine = OrderInfoCoroutine(8)
            val screensLoader = scope.screensLoader()
            val resultCallback = scope.resultCallback()
            val screenFlowHandler = scope.screenFlowHandler()
            val resultConfigBuilder = scope.appComponent.resultConfigBuilderProvider.get() as ResultConfigBuilder
            // This five-argument `ActionBarBinding` is a different constructor call from slot 25's
            // three-argument form.
            val actionBarBinding = ActionBarBinding(
                orderInfoCoroutine,
                screensLoader,
                resultCallback,
                screenFlowHandler,
                resultConfigBuilder,
            )
            val analyticsManager = component.analyticsManagerProvider.get() as AnalyticsManager
            val savedStateHandle = scope.savedStateHandle
            SpecialDialogViewModel(screenStateHolder, actionBarBinding, savedStateHandle, analyticsManager)
        }
        else -> throw AssertionError(index)
    }
}
