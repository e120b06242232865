/*
 * Builds and holds the current ClickstreamClient used for analytics, and rebuilds it when the
 * configured endpoint changes. Construction first builds a client for PromEndpoint.instance. The
 * init block then starts two coroutines that collect the endpoint flow and the login id flow from
 * apiService, each feeding a LoginIdUpdater that writes back into user, client and loginIdHash.
 * buildClient wires a chain of helpers around a fresh LocationTracker and also stores it in
 * ServiceLocator.tracker, so each rebuild replaces the shared tracker. The device id provider in
 * ServiceLocator is created once and reused by later rebuilds.
 */
package app.clickstream

import app.presentation.MultiServiceAdapter
import app.analytics.AnalyticsProvider
import app.api.ApiService
import app.api.AppConfig
import app.appcontext.AppContextHolder
import app.device.probe.ActionBarBinding
import app.cards.CardFormatter
import app.client.ClickstreamClient
import app.dispatch.LocationTracker
import app.endpoint.EndpointKind
import app.endpoint.PromEndpoint
import holders.TaggedHolder
import app.options.SentryHooks
import app.locator.ServiceLocator
import app.chat.PaymentMapper
import app.pipeline.CardDataBuilder
import app.pipeline.SpanContext
import app.pipeline.TextResolver
import app.compat.PushStatusConverter
import app.provider2.CoroutineScopeProvider
import app.provider2.DispatcherProvider
import app.settings.ClickstreamSettings
import app.util.decodeBase64Hex
import com.dradadex.sdk.g_2
import com.google.crypto.tink.internal.t_2
import io.sentry.internal.debugmeta.c_2
import kotlinx.coroutines.launch
import ru.sber.platform.clickstream.clickstreamlite.internal.data.providers.helpers.DeviceIdProvider

import android.content.Context

internal class ClickstreamClientProvider(
    private val context: Context,
    private val apiService: ApiService,
    private val settings: ClickstreamSettings,
    dispatcherProvider: DispatcherProvider,
) : AnalyticsProvider {

    var user: EndpointKind = PromEndpoint.instance
    /**
     * Property initializers run before init, so a client for the default endpoint exists before
     * any flow value arrives; an endpoint emission equal to user causes no rebuild.
     */
    var client: ClickstreamClient = buildClient(user)
    /**
     * Starts empty; LoginIdUpdater later stores either a blank login id as given or the digest
     * string of a non-blank one.
     */
    var loginIdHash: String = ""

    /**
     * Construction throws ClassCastException if dispatcherProvider is not a CoroutineScopeProvider
     * or apiService is not an AppConfig; the second launch needs no cast because the first cast
     * smart-casts dispatcherProvider.
     */
    init {
        (dispatcherProvider as CoroutineScopeProvider).scope().launch {
            (apiService as AppConfig).endpointFlow.collect(LoginIdUpdater(1, this@ClickstreamClientProvider))
        }
        dispatcherProvider.scope().launch {
            (apiService as AppConfig).loginIdFlow.collect(LoginIdUpdater(0, this@ClickstreamClientProvider))
        }
    }

    fun buildClient(endpoint: EndpointKind): ClickstreamClient {
        val url = endpoint.encodedUrl.decodeBase64Hex()
        val path = endpoint.encodedPath.decodeBase64Hex()
        val serverInfo = g_2()
        serverInfo.a = path
        serverInfo.b = url
        val appContext = context.applicationContext
        val requestHolder = TaggedHolder(serverInfo, ServiceLocator.httpClient)
        val resolver = TextResolver(6, serverInfo, settings.config)
        val keyStore = t_2(appContext, serverInfo)
        // the shared device id provider is created on first use
        if (ServiceLocator.deviceIdProvider == null) {
            ServiceLocator.deviceIdProvider = c_2(appContext, PushStatusConverter(11))
        }
        // Read after the null check, so the cast sees the shared instance; the tracker and
        // cardData end up holding the same provider object.
        val deviceIdProvider = ServiceLocator.deviceIdProvider as DeviceIdProvider
        if (ServiceLocator.deviceIdProvider == null) {
            ServiceLocator.deviceIdProvider = c_2(appContext, PushStatusConverter(11))
        }
        val trackerDeviceIdProvider = ServiceLocator.deviceIdProvider as DeviceIdProvider
        val cardData = CardDataBuilder()
        cardData.deviceIdProvider = trackerDeviceIdProvider
        cardData.label = ""
        val tracker = LocationTracker(appContext, deviceIdProvider, cardData)
        // Overwritten on every build, and the returned client reads the tracker back from
        // ServiceLocator.
        ServiceLocator.tracker = tracker
        val span = SpanContext(keyStore, tracker)
        val binding = ActionBarBinding(requestHolder, resolver, span)
        val paymentMapper = PaymentMapper(appContext)
        val hooks = SentryHooks(10)
        val contextHolder = AppContextHolder()
        contextHolder.context = appContext
        val formatter = CardFormatter(appContext, paymentMapper, hooks, contextHolder)
        val adapter = MultiServiceAdapter(formatter, 11)
        return ClickstreamClient(TextResolver(5, binding, adapter), ServiceLocator.tracker)
    }
}
