/*
 * Acts as one Function1 whose blockId chooses which of several setup callbacks runs. The callbacks
 * configure a kotlinx JSON builder, register a JSON converter with Ktor content negotiation, add a
 * JSON Content-Type header, fill Koin modules with singleton and factory definitions, format a
 * number as two hex digits, and set navigation pop-up options. The companion instances are shared
 * and already configured. contentTypeInstallBlock builds its Json through jsonConfigBlock, so the
 * JSON flags set by block 2 are the ones block 3's converter uses. Each branch casts its argument
 * to the type it expects, so passing the wrong kind of value throws ClassCastException. Most
 * branches return Unit. Block 5 returns true, block 11 returns a String, and block 9 never
 * returns.
 */
package app.setup

import android.content.res.Resources
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import coil.compose.AsyncImagePainter
import common.NullPointerExceptionHelper
import common.ProviderDefinitions
import converters.ConverterDefaults
import definitions.ComponentDefinitions
import definitions.ServiceDefinitions
import org.koin.core.instance.FactoryInstanceFactory
import factorysupport.FactoryRegistrar
import app.product.util.ToStringHelper
import io.ktor.http.ContentTypeMatcher
import io.ktor.http.ContentType
import items.ListItem
import app.request.LazyFactory
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import org.koin.core.definition.indexKey
import matchers.ContentNegotiator
import org.koin.core.module.Module
import androidx.navigation.NavOptionsBuilder
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.contentnegotiation.JsonContentTypeMatcher
import org.koin.core.registry.ScopeRegistry
import io.ktor.serialization.kotlinx.KotlinxSerializationConverter
import singletons.SingletonRegistrar
import kotlin.jvm.internal.Lambda
import kotlin.reflect.KClass

