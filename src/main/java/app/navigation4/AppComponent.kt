/*
 * Builds the app's object graph and hands out its services. Each field wraps a numeric binding id
 * in a provider. Ids wrapped in DoubleCheck or SingleCheck are built on first get() and then
 * reused, so long-lived objects such as the auth holder and the media upload repository are
 * shared. The override methods pull instances from these providers and assemble fresh composite
 * objects on every call: use cases, repositories, handler sets and holders. The shared state is
 * the provider caches. Because construction passes this to every provider, nothing may call get()
 * until the constructor has finished.
 */
package app.navigation4

import android.content.Context
import app.account.AccountRepository
import app.accountapi.AccountApi
import app.accountmapper.AccountMapper
import app.adapters.ValueAdapter
import analytics.AnalyticsSink
import app.analyticstracking.AnalyticsTracker
import app.attachmentapi.AttachmentApi
import app.attachmentdefaults.DefaultAttachmentSource
import app.attachmenthandlers.AttachmentHandler
import app.attachments.AttachmentFileReader
import app.attachmentsources.AttachmentSource
import app.auth.AuthHolder
import app.auth.PreferenceUseCase
import app.auth.SessionLifecycleHandler
import app.auth.SessionRestoreUseCase
import app.binding.SwitchingProvider
import app.bindings.BindingModule
import app.build.BuildInfo
import app.build.BuildVariantProvider
import app.callbacks.UploadCallback
import app.cleanup.CacheCleaner
import app.config.AppConfig
import app.consent.TrackingConsent
import app.consoletracking.ConsoleTracker
import app.context.ContextModule
import app.coroutines.DispatcherModule
import app.datamodule.DataModule
import app.deviceinfo.DeviceInfo
import app.devicestore.DeviceStore
import app.devicesync.DeviceSync
import app.devicesync.DeviceSyncModule
import app.devicesync.DeviceSyncSettings
import app.di.ScopeOwner
import app.di.ViewModelFactoryOwner
import app.dispatch.AuthStateProvider
import app.documentapi.OrderDocumentApi
import app.documents.DocumentCache
import app.eventlog.EventLog
import app.events2.EventTracker
import dagger.hilt.internal.GeneratedComponent
import app.fallback.FallbackUploadHandler
import app.handlers.UploadHandlerAdapter
import app.handlerset.HandlerSet
import app.handlerset.IndexedHandler
import app.interceptors.BuildVariantInterceptor
import app.logging2.MediaUploadRepository
import app.logout.LogoutCleanup
import app.network.RequestDecorator
import app.network.SubstituteHostInterceptor
import app.notifications.ScreenDataRepository
import app.onboarding.OnboardingStore
import app.prefs.AppPreferences
import app.provider.DependencyProvider
import app.push.FirebaseTokenFetcher
import app.push.ObtainPushTokenUseCase
import app.push.PushProcessingLogger
import app.push.PushTokenHolder
import app.push.PushTokenWorkScheduler
import app.push.SaveAndSendPushTokenUseCase
import app.remote.S3DataSource
import app.remoteconfig.RemoteConfig
import app.remotemodule.RemoteModule
import app.repository.DependencyHolder
import app.repository.S3UploadRepository
import app.repository.SourceCallbackPair
import app.repository.SourceHandlerPair
import app.repository.SourceWrapper
import app.s3.S3Client
import app.s3sync.S3SyncRepository
import app.scoping.ScopedProviders
import app.screens.ScreensFirstTimeDisplayHolder
import app.sessionstorage.SessionStorage
import app.switching.SwitchModule
import app.text2.ContextTextProvider
import app.uploadapi.UploadHandler
import app.wiring.Wiring
import com.google.common.collect.ImmutableSet
import com.google.firebase.messaging.FirebaseMessaging
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import dagger.internal.DoubleCheck
import dagger.internal.Provider
import dagger.internal.SingleCheck
import io.sentry.HttpStatusCodeRange
import io.sentry.hints.HintModule
import io.sentry.okhttp.SentryOkHttpInterceptor
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.scalars.ScalarsConverterFactory
import ru.mellelor.android.sdk.impl.SnackbarNotifier

/**
 * Modules declared as val stay reachable through the component, which each provider receives as
 * this. The methods below read only contextModule.context from them, for every Context-dependent
 * object they build.
 */
