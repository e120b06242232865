package sdk.config

import Qm.v0_2
import Tm.e0_2
import Tm.s_2
import Zm.d_2
import app.provider2.DispatcherProvider
import zaltafen.sdk.global.models.StandName
import sdk.model.BrandBannerType
import sdk.model.Config
import sdk.model.ConfigExtras
import sdk.model.ConfigOptions
import sdk.source.ConfigSource

class SdkConfigStore(
    private val dependencies: DispatcherProvider,
) : ConfigSource {
    /**
     * Defaults hold until a stored config replaces them: the PROM stand with its own url, nothing
     * blocked, timeout 1, and transports set to -1.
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

    private val configUpdates = s_2.c(config)

    private val createMutex = d_2.a()

    /**
     * Returns the current config without waiting for any load to finish.
     */
    fun getConfig(): Config {
        return config
    }

    val configState = s_2.c(false)
    private val configFlow =
        e0_2(configState)

    var job: v0_2? = null
}
