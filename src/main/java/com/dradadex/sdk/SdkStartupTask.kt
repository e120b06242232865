/*
 * Runs one of three jobs on the SDK, chosen by mode. Mode 0 schedules tracking. Mode 1 does the
 * full initialization: event store, preferences, a persisted app id, cached remote config, one
 * data collector per non-ignored type, a first fingerprint event and a delayed first tracking run.
 * Any other mode stops and removes the collectors whose types are now ignored. Mode 1 reads
 * context and mainHandler, so it needs both set, as Dradadex.start does before posting it.
 */
package com.dradadex.sdk

import android.content.Context
import app.remote2.FeatureFlags

/**
 * Task that, depending on [mode], schedules tracking, initializes [TrackingManager]
 * or stops the data suppliers of ignored types.
 */
class SdkStartupTask(
    val sdk: TrackingManager,
    val mode: Int
) : Runnable {
    override fun run() {
        val b = sdk
        val mode = mode
        when (mode) {
            0 -> {
                b.scheduleTracking()
            }

            1 -> {
                val perf = StepTimer.INSTANCE

                perf.startStep("init_spref")
                b.store = EventStore(b.context, 2)
                perf.endStep("init_spref")

                perf.startStep("init_cfg")
                perf.startStep("init_cfg_spref")
                // Must be assigned before every ConfigStore.sPref read below.
                ConfigStore.sPref = b.context.getSharedPreferences("DradadexSPref", Context.MODE_PRIVATE)
                perf.endStep("init_cfg_spref")

                perf.startStep("init_cfg_app_id")
                // The app id is generated once and saved, so later launches reuse the stored
                // value.
                var deviceId: String? = ConfigStore.sPref.getString("app_id", null)
                if (deviceId == null) {
                    deviceId = SdkUtils.generateSessionId()
                    ConfigStore.sPref.edit().putString("app_id", deviceId).apply()
                }
                ConfigStore.applicationId = deviceId
                perf.endStep("init_cfg_app_id")

                perf.startStep("init_cfg_dyn_cfg")
                try {
                    val now = System.currentTimeMillis()
                    // Cached config applies only while its expiry is at least now; a missing
                    // expiry reads as 0 and is skipped. With expiry 1000: now 900 applies it, now
                    // 1100 keeps the defaults.
                    if (ConfigStore.sPref.getLong("DRADADEX_CONFIG_EXPIRATION_T", 0) >= now) {
                        for (key in ConfigurationKey.values()) {
                            if (ConfigStore.sPref.contains(key.name)) {
                                val stringValue = ConfigStore.sPref.getString(key.name, null)
                                if (stringValue != null) {
                                    ConfigStore.setConfig(key, stringValue)
                                }
                            }
                        }
                        val ignoredTypeSet = ConfigStore.sPref.getStringSet("DRADADEX_IGNORED_DATA", null)
                        if (ignoredTypeSet != null) {
                            for (name in ignoredTypeSet) {
                                // Names that match no Type constant make valueOf throw, which
                                // becomes null and is skipped.
                                val type = runCatching {
                                    Dradadex.Type.valueOf(name)
                                }.getOrNull()
                                if (type != null) {
                                    ConfigStore.ignoredTypes.add(type)
                                }
                            }
                        }
                        runCatching { FeatureFlags.loadFlags(ConfigStore.sPref) }
                    }
                } catch (ex: Exception) {
                    // A failure stops applying the rest of the cached config, but initialization
                    // goes on.
                    SdkUtils.logError("cannot read dyn config from storage", ex);
                }
                perf.endStep("init_cfg_dyn_cfg")
                perf.endStep("init_cfg")

                perf.startStep("init_suppl")
                b.pendingEvents = HashMap()
                for (type in Dradadex.Type.values()) {
                    // Relies on ignoredTypes already holding the cached ignored types loaded
                    // above.
                    if (!ConfigStore.ignoredTypes.contains(type)) {

                        var supplier: DataCollector? = null
                        try {
                            // INSTALLED_APPS matches no branch, so this mapping gives it no
                            // collector.
                            supplier = when (type) {
                                Dradadex.Type.OS -> DeviceInfoCollector2(b.context)
                                Dradadex.Type.CPU -> SystemInfoCollector(b.context)
                                Dradadex.Type.DEVICE -> DeviceInfoCollector(b.context)
                                Dradadex.Type.DEVICE_SETTINGS -> SettingsCollector(b.context)
                                Dradadex.Type.DISPLAY_INFO -> DisplayInfoCollector(b.context)
                                Dradadex.Type.BATTERY -> BatteryInfoCollector(b.context)
                                Dradadex.Type.BLUETOOTH -> BluetoothInfoCollector(b.context)
                                Dradadex.Type.NETWORK -> NetworkCollector(b.context)
                                Dradadex.Type.LOCATION -> try {
                                LocationCollector(b.context)
                                } catch (ncdf: NoClassDefFoundError) {
                                    ErrorDataCollector(b.context)
                                }
                                Dradadex.Type.MOTION -> SensorCollector(b.context)
                                Dradadex.Type.TOUCH_EVENT -> TouchEventCollector(b.context)
                                Dradadex.Type.SIGNALS -> CallAndScreenshotCollector(b.context)
                                Dradadex.Type.DRADADEX_INFO -> AppInfoCollector(b.context)
                                Dradadex.Type.DRADADEX_INNER -> TrackingDataCollector(b.context)
                                else -> null
                            }
                        } catch (exc: Exception) {
                            // A failing constructor only skips that type.
                            SdkUtils.logError("Cannot create DataSupplier for type: $type", exc);
                        }

                        if (supplier != null) {
                            b.pendingEvents.put(type, supplier)
                        }
                    }
                }
                // Collectors start only after all of them are built.
                for (hold in b.pendingEvents.values) {
                    hold.start2()
                }
                StepTimer.INSTANCE.endStep("init_suppl")

                // Dradadex's force-send and event-id methods send only while paused is true.
                b.paused = true
                b.sendEvent(IdentifierType.FINGERPRINT)

                // TRACKING_MAX_INTERVAL is in seconds; it is the delay before the first tracking run.
                val trackingSeconds: Int = SdkUtils.parseIntSafe(
                    ConfigStore.getConfig(
                        ConfigurationKey.TRACKING_MAX_INTERVAL
                    )
                )
                // TRACKING_MAX_INTERVAL is in seconds; 30 gives 30000 ms, and the Long multiply
                // avoids Int overflow.
                b.mainHandler.postDelayed(b.trackingTask, trackingSeconds * 1000L)
            }

            else -> {
                try {
                    val toIgnore = ConfigStore.ignoredTypes
                    // Null when mode 1 has not run yet, in which case there is nothing to stop.
                    if (b.pendingEvents != null) {
                        for (type in toIgnore) {
                            // Removing the collector keeps later passes from stopping it again.
                            val supplier: DataCollector? = b.pendingEvents.remove(type)
                            if (supplier != null) {
                                // Each stop has its own try, so one failure does not keep the
                                // other collectors running.
                                try {
                                    supplier.stop()
                                } catch (exc: Exception) {
                                    SdkUtils.logError("Cannot stop DataSupplier immediately: " + type, exc);
                                }
                            }
                        }
                    }
                } catch (exc: Exception) {
                    SdkUtils.logError("applyIgnoredSuppliersNow failed", exc)
                }
            }
        }
    }
}