class AppComponent(
    val fourthSwitchModule: SwitchModule,
    val contextModule: ContextModule,
    val hintModule: HintModule,
    val secondBindingModule: BindingModule,
    val dataModule: DataModule,
    val switchModule: SwitchModule,
    val thirdHintModule: HintModule,
    val bindingModule: BindingModule,
    val secondHintModule: HintModule,
    val secondSwitchModule: SwitchModule,
    val secondDataModule: DataModule,
    val fourthHintModule: HintModule,
    val thirdDataModule: DataModule,
    val thirdSwitchModule: SwitchModule,
    val thirdBindingModule: BindingModule,
    val fifthSwitchModule: SwitchModule,
    val remoteModule: RemoteModule,
    fourthBindingModule: BindingModule,
    fifthBindingModule: BindingModule,
    sixthSwitchModule: SwitchModule,
    logoutCleanup: LogoutCleanup,
    sixthBindingModule: BindingModule,
    deviceSyncModule: DeviceSyncModule,
    deviceSyncSettings: DeviceSyncSettings,
) : ComponentApi, AppConfig, DependencyProvider, ViewModelFactoryOwner, ScopeOwner, GeneratedComponent {
    /**
     * Points back to the same instance, so code given the component reaches this graph rather than
     * a second one.
     */
    val component: AppComponent = this

    // Each provider resolves its binding by id through SwitchingProvider.
    val buildVariantProvider: Provider<*> = ScopedProviders.create(this, 0)
    /**
     * Fields are not declared in id order; id 2 comes before id 1. The id argument, not the
     * field's position, picks the binding. Kotlin runs these initializers top to bottom while this
     * already escapes into each provider. A get() made during construction could therefore read a
     * provider field further down that is still null.
     */
    val binding2Provider: Provider<*> = ScopedProviders.create(this, 2)
    val analyticsSinkProvider: Provider<*> = ScopedProviders.create(this, 1)
    val binding4Provider: Provider<*> = ScopedProviders.create(this, 4)
    val binding5Provider: Provider<*> = ScopedProviders.create(this, 5)
    /**
     * DoubleCheck.provider memoizes under a lock. The first get() builds the value through the
     * SwitchingProvider, and every later get(), from any thread, returns that same instance.
     */
    val binding3Provider: Provider<*> = DoubleCheck.provider(SwitchingProvider(this, 3, 13))
    val firebaseMessagingProvider: Provider<*> = ScopedProviders.create(this, 8)
    val remoteConfigProvider: Provider<*> = ScopedProviders.create(this, 10)
    val pushLoggerProvider: Provider<*> = ScopedProviders.create(this, 9)
    val binding13Provider: Provider<*> = ScopedProviders.create(this, 13)
    val binding12Provider: Provider<*> = ScopedProviders.create(this, 12)
    val jsonProvider: Provider<*> = ScopedProviders.create(this, 18)
    val binding17Provider: Provider<*> = ScopedProviders.create(this, 17)
    val okHttpClientProvider: Provider<*> = ScopedProviders.create(this, 19)
    val buildInfoProvider: Provider<*> = ScopedProviders.create(this, 21)
    val substituteHostInterceptorProvider: Provider<*> = ScopedProviders.create(this, 20)
    val binding22Provider: Provider<*> = ScopedProviders.create(this, 22)
    val binding16Provider: Provider<*> = ScopedProviders.create(this, 16)
    val binding23Provider: Provider<*> = ScopedProviders.create(this, 23)
    val binding15Provider: Provider<*> = ScopedProviders.create(this, 15)
    val binding14Provider: Provider<*> = ScopedProviders.create(this, 14)
    val coroutineScopeProvider: Provider<*> = ScopedProviders.create(this, 25)
    val sessionStorageProvider: Provider<*> = ScopedProviders.create(this, 24)
    val pushTokenHolderProvider: Provider<*> = ScopedProviders.create(this, 26)
    val screensFirstTimeDisplayHolderProvider: Provider<*> = DoubleCheck.provider(SwitchingProvider(this, 27, 13))
    val binding28Provider: Provider<*> = DoubleCheck.provider(SwitchingProvider(this, 28, 13))
    val binding29Provider: Provider<*> = DoubleCheck.provider(SwitchingProvider(this, 29, 13))
    /**
     * Id 11 is cast to AuthHolder in some methods and to AuthStateProvider in others. The one
     * cached instance must implement both types, or those casts throw ClassCastException at the
     * call site.
     */
    val authHolderProvider: Provider<*> = DoubleCheck.provider(SwitchingProvider(this, 11, 13))
    val binding32Provider: Provider<*> = DoubleCheck.provider(SwitchingProvider(this, 32, 13))
    val binding33Provider: Provider<*> = DoubleCheck.provider(SwitchingProvider(this, 33, 13))
    val binding31Provider: Provider<*> = DoubleCheck.provider(SwitchingProvider(this, 31, 13))
    val cacheCleanerProvider: Provider<*> = DoubleCheck.provider(SwitchingProvider(this, 30, 13))
    val binding35Provider: Provider<*> = DoubleCheck.provider(SwitchingProvider(this, 35, 13))
    val pushTokenWorkSchedulerProvider: Provider<*> = DoubleCheck.provider(SwitchingProvider(this, 34, 13))
    /**
     * SingleCheck.provider also keeps the first result but takes no lock. Two threads racing on
     * the first get() may each build a value; once one is stored, later calls return it.
     */
    val binding7Provider: Provider<*> = SingleCheck.provider(SwitchingProvider(this, 7, 13))
    val binding39Provider: Provider<*> = DoubleCheck.provider(SwitchingProvider(this, 39, 13))
    val binding38Provider: Provider<*> = DoubleCheck.provider(SwitchingProvider(this, 38, 13))
    val binding37Provider: Provider<*> = DoubleCheck.provider(SwitchingProvider(this, 37, 13))
    val binding36Provider: Provider<*> = SingleCheck.provider(SwitchingProvider(this, 36, 13))
    val binding43Provider: Provider<*> = DoubleCheck.provider(SwitchingProvider(this, 43, 13))
    val binding42Provider: Provider<*> = DoubleCheck.provider(SwitchingProvider(this, 42, 13))
    val binding41Provider: Provider<*> = DoubleCheck.provider(SwitchingProvider(this, 41, 13))
    val binding44Provider: Provider<*> = DoubleCheck.provider(SwitchingProvider(this, 44, 13))
    val binding46Provider: Provider<*> = DoubleCheck.provider(SwitchingProvider(this, 46, 13))
    val binding45Provider: Provider<*> = DoubleCheck.provider(SwitchingProvider(this, 45, 13))
    val binding47Provider: Provider<*> = DoubleCheck.provider(SwitchingProvider(this, 47, 13))
    val binding48Provider: Provider<*> = DoubleCheck.provider(SwitchingProvider(this, 48, 13))
    val binding40Provider: Provider<*> = SingleCheck.provider(SwitchingProvider(this, 40, 13))
    val binding49Provider: Provider<*> = SingleCheck.provider(SwitchingProvider(this, 49, 13))
    val binding51Provider: Provider<*> = ScopedProviders.create(this, 51)
    val binding50Provider: Provider<*> = SingleCheck.provider(SwitchingProvider(this, 50, 13))
    val binding6Provider: Provider<*> = ScopedProviders.create(this, 6)
    val binding55Provider: Provider<*> = ScopedProviders.create(this, 55)
    /**
     * Yields the Retrofit instance that accountRepository and attachmentRepository call create on
     * to get their API interfaces.
     */
    val retrofitProvider: Provider<*> = ScopedProviders.create(this, 54)
    val binding56Provider: Provider<*> = DoubleCheck.provider(SwitchingProvider(this, 56, 13))
    val eventLogProvider: Provider<*> = DoubleCheck.provider(SwitchingProvider(this, 53, 13))
    val binding52Provider: Provider<*> = ScopedProviders.create(this, 52)
    val binding58Provider: Provider<*> = DoubleCheck.provider(SwitchingProvider(this, 58, 13))
    /**
     * Because this is DoubleCheck-wrapped, the repeated get() calls in uploadHandlerSet and
     * attachmentHandlerSet all hand back one repository instance.
     */
    val mediaUploadRepositoryProvider: Provider<*> = DoubleCheck.provider(SwitchingProvider(this, 57, 13))
    val appPreferencesProvider: Provider<*> = ScopedProviders.create(this, 59)
    val trackingConsentProvider: Provider<*> = DoubleCheck.provider(SwitchingProvider(this, 60, 13))
    val binding62Provider: Provider<*> = ScopedProviders.create(this, 62)
    val binding63Provider: Provider<*> = DoubleCheck.provider(SwitchingProvider(this, 63, 13))
    val binding64Provider: Provider<*> = DoubleCheck.provider(SwitchingProvider(this, 64, 13))
    val deviceStoreProvider: Provider<*> = ScopedProviders.create(this, 61)
    val binding65Provider: Provider<*> = ScopedProviders.create(this, 65)
    val binding67Provider: Provider<*> = ScopedProviders.create(this, 67)
    val binding66Provider: Provider<*> = ScopedProviders.create(this, 66)
    val binding68Provider: Provider<*> = DoubleCheck.provider(SwitchingProvider(this, 68, 13))
    val binding69Provider: Provider<*> = ScopedProviders.create(this, 69)
    val binding70Provider: Provider<*> = DoubleCheck.provider(SwitchingProvider(this, 70, 13))
    /**
     * One SwitchingProvider is kept here because it feeds the one DoubleCheck wrapper shared by
     * both id 71 providers.
     */
    val binding71: SwitchingProvider = SwitchingProvider(this, 71, 13)
    /**
     * This provider and secondBinding71Provider share one cache, so switch id 71 yields a single
     * instance.
     */
    val binding71Provider: Provider<*> = DoubleCheck.provider(binding71)
    val binding75Provider: Provider<*> = ScopedProviders.create(this, 75)
    val binding76Provider: Provider<*> = ScopedProviders.create(this, 76)
    val binding74Provider: Provider<*> = ScopedProviders.create(this, 74)
    val binding77Provider: Provider<*> = ScopedProviders.create(this, 77)
    val binding73Provider: Provider<*> = ScopedProviders.create(this, 73)
    val binding72Provider: Provider<*> = ScopedProviders.create(this, 72)
    val binding78Provider: Provider<*> = DoubleCheck.provider(SwitchingProvider(this, 78, 13))
    val binding81Provider: Provider<*> = ScopedProviders.create(this, 81)
    val binding80Provider: Provider<*> = ScopedProviders.create(this, 80)
    val binding86Provider: Provider<*> = ScopedProviders.create(this, 86)
    val binding85Provider: Provider<*> = ScopedProviders.create(this, 85)
    val binding84Provider: Provider<*> = ScopedProviders.create(this, 84)
    val binding83Provider: Provider<*> = ScopedProviders.create(this, 83)
    val binding87Provider: Provider<*> = ScopedProviders.create(this, 87)
    /**
     * Both s3UploadRepository and s3SyncRepository read their S3DataSource from this provider.
     */
    val s3DataSourceProvider: Provider<*> = ScopedProviders.create(this, 82)
    val binding88Provider: Provider<*> = DoubleCheck.provider(SwitchingProvider(this, 88, 13))
    val binding91Provider: Provider<*> = DoubleCheck.provider(SwitchingProvider(this, 91, 13))
    val binding90Provider: Provider<*> = DoubleCheck.provider(SwitchingProvider(this, 90, 13))
    val binding89Provider: Provider<*> = DoubleCheck.provider(SwitchingProvider(this, 89, 13))
    val binding92Provider: Provider<*> = DoubleCheck.provider(SwitchingProvider(this, 92, 13))
    val binding79Provider: Provider<*> = DoubleCheck.provider(SwitchingProvider(this, 79, 13))
    /**
     * Second name for the binding71 wrapper. Its cached value is the one held by
     * binding71Provider.
     */
    val secondBinding71Provider: Provider<*> = binding71Provider
    val binding97Provider: Provider<*> = DoubleCheck.provider(SwitchingProvider(this, 97, 13))
    val binding96Provider: Provider<*> = DoubleCheck.provider(SwitchingProvider(this, 96, 13))
    val binding95Provider: Provider<*> = DoubleCheck.provider(SwitchingProvider(this, 95, 13))
    val binding94Provider: Provider<*> = DoubleCheck.provider(SwitchingProvider(this, 94, 13))
    val binding93Provider: Provider<*> = DoubleCheck.provider(SwitchingProvider(this, 93, 13))
    val binding98Provider: Provider<*> = DoubleCheck.provider(SwitchingProvider(this, 98, 13))
    val binding100Provider: Provider<*> = DoubleCheck.provider(SwitchingProvider(this, 100, 13))
    val binding99Provider: Provider<*> = DoubleCheck.provider(SwitchingProvider(this, 99, 13))
    val binding101Provider: Provider<*> = DoubleCheck.provider(SwitchingProvider(this, 101, 13))
    val binding102Provider: Provider<*> = DoubleCheck.provider(SwitchingProvider(this, 102, 13))
    val binding103Provider: Provider<*> = DoubleCheck.provider(SwitchingProvider(this, 103, 13))
    val binding104Provider: Provider<*> = DoubleCheck.provider(SwitchingProvider(this, 104, 13))
    val binding106Provider: Provider<*> = DoubleCheck.provider(SwitchingProvider(this, 106, 13))
    val binding105Provider: Provider<*> = DoubleCheck.provider(SwitchingProvider(this, 105, 13))
    val binding107Provider: Provider<*> = DoubleCheck.provider(SwitchingProvider(this, 107, 13))
    val binding108Provider: Provider<*> = DoubleCheck.provider(SwitchingProvider(this, 108, 13))
    val binding109Provider: Provider<*> = DoubleCheck.provider(SwitchingProvider(this, 109, 13))
    val binding110Provider: Provider<*> = ScopedProviders.create(this, 110)
    val binding111Provider: Provider<*> = ScopedProviders.create(this, 111)
    val binding112Provider: Provider<*> = ScopedProviders.create(this, 112)
    val binding113Provider: Provider<*> = ScopedProviders.create(this, 113)
    val binding114Provider: Provider<*> = ScopedProviders.create(this, 114)
    val binding115Provider: Provider<*> = ScopedProviders.create(this, 115)
    val binding117Provider: Provider<*> = ScopedProviders.create(this, 117)
    val binding116Provider: Provider<*> = ScopedProviders.create(this, 116)
    val binding118Provider: Provider<*> = ScopedProviders.create(this, 118)
    val binding119Provider: Provider<*> = ScopedProviders.create(this, 119)
    val binding120Provider: Provider<*> = DoubleCheck.provider(SwitchingProvider(this, 120, 13))
    val binding121Provider: Provider<*> = ScopedProviders.create(this, 121)
    /**
     * Read by onboardingStore for the store's screen data.
     */
    val screenDataRepositoryProvider: Provider<*> = ScopedProviders.create(this, 122)
    val binding123Provider: Provider<*> = ScopedProviders.create(this, 123)
    /**
     * Supplies the OrderDocumentApi placed in the first slot of orderDocumentRepository's holder.
     */
    val orderDocumentApiProvider: Provider<*> = ScopedProviders.create(this, 124)
    val binding125Provider: Provider<*> = ScopedProviders.create(this, 125)
    val binding127Provider: Provider<*> = ScopedProviders.create(this, 127)
    val binding126Provider: Provider<*> = ScopedProviders.create(this, 126)

    /**
     * Returns a new use case on each call. The holders, logger and cache cleaner it receives come
     * from the providers, and a dispatcher is fetched from DispatcherModule at call time.
     */
    override fun saveAndSendPushTokenUseCase(): SaveAndSendPushTokenUseCase {
        return SaveAndSendPushTokenUseCase(
            authHolderProvider.get() as AuthHolder,
            pushLoggerProvider.get() as PushProcessingLogger,
            pushTokenHolderProvider.get() as PushTokenHolder,
            cacheCleanerProvider.get() as CacheCleaner,
            DispatcherModule.provideDispatcher()
        )
    }

    override fun onboardingStore(): OnboardingStore {
        val screensFirstTimeDisplayHolder = screensFirstTimeDisplayHolderProvider.get() as ScreensFirstTimeDisplayHolder
        val screenDataRepository = screenDataRepositoryProvider.get() as ScreenDataRepository
        val authHolder = authHolderProvider.get() as AuthHolder
        // OrderDocumentApi-style constructor injection is not used here: the store is created
        // empty and its three dependencies are assigned as properties. All three are set before
        // the store is returned, so callers never see an unset field.
        val store = OnboardingStore()
        store.screensFirstTimeDisplayHolder = screensFirstTimeDisplayHolder
        store.screenDataRepository = screenDataRepository
        store.authHolder = authHolder
        return store
    }

    /**
     * Every preferenceKind method wraps the same AppPreferences from appPreferencesProvider. They
     * differ only in the integer passed to PreferenceUseCase, and each call builds a new use case.
     */
    override fun preferenceKind1UseCase(): PreferenceUseCase {
        return PreferenceUseCase(appPreferencesProvider.get() as AppPreferences, 1)
    }

    override fun preferenceKind11UseCase(): PreferenceUseCase {
        return PreferenceUseCase(appPreferencesProvider.get() as AppPreferences, 11)
    }

    override fun accountRepository(): AccountRepository {
        // Calls uploadHandlerSet, so each repository gets its own newly built HandlerSet. The
        // handlers inside it still share the cached media upload repository.
        val uploadHandlers = uploadHandlerSet()
        val retrofit = retrofitProvider.get() as Retrofit
        // Retrofit's create returns a proxy implementing AccountApi, and that proxy is made again
        // on every call of this method.
        val accountApi = retrofit.create(AccountApi::class.java)
        val authStateProvider = authHolderProvider.get() as AuthStateProvider
        val context = contextModule.context
        val textProvider = ContextTextProvider(context)
        val mapper = AccountMapper()
        return AccountRepository(uploadHandlers, accountApi, authStateProvider, textProvider, mapper)
    }

    override fun accountWiring(): Wiring {
        // Builds a fresh AccountRepository through accountRepository, so the wiring's main
        // repository is never shared with another caller's.
        val repository = accountRepository()
        val authStateProvider = authHolderProvider.get() as AuthStateProvider
        val wiring = Wiring()
        wiring.main = repository
        wiring.extra = authStateProvider
        return wiring
    }

    /**
     * Packs four dependencies into the positional slots first to fourth. Whoever reads the holder
     * relies on this order: handlers, API, file reader, then repository.
     */
    override fun attachmentRepository(): DependencyHolder {
        val uploadHandlers = uploadHandlerSet()
        val retrofit = retrofitProvider.get() as Retrofit
        val attachmentApi = retrofit.create(AttachmentApi::class.java)
        val context = contextModule.context
        val json = jsonProvider.get() as Json
        // The file reader gets the shared Json instance, so attachment metadata is parsed with the
        // same configuration as the rest of the graph.
        val fileReader = AttachmentFileReader(context, json)
        val mediaUploadRepository = mediaUploadRepositoryProvider.get() as MediaUploadRepository
        val holder = DependencyHolder()
        holder.first = uploadHandlers
        holder.second = attachmentApi
        holder.third = fileReader
        holder.fourth = mediaUploadRepository
        return holder
    }

    override fun preferenceKind0UseCase(): PreferenceUseCase {
        return PreferenceUseCase(appPreferencesProvider.get() as AppPreferences, 0)
    }

    override fun preferenceKind2UseCase(): PreferenceUseCase {
        return PreferenceUseCase(appPreferencesProvider.get() as AppPreferences, 2)
    }

    /**
     * Builds seven upload handlers and wraps them in a HandlerSet. Each handler is built on the
     * same media upload repository from the DoubleCheck provider.
     */
    override fun uploadHandlerSet(): HandlerSet {
        val firstRepository = mediaUploadRepositoryProvider.get() as MediaUploadRepository
        val callbackPair = SourceCallbackPair()
        // The source is assigned before the callback is created. UploadCallback receives the pair
        // itself, so the callback and its pair refer to each other.
        callbackPair.source = firstRepository
        callbackPair.callback = UploadCallback(callbackPair, 7)
        val callbackHandler = UploadHandlerAdapter(callbackPair, 1)
        val secondRepository = mediaUploadRepositoryProvider.get() as MediaUploadRepository
        val handlerPair = SourceHandlerPair()
        handlerPair.source = secondRepository
        // Same pattern as the callback pair, with id 8 and the handler slot instead of the
        // callback slot.
        handlerPair.handler = UploadCallback(handlerPair, 8)
        val pairHandler = UploadHandlerAdapter(handlerPair, 2)
        val thirdRepository = mediaUploadRepositoryProvider.get() as MediaUploadRepository
        val wiring = Wiring()
        wiring.main = thirdRepository
        // The wiring is completed the same way: the main repository is set first, then an
        // UploadCallback with id 9 that points back at the wiring.
        wiring.extra = UploadCallback(wiring, 9)
        val wiringHandler = UploadHandlerAdapter(wiring, 3)
        mediaUploadRepositoryProvider.get() as MediaUploadRepository
        val switchModule = SwitchModule(7)
        val fallbackHandler = FallbackUploadHandler(switchModule)
        val fourthRepository = mediaUploadRepositoryProvider.get() as MediaUploadRepository
        val sourceWrapper = SourceWrapper(fourthRepository)
        val wrapperHandler = UploadHandlerAdapter(sourceWrapper, 4)
        val fifthRepository = mediaUploadRepositoryProvider.get() as MediaUploadRepository
        val notifier = SnackbarNotifier(fifthRepository)
        // ImmutableSet.of keeps the order given here when iterated and drops any element equal to
        // one listed earlier. The set holds seven handlers only if no two of them compare equal.
        val handlers = ImmutableSet.of<UploadHandler>(
            callbackHandler,
            pairHandler,
            wiringHandler,
            fallbackHandler,
            wrapperHandler,
            UploadHandlerAdapter(notifier, 0),
            FallbackUploadHandler()
        )
        return HandlerSet(handlers, 1)
    }

    override fun textRequestDecorator(): RequestDecorator {
        // A new ContextTextProvider and DeviceInfo are built on each call, both over the single
        // context from contextModule.
        val textProvider = ContextTextProvider(contextModule.context)
        val deviceInfo = DeviceInfo(contextModule.context)
        val adapter = ValueAdapter(deviceInfo, 9)
        return RequestDecorator(0, textProvider, adapter)
    }

    /**
     * Combines two sinks for events. The main slot holds a set of the console tracker and an
     * EventLog-backed tracker, and the extra slot holds the analytics tracker.
     */
    override fun trackingWiring(): Wiring {
        val consoleTracker = ConsoleTracker()
        val eventLog = eventLogProvider.get() as EventLog
        val trackers = ImmutableSet.of(consoleTracker, EventTracker(eventLog))
        val buildVariant = buildVariantProvider.get() as BuildVariantProvider
        val analyticsSink = analyticsSinkProvider.get() as AnalyticsSink
        val authStateProvider = authHolderProvider.get() as AuthStateProvider
        val trackingConsent = trackingConsentProvider.get() as TrackingConsent
        // The analytics tracker takes the tracking consent along with the build variant and auth
        // state, so its behaviour can depend on all three.
        val analyticsTracker = AnalyticsTracker(buildVariant, analyticsSink, authStateProvider, trackingConsent)
        val wiring = Wiring()
        wiring.main = trackers
        wiring.extra = analyticsTracker
        return wiring
    }

    override fun sessionRestoreUseCase(): SessionRestoreUseCase {
        // Calls sessionLifecycleHandler, so each restore use case gets its own new lifecycle
        // handler. The auth holder, cache cleaner and push token holder passed here come from the
        // providers.
        return SessionRestoreUseCase(
            authHolderProvider.get() as AuthHolder,
            sessionLifecycleHandler(),
            cacheCleanerProvider.get() as CacheCleaner,
            pushTokenHolderProvider.get() as PushTokenHolder,
            LogoutCleanup(deviceStoreProvider.get() as DeviceStore, DeviceSync(deviceStoreProvider.get() as DeviceStore)),
            buildVariantProvider.get() as BuildVariantProvider,
            coroutineScopeProvider.get() as CoroutineScope
        )
    }

    /**
     * Builds a token fetcher over FirebaseMessaging and the push logger. It pairs the fetcher with
     * a new save-and-send use case and the token work scheduler. Each DispatcherModule call
     * happens at call time, once for the fetcher and once for the returned use case.
     */
    override fun obtainPushTokenUseCase(): ObtainPushTokenUseCase {
        val context = contextModule.context
        val messaging = firebaseMessagingProvider.get() as FirebaseMessaging
        val pushLogger = pushLoggerProvider.get() as PushProcessingLogger
        val dispatcher = DispatcherModule.provideDispatcher()
        val tokenFetcher = FirebaseTokenFetcher(context, messaging, pushLogger, dispatcher)
        // Builds its own SaveAndSendPushTokenUseCase rather than sharing one. Its dependencies are
        // still the provider-backed singletons, except for the dispatcher.
        val saveAndSendUseCase = saveAndSendPushTokenUseCase()
        val secondPushLogger = pushLoggerProvider.get() as PushProcessingLogger
        val workScheduler = pushTokenWorkSchedulerProvider.get() as PushTokenWorkScheduler
        val secondDispatcher = DispatcherModule.provideDispatcher()
        return ObtainPushTokenUseCase(tokenFetcher, saveAndSendUseCase, secondPushLogger, workScheduler, secondDispatcher)
    }

    /**
     * Returns an unbuilt builder, so the caller must call build().
     */
    override fun okHttpClientBuilder(): OkHttpClient.Builder {
        val okHttpClient = okHttpClientProvider.get() as OkHttpClient
        val substituteHostInterceptor = substituteHostInterceptorProvider.get() as SubstituteHostInterceptor
        val variantProvider = buildVariantProvider.get() as BuildVariantProvider
        val variantInterceptor = BuildVariantInterceptor(buildVariantProvider.get() as BuildVariantProvider)
        // newBuilder copies the shared client's settings and reuses its connection pool and
        // dispatcher. Changes made to this builder do not alter the shared client.
        val builder = okHttpClient.newBuilder()
        val unit = TimeUnit.SECONDS
        // Each of the connect, read and write timeouts is set to 60 seconds, replacing whatever
        // the shared client used.
        builder.connectTimeout(60L, unit)
        builder.readTimeout(60L, unit)
        builder.writeTimeout(60L, unit)
        // addInterceptor appends to the list copied from the shared client. Those interceptors
        // therefore run first, then the build-variant interceptor, then the Sentry one.
        builder.addInterceptor(variantInterceptor)
        // The range 400 to 505 is inclusive. A 404 or a 500 reply is reported to Sentry as a
        // failed request; a 399 or a 506 is not.
        builder.addInterceptor(SentryOkHttpInterceptor(failedRequestStatusCodes = listOf(HttpStatusCodeRange(400, 505))))
        return builder
    }

    /**
     * Returns a new handler per call. The session storage, push token holder, logger and
     * first-time display holder all come from the providers.
     */
    override fun sessionLifecycleHandler(): SessionLifecycleHandler {
        return SessionLifecycleHandler(
            sessionStorageProvider.get() as SessionStorage,
            pushTokenHolderProvider.get() as PushTokenHolder,
            pushLoggerProvider.get() as PushProcessingLogger,
            screensFirstTimeDisplayHolderProvider.get() as ScreensFirstTimeDisplayHolder
        )
    }

    override fun orderDocumentRepository(): DependencyHolder {
        val orderDocumentApi = orderDocumentApiProvider.get() as OrderDocumentApi
        val authStateProvider = authHolderProvider.get() as AuthStateProvider
        val context = contextModule.context
        // Two dispatchers are used here. DocumentCache gets the one from DispatcherModule, while
        // the holder's fourth slot gets Dispatchers.IO directly.
        val dispatcher = DispatcherModule.provideDispatcher()
        val documentCache = DocumentCache(context, dispatcher)
        val ioDispatcher = Dispatchers.IO
        // Slot order in the returned holder is API, auth state, document cache, IO dispatcher.
        // Readers of the holder depend on this order.
        val holder = DependencyHolder()
        holder.first = orderDocumentApi
        holder.second = authStateProvider
        holder.third = documentCache
        holder.fourth = ioDispatcher
        return holder
    }

    override fun preferenceKind15UseCase(): PreferenceUseCase {
        return PreferenceUseCase(appPreferencesProvider.get() as AppPreferences, 15)
    }

    override fun preferenceKind20UseCase(): PreferenceUseCase {
        return PreferenceUseCase(appPreferencesProvider.get() as AppPreferences, 20)
    }

    /**
     * Hands out the same AppPreferences that the preferenceKind use cases wrap.
     */
    override fun appPreferences(): AppPreferences {
        return appPreferencesProvider.get() as AppPreferences
    }

    override fun accountSourceWrapper(): SourceWrapper {
        // Builds a fresh account repository through accountRepository and pairs it with the auth
        // state from the shared auth holder.
        return SourceWrapper(accountRepository(), authHolderProvider.get() as AuthStateProvider)
    }

    /**
     * context and applicationContext return the same object, contextModule.context.
     */
    override fun context(): Context {
        return contextModule.context
    }

    override fun authStateProvider(): AuthStateProvider {
        return authHolderProvider.get() as AuthStateProvider
    }

    override fun authRequestDecorator(): RequestDecorator {
        val authHolder = authHolderProvider.get() as AuthHolder
        // The single cached AuthHolder fills both decorator roles. It is passed twice, alongside
        // the integer 1, where textRequestDecorator passes 0.
        return RequestDecorator(1, authHolder, authHolder)
    }

    override fun applicationContext(): Context {
        return contextModule.context
    }

    /**
     * Builds seven attachment handlers over the one shared media upload repository and the
     * application context, then wraps them in a HandlerSet. Each call returns a new set.
     */
    override fun attachmentHandlerSet(): HandlerSet {
        val context = contextModule.context
        val firstRepository = mediaUploadRepositoryProvider.get() as MediaUploadRepository
        val firstSource = AttachmentSource(context, firstRepository, 2)
        val secondRepository = mediaUploadRepositoryProvider.get() as MediaUploadRepository
        // This source takes the repository before the context and has no integer argument, unlike
        // the other AttachmentSource calls here.
        val secondSource = AttachmentSource(secondRepository, context)
        val thirdRepository = mediaUploadRepositoryProvider.get() as MediaUploadRepository
        val thirdSource = AttachmentSource(context, thirdRepository, 4)
        val fourthRepository = mediaUploadRepositoryProvider.get() as MediaUploadRepository
        val fourthSource = AttachmentSource(context, fourthRepository, 0)
        val fifthRepository = mediaUploadRepositoryProvider.get() as MediaUploadRepository
        val defaultSource = DefaultAttachmentSource(fifthRepository)
        val sixthRepository = mediaUploadRepositoryProvider.get() as MediaUploadRepository
        // As in uploadHandlerSet, ImmutableSet keeps this listed order and collapses any handlers
        // that compare equal. The final DefaultAttachmentSource is built from the context instead
        // of a repository.
        val handlers = ImmutableSet.of<AttachmentHandler>(
            firstSource,
            secondSource,
            thirdSource,
            fourthSource,
            defaultSource,
            AttachmentSource(context, sixthRepository, 1),
            DefaultAttachmentSource(context)
        )
        return HandlerSet(handlers, 2)
    }

    /**
     * Returns the same Json instance that attachmentRepository and converterHolder receive.
     */
    override fun json(): Json {
        return jsonProvider.get() as Json
    }

    override fun mediaUploadRepository(): MediaUploadRepository {
        return mediaUploadRepositoryProvider.get() as MediaUploadRepository
    }

    /**
     * Builds a holder whose third slot is treated as a mutable list of converter factories.
     */
    override fun converterHolder(): DependencyHolder {
        val json = jsonProvider.get() as Json
        val holder = DependencyHolder(13)
        val scalarsFactory = ScalarsConverterFactory.create()
        @Suppress("UNCHECKED_CAST")
        val converterFactories = holder.third as ArrayList<Any?>
        // The scalars factory is added before the JSON one. If the list is applied in order,
        // Retrofit offers each type to the scalars factory first, so plain String and primitive
        // bodies are not parsed as JSON.
        converterFactories.add(scalarsFactory)
        // Requests and responses handled by the JSON converter are tagged with the
        // application/json media type.
        val contentType = "application/json".toMediaType()
        converterFactories.add(json.asConverterFactory(contentType))
        return holder
    }

    /**
     * Wraps the data source from s3DataSourceProvider in a new S3Client on every call. It adds
     * remote config and build info from their providers.
     */
    override fun s3UploadRepository(): S3UploadRepository {
        return S3UploadRepository(
            S3Client(s3DataSourceProvider.get() as S3DataSource),
            remoteConfigProvider.get() as RemoteConfig,
            buildInfoProvider.get() as BuildInfo
        )
    }

    override fun s3SyncRepository(): S3SyncRepository {
        val s3DataSource = s3DataSourceProvider.get() as S3DataSource
        // Five IndexedHandler instances with indices 0 to 4, gathered into one HandlerSet in that
        // order.
        val handlers = ImmutableSet.of(
            IndexedHandler(0),
            IndexedHandler(1),
            IndexedHandler(2),
            IndexedHandler(3),
            IndexedHandler(4)
        )
        val handlerSet = HandlerSet(handlers, 0)
        // The data source and its handler set are paired so that S3SyncRepository receives them as
        // one object.
        val sourcePair = SourceHandlerPair()
        sourcePair.source = s3DataSource
        sourcePair.handler = handlerSet
        val remoteConfig = remoteConfigProvider.get() as RemoteConfig
        val buildInfo = buildInfoProvider.get() as BuildInfo
        return S3SyncRepository(sourcePair, remoteConfig, buildInfo)
    }
}
