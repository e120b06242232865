package sdk.config

import android.content.Context
import android.content.SharedPreferences
import android.webkit.URLUtil
import java.util.Locale
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.read
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json
import sdk.gson.GsonParser
import sdk.model.Config
import sdk.model.ConfigOptions
import sdk.prefs.PreferencesProvider
import sdk.secure.SecretStore
import sdk.source.StoreSource
import sdk.stored.StoredConfig

/**
 * Rebuilds a Config for a requested stand name from JSON kept in preferences. The preferences come
 * from PreferencesProvider with mode 0 and the secret store as key producer, and the stored string
 * is read under a read lock. findConfig returns null when nothing is stored or neither parser
 * accepts the JSON. Otherwise it picks a timeout and host for that stand, falling back to legacy
 * fields and the stand's default URL, and sets the override flag from the stored stand-name list.
 */
class SharedConfigStorage(
    private val context: Context,
    private val secretStore: SecretStore,
) : PreferencesProvider,
    StoreSource {
    /**
     * May be null, in which case findConfig gets no JSON and returns null.
     */
    private val preferences: SharedPreferences? =
        createPreferences(context, 0) {
            secretStore
        }
    private val lock = ReentrantReadWriteLock()

    override fun createPreferences(
        context: Context,
        mode: Int,
        masterKeysProducer: () -> Any,
    ): SharedPreferences? = super.createPreferences(context, mode, masterKeysProducer)

    fun findConfig(standName: String): Config? {
        // Only the read is locked; parsing runs after the lock is released.
        val json = lock.read {
            preferences?.getString("sid_config", "")
        }
        // The kotlinx serializer is tried first, Gson is the fallback
        val storedConfig: StoredConfig? =
            if (json != null) {
                // runCatching swallows any parser exception, so a malformed string counts as no
                // config.
                runCatching { Json.decodeFromString(StoredConfig.serializer().nullable, json) }.getOrNull()
                    ?: runCatching { GsonParser.parse(StoredConfig::class.java, json) }.getOrNull()
            } else {
                null
            }
        val configData = storedConfig ?: return null
        val legacyExpirationTimeout = configData.expirationTimeout ?: 1
        // The map is keyed by the name exactly as given, unlike hosts. Example: {"prom": "5"} with
        // "prom" gives 5; a value "x" gives the legacy value, or 1 if that is null too.
        val expirationTimeout =
            configData.expirationTimeouts?.get(standName)?.toIntOrNull()
                ?: legacyExpirationTimeout
        val storedHost = standName.lowercase()
        // Host keys are compared lowercased on both sides, and the first match in map order wins.
        val newHost =
            configData.hosts
                ?.entries
                ?.firstOrNull { it.key.lowercase() == storedHost }
                ?.value
                ?: configData.host
                ?: configData.standName.url
        // An override equal to the default URL or failing URLUtil.isValidUrl falls back to the
        // stand's URL.
        val url =
            if (newHost != configData.standName.url &&
                URLUtil.isValidUrl(newHost)
            ) {
                newHost
            } else {
                configData.standName.url
            }
        val oldStandName = standName.lowercase()
        val oldOptions = configData.options

        // Stand names are lowercased with the root locale, the same as the requested name.
        val oldOptions2 = configData.standNames.map { it.lowercase() }
        // Membership in standNames forces overridedOptions to true; without stored options, only
        // membership counts and the other fields take ConfigOptions defaults.
        val options =
            if (oldOptions != null) {
                ConfigOptions(
                    overridedOptions =
                        oldOptions2.contains(oldStandName) ||
                            oldOptions.overridedOptions,
                    isZdpEnabled = oldOptions.isZdpEnabled,
                    isMobileFirst = oldOptions.isMobileFirst,
                    unloadOnBack = oldOptions.unloadOnBack,
                    useEip150 = oldOptions.useEip150,
                )
            } else {
                ConfigOptions(
                    overridedOptions =
                        oldOptions2.contains(oldStandName),
                )
            }
        // Everything except the host, options and timeout is copied from storage unchanged.
        return Config(
            extras = configData.extras,
            standName = configData.standName,
            host = url,
            options = options,
            brandBannerType = configData.brandBannerType,
            blockedUrls = configData.blockedUrls,
            blockedFallbackDomains = configData.blockedFallbackDomains,
            expirationTimeout = expirationTimeout,
            disabledTransports = configData.disabledTransports,
        )
    }
}
