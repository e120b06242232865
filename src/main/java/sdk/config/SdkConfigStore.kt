package sdk.config

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.Job
import app.provider2.DispatcherProvider
import zaltafen.sdk.global.models.StandName
import sdk.model.BrandBannerType
import sdk.model.Config
import sdk.model.ConfigExtras
import sdk.model.ConfigOptions
import sdk.source.ConfigSource
import kotlinx.coroutines.sync.Mutex

/**
 * Holds an in-memory Config seeded with PROM defaults, plus a state flow of that config, a mutex,
 * a boolean configState flow and a job slot. getConfig returns the private field directly, and
 * nothing in this class reassigns it, so callers get the defaults.
 */
class SdkConfigStore(
    private val dependencies: DispatcherProvider,
) : ConfigSource {
    /**
     * Defaults: PROM stand with its URL as host, empty block sets, expiration timeout 1 and
     * disabledTransports -1.
     */
    private var config: Config = Config(
        blockedUrls = emptySet(),
        standName = StandName.PROM,
        host = StandName.PROM.url,
        options = ConfigOptions(),
        extras = ConfigExtras(),
        brandBannerType = BrandBannerType("browser"),
        blockedFallbackDomains = emptySet(),
        expirationTimeout = 1,
        disabledTransports = -1L,
    )

    /**
     * Seeded with the initial object; reassigning config later would not update this flow.
     */
    private val configUpdates = MutableStateFlow(config)

    private val createMutex = Mutex()

    fun getConfig(): Config {
        return config
    }

    /**
     * Starts false; configFlow is only a private read-only view of it.
     */
    val configState = MutableStateFlow(false)
    private val configFlow =
        configState.asStateFlow()

    var job: Job? = null
}
