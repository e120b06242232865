/*
 * Holds the SDK's process-wide settings: a table of configuration values with defaults and
 * validators, identity fields set from outside, the set of ignored data types, and a session id.
 * getConfig and setConfig read and change the table in memory. applyDynamicConfig takes a backend
 * JSON response and routes its parts into setConfig, ignoredTypes and FeatureFlags. It persists
 * them through one SharedPreferences editor, so sPref must be assigned first.
 */
package com.dradadex.sdk

import android.content.SharedPreferences
import com.dradadex.sdk.exc.InvalidConfigurationException
import app.remote2.FeatureFlags
import org.json.JSONObject

/**
 * Stores all dynamic configuration values - device id and configuration
 */
internal object ConfigStore {
    /**
     * Each entry pairs a key with a default string and an acceptance predicate. Numeric entries
     * accept only text that parses as Int ("30" passes, "30.5" and "" fail), the accuracy
     * threshold accepts any Double, and the two log flags accept exactly "enabled" or "disabled".
     */
    private val configByKey = listOf(
        ConfigurationValue(ConfigurationKey.SERVER_BASE_URL, "https://session.dradadex.ru") { it.isNotBlank() },
        ConfigurationValue(ConfigurationKey.SERVER_FINGERPRINT_SUFFIX, "/v3/fingerprint") { it.isNotBlank() },
        ConfigurationValue(ConfigurationKey.SERVER_TRACKING_SUFFIX, "/v3/tracking") { it.isNotBlank() },
        ConfigurationValue(ConfigurationKey.SERVER_LOGEVENT_SUFFIX, "/v2/logevent") { it.isNotBlank() },
        ConfigurationValue(ConfigurationKey.SERVER_CONNECTION_TIMEOUT, "30") { it.toIntOrNull() != null },
        ConfigurationValue(ConfigurationKey.SERVER_READ_TIMEOUT, "30") { it.toIntOrNull() != null },
        ConfigurationValue(ConfigurationKey.MAX_REQUEST_DELAY, "10") { it.toIntOrNull() != null },
        ConfigurationValue(ConfigurationKey.MAX_RETRIES_COUNT, "5") { it.toIntOrNull() != null },
        ConfigurationValue(ConfigurationKey.FINGERPRINT_MIN_INTERVAL, "14400") { it.toIntOrNull() != null },
        ConfigurationValue(ConfigurationKey.TRACKING_MIN_INTERVAL, "10") { it.toIntOrNull() != null },
        ConfigurationValue(ConfigurationKey.TRACKING_MAX_INTERVAL, "60") { it.toIntOrNull() != null },
        ConfigurationValue(ConfigurationKey.SENSORS_INTERVAL, "3") { it.toIntOrNull() != null },
        ConfigurationValue(ConfigurationKey.SENSORS_ACCURACY_THRESHOLD, "0.01") { it.toDoubleOrNull() != null },
        ConfigurationValue(ConfigurationKey.LOG_SENT_DATA, "disabled") { it == "enabled" || it == "disabled" },
        ConfigurationValue(ConfigurationKey.DEBUG_LOG, "disabled") { it == "enabled" || it == "disabled" }
    ).associateBy { it.key }
    /**
     * Reading this before it is assigned throws; applyDynamicConfig catches and logs that, so
     * nothing is applied.
     */
    lateinit var sPref: SharedPreferences

    @JvmField
    var deviceId: String? = null
    @JvmField
    var userId: String? = null
    @JvmField
    var appKey: String? = null
    @JvmField
    var sessionInfo: StringPair? = null
    @JvmField
    var lastSyncTag: String? = null
    @JvmField
    var applicationId: String? = null
    @JvmField
    val ignoredTypes = mutableSetOf<Dradadex.Type>()

    /**
     * Evaluated once when the object is initialized, so every caller sees the same value.
     */
    @JvmField
    val sessionId = SdkUtils.generateSessionId()

    @JvmStatic
    fun getConfig(key: ConfigurationKey): String {
        // Returns the default until setConfig changes it; a key without a table entry makes !!
        // throw.
        return configByKey[key]!!.value
    }

    fun setConfig(key: ConfigurationKey, value: String) {
        configByKey[key]!!.let {
            // A rejected value keeps the previous one and throws with the key name and the bad
            // value.
            if (it.validator.validateOption(value)) {
                it.value = value
            } else
                throw InvalidConfigurationException(it.key.name, value)
        }
    }