// Several one-argument lambdas share this class; blockId selects which body runs.
class SetupBlock(arity: Int, @JvmField val blockId: Int) : Lambda<Any?>(arity), Function1<Any?, Any?> {
    /**
     * Shared instances, each fixed to one blockId with arity 1. Ids 0, 1, 5 and 9 have no
     * companion instance, so callers must build those through a constructor.
     */
    companion object {
        /**
         * Block 2 expects a JsonBuilder. Block 3 also passes it as the builder action for its
         * Json, so any change to these flags changes how every converter registered by block 3
         * reads and writes.
         */
        @JvmField
        val jsonConfigBlock = SetupBlock(1, 2)
        /**
         * Block 3 expects a ContentNegotiation.Config and adds one JSON converter registration to
         * it each time it is invoked.
         */
        @JvmField
        val contentTypeInstallBlock = SetupBlock(1, 3)
        /**
         * Block 4 expects a HeaderConfig and adds a Content-Type header carrying the JSON content
         * type.
         */
        @JvmField
        val headerInstallBlock = SetupBlock(1, 4)
        /**
         * Block 6 expects a Koin Module and fills it with the bulk of the definitions: singletons
         * first, then factories.
         */
        @JvmField
        val koinModuleBlock = SetupBlock(1, 6)
        /**
         * Block 7 expects a Koin Module and adds three singletons for resources and assets.
         */
        @JvmField
        val koinResourcesBlock = SetupBlock(1, 7)
        /**
         * Block 8 only casts its argument to String. A non-String argument throws
         * ClassCastException; otherwise it returns Unit.
         */
        @JvmField
        val stringConsumerBlock = SetupBlock(1, 8)
        /**
         * Block 10 throws NullPointerException when given null and returns Unit for any other
         * value.
         */
        @JvmField
        val anyConsumerBlock = SetupBlock(1, 10)
        /**
         * Block 11 turns a Number into a two-character lowercase hex string of its low byte.
         */
        @JvmField
        val hexFormatBlock = SetupBlock(1, 11)
        /**
         * Block 12 has no case of its own, so it reaches the else branch. Any id outside 0 through
         * 11 ends up there too.
         */
        @JvmField
        val navigateBlock = SetupBlock(1, 12)
    }
    /**
     * Discards its first argument and always creates an arity-1 lambda with the given blockId.
     */
    constructor(unused: Any?, blockId: Int) : this(1, blockId)
    /**
     * Dispatches on blockId. The argument is cast inside each branch rather than checked up front,
     * so a mismatched value fails with ClassCastException only once its branch runs.
     */
    override fun invoke(value: Any?): Any? {
        // Read on every call, whatever the branch, but only blocks 6 and 7 use it, as the scope
        // qualifier for their root-scoped definitions.
        val rootQualifier = ScopeRegistry.rootScopeQualifier
        when (blockId) {
            0 -> {
                // Block 0 switches off expectSuccess on the config and adds a
                // ResponseValidatorPlugin built from (2, null) to its handlers.
                val config = value as ResponseValidatorConfig
                config.expectSuccess = false
                val validator = ResponseValidatorPlugin(2, null)
                config.handlers.add(validator)
                return Unit
            }
            1 -> {
                // Block 1 only performs the cast: an AsyncImagePainter loading state passes and
                // Unit is returned, and any other value throws ClassCastException.
                val builder = value as AsyncImagePainter.State.Loading
                return Unit
            }
            2 -> {
                // Turns on five kotlinx JSON options. Lenient parsing accepts relaxed syntax such
                // as unquoted strings. Unknown keys in the input are skipped instead of failing
                // decoding. Output is pretty-printed. A null or unknown enum value for a property
                // with a default is coerced to that default. Nulls are written out explicitly.
                val builder = value as JsonBuilder
                builder.isLenient = true
                builder.ignoreUnknownKeys = true
                builder.prettyPrint = true
                builder.coerceInputValues = true
                builder.explicitNulls = true
                return Unit
            }
            3 -> {
                // Block 3 wires kotlinx serialization into Ktor's content negotiation for JSON.
                val config = value as ContentNegotiation.Config
                // Copies Json.Default and applies jsonConfigBlock to the copy. A new Json instance
                // is therefore built on every invocation, carrying block 2's flags.
                val json = Json(Json.Default, jsonConfigBlock)
                val supportedContentType = ConverterDefaults.defaultFlags
                // The content type the converter is registered for. The matcher choice below also
                // compares against this value.
                val ignoreTypeMatching = ContentType.Application.Json
                // The converter encodes and decodes bodies using the Json configured above.
                val converter = KotlinxSerializationConverter(json)
                val contentNegotiator: ContentTypeMatcher
                // ignoreTypeMatching is always ContentType.Application.Json, so this condition is always true
                // and the shared JsonContentTypeMatcher is used. The ContentNegotiator branch
                // runs only if that assignment changes.
                contentNegotiator = if (ignoreTypeMatching == ContentType.Application.Json) {
                    JsonContentTypeMatcher
                } else {
                    ContentNegotiator(ignoreTypeMatching, 6)
                }
                // Pairs the converter with the JSON content type and the chosen matcher. Adding
                // the pair to config.registrations is the step that makes the client use this
                // converter; invoking the block again adds another registration.
                val registration = ContentNegotiation.Config.ConverterRegistration(converter, ignoreTypeMatching, contentNegotiator)
                config.registrations.add(registration)
                return Unit
            }
            4 -> {
                // Block 4 adds a header built from the string form of
                // ContentType.Application.Json, which is application/json.
                val builder = value as HeaderConfig
                val contentType = ContentType.Application.Json
                if (contentType != null) {
                    val headers = builder.headers()
                    headers.append("Content-Type", contentType.toString())
                }
                return Unit
            }
            5 ->  {
                // Block 5 acts as a predicate that accepts every ListItem and returns true. A
                // value of any other type throws ClassCastException instead of yielding false.
                value as ListItem
                return true
            }

            6 -> {
                // Registers singletons first, then factories, each with its bound secondary types.
                val builder = value as Module
                // Each interface-backed singleton follows the same four steps. Build a root-scoped
                // Singleton definition, register it through ToStringHelper.registerSingle, append
                // the interface to the definition's secondaryTypes, and put the returned factory
                // into builder.mappings under the interface's key. The last two steps keep the
                // binding visible both on the definition and in the module's lookup table.
                val anyScope = ServiceDefinitions.accountRepository
                // definition is reused for every entry. Each registration call has to happen
                // before the next reassignment, because it consumes the current value.
                var definition = BeanDefinition(rootQualifier, account.AccountRepositoryImpl::class, null, anyScope, Kind.Singleton)
                // The returned factory is what the binding lines below amend and index, so they
                // must run after this call and before factory is reassigned.
                var factory = ToStringHelper.registerSingle(definition, builder)
                // boundType is reused for each single-interface binding and overwritten before
                // every later use.
                var boundType: KClass<*> = account.AccountRepository::class
                // List plus element builds a new list with the interface appended and assigns it
                // back, so any secondary types already on the definition are kept.
                factory.beanDefinition.secondaryTypes = factory.beanDefinition.secondaryTypes + boundType
                // The key combines the interface, no qualifier, and the factory's own scope
                // qualifier. Lookups by AccountRepository in that scope therefore resolve to this
                // same factory, which yields the single AccountRepositoryImpl instance.
                builder.mappings.put(indexKey(boundType, null, factory.beanDefinition.scopeQualifier), factory)
                val anyScope2 = ServiceDefinitions.authRepository
                definition = BeanDefinition(rootQualifier, auth.AuthRepositoryImpl::class, null, anyScope2, Kind.Singleton)
                factory = ToStringHelper.registerSingle(definition, builder)
                boundType = auth.AuthRepository::class
                factory.beanDefinition.secondaryTypes = factory.beanDefinition.secondaryTypes + boundType
                builder.mappings.put(indexKey(boundType, null, factory.beanDefinition.scopeQualifier), factory)
                val anyScope3 = ServiceDefinitions.authSessionHolder
                definition = BeanDefinition(rootQualifier, auth.AuthSessionHolder::class, null, anyScope3, Kind.Singleton)
                factory = ToStringHelper.registerSingle(definition, builder)
                // AuthSessionHolder is bound to Clearable rather than to an interface of its own.
                // AuthTokenStore, PartnerCache, PreferencesCache and SessionCache are bound to
                // Clearable as well. Because mappings is keyed and put replaces an existing entry,
                // each later Clearable put overwrites the earlier one, while each definition's
                // secondaryTypes still records Clearable.
                boundType = cleanup.Clearable::class
                factory.beanDefinition.secondaryTypes = factory.beanDefinition.secondaryTypes + boundType
                builder.mappings.put(indexKey(boundType, null, factory.beanDefinition.scopeQualifier), factory)
                val anyScope4 = ServiceDefinitions.authTokenStore
                definition = BeanDefinition(rootQualifier, auth.AuthTokenStore::class, null, anyScope4, Kind.Singleton)
                factory = ToStringHelper.registerSingle(definition, builder)
                // AuthTokenStore is exposed under two extra types. The whole array is appended to
                // secondaryTypes in one step, and each type then gets its own mapping entry
                // pointing at the same factory.
                val classes = arrayOf<KClass<*>>(
                     cleanup.Clearable::class,
                     tokens.TokenSource::class
                )
                // List plus Array appends every element in order. For this array the definition
                // gains Clearable and then TokenSource.
                factory.beanDefinition.secondaryTypes = factory.beanDefinition.secondaryTypes + classes
                for (boundClass in classes) {
                    builder.mappings.put(indexKey(boundClass, null, factory.beanDefinition.scopeQualifier), factory)
                }
                // The qualifier holders vary between ProviderDefinitions, ServiceDefinitions and
                // ComponentDefinitions from entry to entry, but every singleton here is scoped
                // with rootQualifier.
                val anyScope5 = ProviderDefinitions.consentRepository
                definition = BeanDefinition(rootQualifier, consent.ConsentRepositoryImpl::class, null, anyScope5, Kind.Singleton)
                factory = ToStringHelper.registerSingle(definition, builder)
                boundType = consent.ConsentRepository::class
                factory.beanDefinition.secondaryTypes = factory.beanDefinition.secondaryTypes + boundType
                builder.mappings.put(indexKey(boundType, null, factory.beanDefinition.scopeQualifier), factory)
                val anyScope6 = ProviderDefinitions.deviceInfoProvider
                definition = BeanDefinition(rootQualifier, device.DeviceInfoProviderImpl::class, null, anyScope6, Kind.Singleton)
                factory = ToStringHelper.registerSingle(definition, builder)
                boundType = device.DeviceInfoProvider::class
                factory.beanDefinition.secondaryTypes = factory.beanDefinition.secondaryTypes + boundType
                builder.mappings.put(indexKey(boundType, null, factory.beanDefinition.scopeQualifier), factory)
                val anyScope7 = ProviderDefinitions.settingsStore
                definition = BeanDefinition(rootQualifier, settings.SettingsStore::class, null, anyScope7, Kind.Singleton)
                // Entries registered through SingletonRegistrar.register have their result
                // discarded and no extra types added here. This code therefore makes them
                // resolvable only by their own class.
                SingletonRegistrar.register(definition, builder)
                val anyScope8 = ServiceDefinitions.analyticsTracker
                definition = BeanDefinition(rootQualifier, analytics.AnalyticsTracker::class, null, anyScope8, Kind.Singleton)
                SingletonRegistrar.register(definition, builder)
                val anyScope9 = ServiceDefinitions.networkClient
                definition = BeanDefinition(rootQualifier, network.NetworkClient::class, null, anyScope9, Kind.Singleton)
                SingletonRegistrar.register(definition, builder)
                val anyScope10 = ServiceDefinitions.networkMonitor
                definition = BeanDefinition(rootQualifier, network.NetworkMonitor::class, null, anyScope10, Kind.Singleton)
                SingletonRegistrar.register(definition, builder)
                val anyScope11 = ServiceDefinitions.requestExecutor
                definition = BeanDefinition(rootQualifier, network.RequestExecutorImpl::class, null, anyScope11, Kind.Singleton)
                factory = ToStringHelper.registerSingle(definition, builder)
                boundType = network.RequestExecutor::class
                factory.beanDefinition.secondaryTypes = factory.beanDefinition.secondaryTypes + boundType
                builder.mappings.put(indexKey(boundType, null, factory.beanDefinition.scopeQualifier), factory)
                val anyScope12 = ProviderDefinitions.partnerCache
                definition = BeanDefinition(rootQualifier, partners.PartnerCache::class, null, anyScope12, Kind.Singleton)
                factory = ToStringHelper.registerSingle(definition, builder)
                // PartnerCache is bound to Clearable and PartnerSource. Its Clearable entry
                // replaces AuthTokenStore's, which was the last one written before it.
                val classes2 = arrayOf<KClass<*>>(
                    cleanup.Clearable::class,
                    partnerapi.PartnerSource::class
                )
                factory.beanDefinition.secondaryTypes = factory.beanDefinition.secondaryTypes + classes2
                for (boundClass in classes2) {
                    builder.mappings.put(indexKey(boundClass, null, factory.beanDefinition.scopeQualifier), factory)
                }
                // PartnerRepositoryImpl is registered under PartnerRepository from the partnerapi
                // package, a different package from the implementation's.
                val anyScope13 = ComponentDefinitions.partnerRepository
                definition = BeanDefinition(rootQualifier, partners.PartnerRepositoryImpl::class, null, anyScope13, Kind.Singleton)
                factory = ToStringHelper.registerSingle(definition, builder)
                boundType = partnerapi.PartnerRepository::class
                factory.beanDefinition.secondaryTypes = factory.beanDefinition.secondaryTypes + boundType
                builder.mappings.put(indexKey(boundType, null, factory.beanDefinition.scopeQualifier), factory)
                val anyScope14 = ServiceDefinitions.eventLogger
                definition = BeanDefinition(rootQualifier, logging.EventLogger::class, null, anyScope14, Kind.Singleton)
                SingletonRegistrar.register(definition, builder)
                val anyScope15 = ServiceDefinitions.profileStore
                definition = BeanDefinition(rootQualifier, profile.ProfileStore::class, null, anyScope15, Kind.Singleton)
                SingletonRegistrar.register(definition, builder)
                val anyScope16 = ServiceDefinitions.preferencesCache
                definition = BeanDefinition(rootQualifier, preferences.PreferencesCache::class, null, anyScope16, Kind.Singleton)
                factory = ToStringHelper.registerSingle(definition, builder)
                // PreferencesCache gets the same two-type treatment as PartnerCache, this time
                // with PreferencesSource.
                val classes3 = arrayOf<KClass<*>>(
                    cleanup.Clearable::class,
                    preferencesapi.PreferencesSource::class
                )
                factory.beanDefinition.secondaryTypes = factory.beanDefinition.secondaryTypes + classes3
                for (boundClass in classes3) {
                    builder.mappings.put(indexKey(boundClass, null, factory.beanDefinition.scopeQualifier), factory)
                }
                // From here on, singletons alternate between interface-bound registrations and
                // plain class registrations, with the same per-entry order as above.
                val anyScope17= ProviderDefinitions.documentRepository
                definition = BeanDefinition(rootQualifier, documents.DocumentRepositoryImpl::class, null, anyScope17, Kind.Singleton)
                factory = ToStringHelper.registerSingle(definition, builder)
                boundType = documentsapi.DocumentRepository::class
                factory.beanDefinition.secondaryTypes = factory.beanDefinition.secondaryTypes + boundType
                builder.mappings.put(indexKey(boundType, null, factory.beanDefinition.scopeQualifier), factory)
                val anyScope18= ProviderDefinitions.deepLinkParser
                definition = BeanDefinition(rootQualifier, links.DeepLinkParser::class, null, anyScope18, Kind.Singleton)
                SingletonRegistrar.register(definition, builder)
                val anyScope19= ServiceDefinitions.deepLinkRouter
                definition = BeanDefinition(rootQualifier, links.DeepLinkRouter::class, null, anyScope19, Kind.Singleton)
                SingletonRegistrar.register(definition, builder)
                val anyScope20= ProviderDefinitions.deepLinkHandler
                definition = BeanDefinition(rootQualifier, links.DeepLinkHandler::class, null, anyScope20, Kind.Singleton)
                SingletonRegistrar.register(definition, builder)
                val anyScope21= ProviderDefinitions.themeProvider
                definition = BeanDefinition(rootQualifier, ui.ThemeProvider::class, null, anyScope21, Kind.Singleton)
                SingletonRegistrar.register(definition, builder)
                val anyScope22= ComponentDefinitions.stringProvider
                definition = BeanDefinition(rootQualifier, ui.StringProvider::class, null, anyScope22, Kind.Singleton)
                SingletonRegistrar.register(definition, builder)
                val anyScope23= ServiceDefinitions.imageLoader
                definition = BeanDefinition(rootQualifier, ui.ImageLoader::class, null, anyScope23, Kind.Singleton)
                SingletonRegistrar.register(definition, builder)
                val anyScope24= ComponentDefinitions.fontProvider
                definition = BeanDefinition(rootQualifier, ui.FontProvider::class, null, anyScope24, Kind.Singleton)
                SingletonRegistrar.register(definition, builder)
                val anyScope25= ProviderDefinitions.colorProvider
                definition = BeanDefinition(rootQualifier, ui.ColorProvider::class, null, anyScope25, Kind.Singleton)
                SingletonRegistrar.register(definition, builder)
                val anyScope26= ServiceDefinitions.screenRouter
                definition = BeanDefinition(rootQualifier, ui.ScreenRouter::class, null, anyScope26, Kind.Singleton)
                SingletonRegistrar.register(definition, builder)
                val anyScope27= ProviderDefinitions.documentValidator
                definition = BeanDefinition(rootQualifier, documentsapi.DocumentValidator::class, null, anyScope27, Kind.Singleton)
                SingletonRegistrar.register(definition, builder)
                val anyScope28= ComponentDefinitions.documentLoader
                // DocumentLoaderImpl is bound to DocumentLoader. DocumentValidator, registered
                // just before, is resolvable only by its own class.
                definition = BeanDefinition(rootQualifier, documentsapi.DocumentLoaderImpl::class, null, anyScope28, Kind.Singleton)
                factory = ToStringHelper.registerSingle(definition, builder)
                boundType = documentsapi.DocumentLoader::class
                factory.beanDefinition.secondaryTypes = factory.beanDefinition.secondaryTypes + boundType
                builder.mappings.put(indexKey(boundType, null, factory.beanDefinition.scopeQualifier), factory)
                val anyScope29= ComponentDefinitions.keyStoreProvider
                definition = BeanDefinition(rootQualifier, security.KeyStoreProvider::class, null, anyScope29, Kind.Singleton)
                SingletonRegistrar.register(definition, builder)
                val anyScope30= ProviderDefinitions.cryptoManager
                // CryptoManagerImpl and the two pin entries below are each bound to an interface
                // that lives in a separate api package.
                definition = BeanDefinition(rootQualifier, security.CryptoManagerImpl::class, null, anyScope30, Kind.Singleton)
                factory = ToStringHelper.registerSingle(definition, builder)
                boundType = securityapi.CryptoManager::class
                factory.beanDefinition.secondaryTypes = factory.beanDefinition.secondaryTypes + boundType
                builder.mappings.put(indexKey(boundType, null, factory.beanDefinition.scopeQualifier), factory)
                val anyScope31= ProviderDefinitions.signatureVerifier
                definition = BeanDefinition(rootQualifier, security.SignatureVerifier::class, null, anyScope31, Kind.Singleton)
                SingletonRegistrar.register(definition, builder)
                val anyScope32= ProviderDefinitions.pinRepository
                definition = BeanDefinition(rootQualifier, pin.PinRepositoryImpl::class, null, anyScope32, Kind.Singleton)
                factory = ToStringHelper.registerSingle(definition, builder)
                boundType = pinapi.PinRepository::class
                factory.beanDefinition.secondaryTypes = factory.beanDefinition.secondaryTypes + boundType
                builder.mappings.put(indexKey(boundType, null, factory.beanDefinition.scopeQualifier), factory)
                val anyScope33= ServiceDefinitions.pinValidator
                definition = BeanDefinition(rootQualifier, pin.PinValidatorImpl::class, null, anyScope33, Kind.Singleton)
                factory = ToStringHelper.registerSingle(definition, builder)
                boundType = pinapi.PinValidator::class
                factory.beanDefinition.secondaryTypes = factory.beanDefinition.secondaryTypes + boundType
                builder.mappings.put(indexKey(boundType, null, factory.beanDefinition.scopeQualifier), factory)
                val anyScope34= ProviderDefinitions.biometryManager
                definition = BeanDefinition(rootQualifier, biometry.BiometryManagerImpl::class, null, anyScope34, Kind.Singleton)
                factory = ToStringHelper.registerSingle(definition, builder)
                boundType = biometry.BiometryManager::class
                factory.beanDefinition.secondaryTypes = factory.beanDefinition.secondaryTypes + boundType
                builder.mappings.put(indexKey(boundType, null, factory.beanDefinition.scopeQualifier), factory)
                val anyScope35= ProviderDefinitions.otpTimer
                definition = BeanDefinition(rootQualifier, otp.OtpTimer::class, null, anyScope35, Kind.Singleton)
                SingletonRegistrar.register(definition, builder)
                val anyScope36= ServiceDefinitions.browserLauncher
                definition = BeanDefinition(rootQualifier, browser.BrowserLauncherImpl::class, null, anyScope36, Kind.Singleton)
                factory = ToStringHelper.registerSingle(definition, builder)
                boundType = browser.BrowserLauncher::class
                factory.beanDefinition.secondaryTypes = factory.beanDefinition.secondaryTypes + boundType
                builder.mappings.put(indexKey(boundType, null, factory.beanDefinition.scopeQualifier), factory)
                val anyScope37= ProviderDefinitions.timeProvider
                definition = BeanDefinition(rootQualifier, clock.TimeProvider::class, null, anyScope37, Kind.Singleton)
                SingletonRegistrar.register(definition, builder)
                val anyScope38= ProviderDefinitions.accountInteractor
                definition = BeanDefinition(rootQualifier, account.AccountInteractorImpl::class, null, anyScope38, Kind.Singleton)
                factory = ToStringHelper.registerSingle(definition, builder)
                boundType = account.AccountInteractor::class
                factory.beanDefinition.secondaryTypes = factory.beanDefinition.secondaryTypes + boundType
                builder.mappings.put(indexKey(boundType, null, factory.beanDefinition.scopeQualifier), factory)
                val anyScope39= ServiceDefinitions.accountStorage
                // AccountStorageImpl and AccountInteractorImpl join AccountRepositoryImpl as
                // account singletons, each bound to its own interface. AccountManager follows as a
                // plain class registration.
                definition = BeanDefinition(rootQualifier, account.AccountStorageImpl::class, null, anyScope39, Kind.Singleton)
                factory = ToStringHelper.registerSingle(definition, builder)
                boundType = account.AccountStorage::class
                factory.beanDefinition.secondaryTypes = factory.beanDefinition.secondaryTypes + boundType
                builder.mappings.put(indexKey(boundType, null, factory.beanDefinition.scopeQualifier), factory)
                val anyScope40= ProviderDefinitions.accountManager
                definition = BeanDefinition(rootQualifier, account.AccountManager::class, null, anyScope40, Kind.Singleton)
                SingletonRegistrar.register(definition, builder)
                val anyScope41= ServiceDefinitions.localeProvider
                definition = BeanDefinition(rootQualifier, locale.LocaleProvider::class, null, anyScope41, Kind.Singleton)
                SingletonRegistrar.register(definition, builder)
                val anyScope42= ComponentDefinitions.notificationCenter
                definition = BeanDefinition(rootQualifier, notifications.NotificationCenterImpl::class, null, anyScope42, Kind.Singleton)
                factory = ToStringHelper.registerSingle(definition, builder)
                boundType = notifications.NotificationCenter::class
                factory.beanDefinition.secondaryTypes = factory.beanDefinition.secondaryTypes + boundType
                builder.mappings.put(indexKey(boundType, null, factory.beanDefinition.scopeQualifier), factory)
                val anyScope43= ProviderDefinitions.permissionChecker
                definition = BeanDefinition(rootQualifier, permissions.PermissionCheckerImpl::class, null, anyScope43, Kind.Singleton)
                factory = ToStringHelper.registerSingle(definition, builder)
                boundType = permissions.PermissionChecker::class
                factory.beanDefinition.secondaryTypes = factory.beanDefinition.secondaryTypes + boundType
                builder.mappings.put(indexKey(boundType, null, factory.beanDefinition.scopeQualifier), factory)
                val anyScope44= ComponentDefinitions.sessionCache
                definition = BeanDefinition(rootQualifier, io.SessionCache::class, null, anyScope44, Kind.Singleton)
                factory = ToStringHelper.registerSingle(definition, builder)
                // SessionCache is the last definition bound to Clearable in this block. After this
                // loop, the Clearable mapping entry points at SessionCache's factory.
                val classes4 = arrayOf<KClass<*>>(
                    cleanup.Clearable::class,
                    sessions.SessionSource::class
                )
                factory.beanDefinition.secondaryTypes = factory.beanDefinition.secondaryTypes + classes4
                for (boundClass in classes4) {
                    builder.mappings.put(indexKey(boundClass, null, factory.beanDefinition.scopeQualifier), factory)
                }
                val anyScope45= ComponentDefinitions.featureToggles
                definition = BeanDefinition(rootQualifier, features.FeatureTogglesImpl::class, null, anyScope45, Kind.Singleton)
                factory = ToStringHelper.registerSingle(definition, builder)
                boundType = featuresapi.FeatureToggles::class
                factory.beanDefinition.secondaryTypes = factory.beanDefinition.secondaryTypes + boundType
                builder.mappings.put(indexKey(boundType, null, factory.beanDefinition.scopeQualifier), factory)
                val anyScope46= ServiceDefinitions.metricsCollector
                definition = BeanDefinition(rootQualifier, metrics.MetricsCollector::class, null, anyScope46, Kind.Singleton)
                SingletonRegistrar.register(definition, builder)
                val anyScope47= ComponentDefinitions.errorReporter
                definition = BeanDefinition(rootQualifier, errors.ErrorReporter::class, null, anyScope47, Kind.Singleton)
                SingletonRegistrar.register(definition, builder)
                val anyScope48= ServiceDefinitions.memoryCache
                definition = BeanDefinition(rootQualifier, cache.MemoryCache::class, null, anyScope48, Kind.Singleton)
                SingletonRegistrar.register(definition, builder)
                val anyScope49= ServiceDefinitions.databaseProvider
                // This is the last singleton. Every definition after it uses Kind.Factory.
                definition = BeanDefinition(rootQualifier, database.DatabaseProviderImpl::class, null, anyScope49, Kind.Singleton)
                factory = ToStringHelper.registerSingle(definition, builder)
                boundType = database.DatabaseProvider::class
                factory.beanDefinition.secondaryTypes = factory.beanDefinition.secondaryTypes + boundType
                builder.mappings.put(indexKey(boundType, null, factory.beanDefinition.scopeQualifier), factory)
                val anyScope50= ComponentDefinitions.requestBuilder
                // With Kind.Factory wrapped in FactoryInstanceFactory, a new RequestBuilderImpl is
                // created on every resolution rather than shared.
                definition = BeanDefinition(rootQualifier, requests.RequestBuilderImpl::class, null, anyScope50, Kind.Factory)
                // This factory is built directly rather than through a helper, so indexPrimaryType
                // must be called to map it under its own class before the RequestBuilder binding
                // is added.
                val fact = FactoryInstanceFactory(definition)
                builder.indexPrimaryType(fact)
                boundType = requests.RequestBuilder::class
                fact.beanDefinition.secondaryTypes = fact.beanDefinition.secondaryTypes + boundType
                builder.mappings.put(indexKey(boundType, null, fact.beanDefinition.scopeQualifier), fact)
                val anyScope51= ServiceDefinitions.responseParser
                definition = BeanDefinition(rootQualifier, responses.ResponseParserImpl::class, null, anyScope51, Kind.Factory)
                // ResponseParserImpl follows the same direct construction and binding steps, using
                // its own fact2 variable.
                val fact2 = FactoryInstanceFactory(definition)
                builder.indexPrimaryType(fact2)
                boundType = responsesapi.ResponseParser::class
                fact2.beanDefinition.secondaryTypes = fact2.beanDefinition.secondaryTypes + boundType
                builder.mappings.put(indexKey(boundType, null, fact2.beanDefinition.scopeQualifier), fact2)
                val anyScope52= ComponentDefinitions.inputValidator
                // InputValidator and the three screen models after it are indexed under their own
                // class only, with a new instance per resolution and no extra bindings.
                builder.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, validation.InputValidator::class, null, anyScope52, Kind.Factory)))
                val anyScope53= ServiceDefinitions.startScreenModel
                builder.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, screens.StartScreenModel::class, null, anyScope53, Kind.Factory)))
                val anyScope54= ServiceDefinitions.confirmScreenModel
                builder.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, screens.ConfirmScreenModel::class, null, anyScope54, Kind.Factory)))
                val anyScope55= ServiceDefinitions.errorScreenModel
                builder.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, screens.ErrorScreenModel::class, null, anyScope55, Kind.Factory)))
                val anyScope56= ServiceDefinitions.loadingScreenModel
                // From here, each factory definition takes its scope qualifier from
                // io.sentry.config.a_2.w() instead of rootQualifier. The call is repeated before
                // each definition, and the result goes to FactoryRegistrar.register.
                var scopeQ1 = io.sentry.config.a_2.w()
                FactoryRegistrar.register(BeanDefinition(scopeQ1, screens.LoadingScreenModel::class, null, anyScope56, Kind.Factory), builder)
                val anyScope57= ProviderDefinitions.resultScreenModel
                scopeQ1 = io.sentry.config.a_2.w()
                FactoryRegistrar.register(BeanDefinition(scopeQ1, screens.ResultScreenModel::class, null, anyScope57, Kind.Factory), builder)
                val anyScope58= ProviderDefinitions.consentScreenModel
                scopeQ1 = io.sentry.config.a_2.w()
                FactoryRegistrar.register(BeanDefinition(scopeQ1, screens.ConsentScreenModel::class, null, anyScope58, Kind.Factory), builder)
                val anyScope59 = ComponentDefinitions.profileScreenModel
                scopeQ1 = io.sentry.config.a_2.w()
                FactoryRegistrar.register(BeanDefinition(scopeQ1, screens.ProfileScreenModel::class, null, anyScope59, Kind.Factory), builder)
                val anyScope60= ProviderDefinitions.onboardingModel
                scopeQ1 = io.sentry.config.a_2.w()
                // FactoryRegistrar.register returns the factory, which is kept here so the
                // OnboardingModel binding can be added to it the same way as for the singletons.
                factory = FactoryRegistrar.register(BeanDefinition(scopeQ1, onboarding.OnboardingModelImpl::class, null, anyScope60, Kind.Factory), builder)
                boundType = onboardingapi.OnboardingModel::class
                factory.beanDefinition.secondaryTypes = factory.beanDefinition.secondaryTypes + boundType
                builder.mappings.put(indexKey(boundType, null, factory.beanDefinition.scopeQualifier), factory)
                val anyScope61 = ComponentDefinitions.profileMapper
                scopeQ1 = io.sentry.config.a_2.w()
                FactoryRegistrar.register(BeanDefinition(scopeQ1, profile.ProfileMapper::class, null, anyScope61, Kind.Factory), builder)
                val anyScope62 = ServiceDefinitions.supportModel
                scopeQ1 = io.sentry.config.a_2.w()
                // SupportModelImpl is bound to SupportModel, using the same returned-factory
                // pattern as OnboardingModelImpl.
                factory = FactoryRegistrar.register(BeanDefinition(scopeQ1, support.SupportModelImpl::class, null, anyScope62, Kind.Factory), builder)
                boundType = supportapi.SupportModel::class
                factory.beanDefinition.secondaryTypes = factory.beanDefinition.secondaryTypes + boundType
                builder.mappings.put(indexKey(boundType, null, factory.beanDefinition.scopeQualifier), factory)
                val anyScope63= ComponentDefinitions.dialogController
                scopeQ1 = io.sentry.config.a_2.w()
                FactoryRegistrar.register(BeanDefinition(scopeQ1, ui.DialogController::class, null, anyScope63, Kind.Factory), builder)
                val anyScope64= ComponentDefinitions.toastController
                scopeQ1 = io.sentry.config.a_2.w()
                FactoryRegistrar.register(BeanDefinition(scopeQ1, ui.ToastController::class, null, anyScope64, Kind.Factory), builder)
                val anyScope65= ProviderDefinitions.loaderController
                scopeQ1 = io.sentry.config.a_2.w()
                FactoryRegistrar.register(BeanDefinition(scopeQ1, ui.LoaderController::class, null, anyScope65, Kind.Factory), builder)
                val anyScope66= ProviderDefinitions.errorMapper
                scopeQ1 = io.sentry.config.a_2.w()
                FactoryRegistrar.register(BeanDefinition(scopeQ1, ui.ErrorMapper::class, null, anyScope66, Kind.Factory), builder)
                val anyScope67= ServiceDefinitions.dateFormatter
                scopeQ1 = io.sentry.config.a_2.w()
                FactoryRegistrar.register(BeanDefinition(scopeQ1, ui.DateFormatter::class, null, anyScope67, Kind.Factory), builder)
                val anyScope68= ServiceDefinitions.textFormatter
                scopeQ1 = io.sentry.config.a_2.w()
                FactoryRegistrar.register(BeanDefinition(scopeQ1, ui.TextFormatter::class, null, anyScope68, Kind.Factory), builder)
                val anyScope69= ServiceDefinitions.feedbackModel
                scopeQ1 = io.sentry.config.a_2.w()
                // FeedbackModelImpl is the last factory in this block with an interface binding.
                // The remaining factories are indexed under their own class only.
                factory = FactoryRegistrar.register(BeanDefinition(scopeQ1, feedback.FeedbackModelImpl::class, null, anyScope69, Kind.Factory), builder)
                boundType = feedbackapi.FeedbackModel::class
                factory.beanDefinition.secondaryTypes = factory.beanDefinition.secondaryTypes + boundType
                builder.mappings.put(indexKey(boundType, null, factory.beanDefinition.scopeQualifier), factory)
                val anyScope70= ProviderDefinitions.infoDialogModel
                scopeQ1 = io.sentry.config.a_2.w()
                FactoryRegistrar.register(BeanDefinition(scopeQ1, dialogs.InfoDialogModel::class, null, anyScope70, Kind.Factory), builder)
                val anyScope71= ProviderDefinitions.confirmDialogModel
                scopeQ1 = io.sentry.config.a_2.w()
                FactoryRegistrar.register(BeanDefinition(scopeQ1, dialogs.ConfirmDialogModel::class, null, anyScope71, Kind.Factory), builder)
                val anyScope72= ComponentDefinitions.qrScannerModel
                scopeQ1 = io.sentry.config.a_2.w()
                FactoryRegistrar.register(BeanDefinition(scopeQ1, qr.QrScannerModel::class, null, anyScope72, Kind.Factory), builder)
                val anyScope73= ComponentDefinitions.rootScreenModel
                scopeQ1 = io.sentry.config.a_2.w()
                FactoryRegistrar.register(BeanDefinition(scopeQ1, zaltafen.sdk.ui.screens.compose.elk.root.j_2::class, null, anyScope73, Kind.Factory), builder)
                val anyScope74= ProviderDefinitions.webViewModel
                scopeQ1 = io.sentry.config.a_2.w()
                FactoryRegistrar.register(BeanDefinition(scopeQ1, webview.WebViewModel::class, null, anyScope74, Kind.Factory), builder)
                val anyScope75= ComponentDefinitions.otpScreenModel
                scopeQ1 = io.sentry.config.a_2.w()
                FactoryRegistrar.register(BeanDefinition(scopeQ1, otpscreen.OtpScreenModel::class, null, anyScope75, Kind.Factory), builder)
                val anyScope76= ProviderDefinitions.pinScreenModel
                scopeQ1 = io.sentry.config.a_2.w()
                FactoryRegistrar.register(BeanDefinition(scopeQ1, pinscreen.PinScreenModel::class, null, anyScope76, Kind.Factory), builder)
                // No Module is returned. Callers see only the side effects on the Module they
                // passed in.
                return Unit
            }

            7 -> {
                // Block 7 registers three root-scoped singletons, each resolvable only by its own
                // class: the Android Resources type, ResourceProvider and AssetProvider.
                val builder = value as Module
                val anyScope1 = ComponentDefinitions.resources
                SingletonRegistrar.register(BeanDefinition(rootQualifier, Resources::class, null, anyScope1, Kind.Singleton), builder)
                val anyScope2= ComponentDefinitions.resourceProvider
                SingletonRegistrar.register(BeanDefinition(rootQualifier, resources.ResourceProvider::class, null, anyScope2, Kind.Singleton), builder)
                val anyScope3= ComponentDefinitions.assetProvider
                SingletonRegistrar.register(BeanDefinition(rootQualifier, assets.AssetProvider::class, null, anyScope3, Kind.Singleton), builder)
                return Unit
            }

            8 -> {
                // Block 8 only performs the cast to String and then returns Unit.
                val c = value as String
                return Unit
            }

            // Block 9 always throws the exception that NullPointerExceptionHelper.create builds
            // from the argument, so it never returns.
            9 -> throw NullPointerExceptionHelper.create(value)
            10 -> {
                // The not-null assertion throws NullPointerException on null. Any other value
                // passes and Unit is returned.
                value!!
                return Unit
            }
            // toByte keeps the low 8 bits, and %02x prints a negative Byte as its unsigned value.
            // For example, 10 gives 0a, 255 becomes byte -1 and gives ff, and 300 becomes byte 44
            // and gives 2c.
            11 -> return String.format("%02x", (value as Number).toByte())
            else -> {
                // The fallback branch configures navigation to pop back to loading_sso_screen.
                // With inclusive set, that destination is removed as well; with saveState false,
                // the state of the popped entries is not kept.
                val builder = value as NavOptionsBuilder
                if ("loading_sso_screen".isBlank()) {
                    throw IllegalArgumentException("Cannot pop up to an empty route")
                } else {
                    // popUpToId is set to -1 after the route is assigned, so the pop-up target is
                    // identified by route alone.
                    builder.popUpToRoute = "loading_sso_screen"
                    builder.popUpToId = -1
                    builder.inclusive = true
                    builder.saveState = false
                    return Unit
                }
            }
        }
    }
}