    /**
     * Applies remote (dynamic) configuration received from backend.
     *
     * Supported top-level response keys: `config`, `ignored_data`, `features_toggles`,
     * `config_ttl_sec` (or `config_ttl`).
     */
    internal fun applyDynamicConfig(dynamicConfig: JSONObject) {
        if (dynamicConfig.has("config") || dynamicConfig.has("ignored_data") || dynamicConfig.has("features_toggles")) {
            try {
                // Without a TTL nothing is applied or persisted, even when other sections are
                // present.
                val hasTtl = dynamicConfig.has("config_ttl") || dynamicConfig.has("config_ttl_sec")
                if (!hasTtl) {
                    SdkUtils.logWarning("Dynamic config: required field 'config_ttl_sec' (or 'config_ttl') is missing")
                    return
                }
                val now = System.currentTimeMillis()
                val nextUpdateAt =
                    if (dynamicConfig.has("config_ttl"))
                        now + dynamicConfig.getLong("config_ttl") else now
                // config_ttl is added to now as given, while config_ttl_sec is multiplied by 1000
                // and wins when both exist: with now = 1000 and config_ttl_sec = 60 the stored
                // expiration is 61000.
                val nextUpdateAtSec =
                    if (dynamicConfig.has("config_ttl_sec"))
                        now + dynamicConfig.getLong("config_ttl_sec") * 1000 else nextUpdateAt
                // All writes go into this one editor and are committed only by apply below, so an
                // exception midway persists nothing, though in-memory changes made before it
                // remain.
                val editor = sPref.edit()
                editor.putLong("DRADADEX_CONFIG_EXPIRATION_T", nextUpdateAtSec)

                if (dynamicConfig.has("ignored_data")) {
                    val ignoredData = dynamicConfig.getJSONArray("ignored_data")
                    // The HashSet drops duplicate names; valueOf is case-sensitive, so only exact
                    // enum names are recognised.
                    val ignoredKeys = HashSet<String>()
                    for (i in 0 until ignoredData.length()) {
                        ignoredKeys.add(ignoredData.getString(i))
                    }
                    val newIgnoredData = LinkedHashSet<String>()
                    ignoredKeys.forEach { key ->
                        val type = kotlin.runCatching {
                            Dradadex.Type.valueOf(key)
                        }.getOrNull()
                        if (type != null) {
                            // Types are only added to the in-memory set, while the persisted set
                            // holds just the types named in this response.
                            ignoredTypes.add(type)
                            newIgnoredData.add(type.toString())
                        } else {
                            SdkUtils.logWarning("Dynamic config: unknown ignored_data key '$key'")
                        }
                    }
                    editor.putStringSet("DRADADEX_IGNORED_DATA", newIgnoredData)
                }

                if (dynamicConfig.has("config")) {
                    with(dynamicConfig.getJSONObject("config")) {
                        this.keys().forEach {
                            val configValue = this.getString(it)
                            // Keys are handled one by one: an unknown name or a rejected value is
                            // logged and skipped, and only accepted values are persisted, under
                            // the enum name.
                            runCatching { ConfigurationKey.valueOf(it) }.getOrNull()?.let { key ->
                                try {
                                    setConfig(key, configValue)
                                    editor.putString(key.name, configValue)
                                } catch (_: InvalidConfigurationException) {
                                    SdkUtils.logWarning(
                                        "Dynamic config: invalid value '$configValue' for '$key'"
                                    )
                                }
                            } ?: SdkUtils.logWarning("Dynamic config: unknown config key '$it'")
                        }
                    }
                }

                if (dynamicConfig.has("features_toggles")) {
                    with(dynamicConfig.getJSONObject("features_toggles")) {
                        keys().forEach { rawKey ->
                            val flag = FeatureFlag.values().firstOrNull {
                                it.key.equals(rawKey, ignoreCase = true) ||
                                        it.name.equals(rawKey, ignoreCase = true)
                            }
                            if (flag != null) {
                                try {
                                    // A value getBoolean cannot read is logged with its raw
                                    // content and leaves the flag unchanged.
                                    FeatureFlags.flags[flag] = getBoolean(rawKey)
                                } catch (e: Exception) {
                                    SdkUtils.logWarning("Dynamic config: invalid '${opt(rawKey)}' for feature toggle '$flag'")
                                }
                            } else {
                                SdkUtils.logWarning("Dynamic config: unknown features_toggles key '$rawKey'")
                            }
                        }
                    }
                }
                // Runs whenever this point is reached, so flags are written even without a
                // features_toggles section.
                FeatureFlags.saveFlags(editor)

                editor.apply()

                // Only a started but paused tracking loop is rescheduled; runCatching keeps a
                // failure here from reaching the outer catch, unlogged.
                kotlin.runCatching {
                    if (TrackingManager.INSTANCE.started && TrackingManager.INSTANCE.paused) {
                        TrackingManager.INSTANCE.scheduleTracking()
                    }
                }
            } catch (e: Exception) {
                SdkUtils.logError("Cannot apply dynamic configuration", e)
            }
        }
    }

    /**
     * When flag was set to "enabled" then produce log
     */
    fun isDebugLogEnabled(): Boolean =
        configByKey[ConfigurationKey.DEBUG_LOG]?.value == "enabled"
}
