package com.dradadex.sdk

import alerts.NoopAlertsListener
import android.app.Activity
import android.app.Application
import android.os.Handler
import android.os.HandlerThread
import android.util.Log
import android.util.Pair
import captcha.CaptchaVerificationTask
import com.dradadex.sdk.exc.DradadexInitializationException
import com.dradadex.sdk.exc.InvalidConfigurationException
import app.remote2.FeatureFlags
import jobs.StartupJob
import startup.ContextTask

/**
 * Dradadex SDK entry point.
 */
class Dradadex internal constructor() {

    /**
     * The instance of TrackingManager to handle logic.
     */
    @JvmField
    val core: TrackingManager

    /**
     * Different types of data that can be tracked by a library.
     */
    enum class Type {
        BATTERY, OS, TOUCH_EVENT, NETWORK, MOTION, DRADADEX_INFO, DEVICE,
        DISPLAY_INFO, BLUETOOTH, DRADADEX_INNER, CPU, DEVICE_SETTINGS,
        INSTALLED_APPS, SIGNALS, LOCATION
    }

    /**
     * Class constructor.
     */
    init {
        // Every instance shares the single TrackingManager, so all calls act on the same global
        // state.
        core = TrackingManager.INSTANCE
    }

    companion object {
        /**
         * The instance of [Dradadex] class.
         */
        @JvmField
        val INSTANCE = Dradadex()

        /**
         * Method to get the [Dradadex] instance.
         *
         * @return [Dradadex] class instance.
         */
        @JvmStatic
        fun getInstance(): Dradadex {
            return INSTANCE
        }
    }

    /**
     * Method to set activity context.
     *
     * @param context  [Activity] context.
     */
    fun setActivityContext(context: Activity) {
        ActivityTracker.INSTANCE.onActivityStarted(context)
    }

    /**
     * Method to set application context.
     *
     * @param context  [Application] context.
     */
    fun setApplicationContext(context: Application) {
        val tracker = TrackingManager.INSTANCE
        // Once a context is set, a second call returns early and does not register the lifecycle
        // callbacks again.
        if (tracker.context != null) {
            return
        }
        val applicationContextRef = context.applicationContext
        if (tracker.context == null) {
            tracker.context = applicationContextRef
        }
        context.registerActivityLifecycleCallbacks(ActivityTracker.INSTANCE)
    }

    /**
     * Method to start the tracking.
     *
     * @param id  team identifier.
     * @param proxyUrl URL to send data to.
     * @param userId user id.
     * @return session ID.
     * @throws InvalidConfigurationException for empty [id] or [proxyUrl]
     */
    @Throws(DradadexInitializationException::class)
    fun start(id: String?, proxyUrl: String?, userId: String?): String {
        // Checks run before setUserId, so a null id or proxyUrl throws without changing the user
        // id.
        if (id == null) {
            throw InvalidConfigurationException("team", null)
        }
        if (proxyUrl == null) {
            throw InvalidConfigurationException("proxyUrl", null)
        }
        setUserId(userId)
        return start(id, proxyUrl)
    }

    /**
     * Method to start the tracking.
     *
     * @param id  team identifier.
     * @param proxyUrl URL to send data to.
     * @return session ID
     * @throws InvalidConfigurationException for empty [id] or  [proxyUrl]
     */
    @Throws(DradadexInitializationException::class)
    fun start(id: String?, proxyUrl: String?): String {
        if (id == null) {
            throw InvalidConfigurationException("team", null)
        }
        if (proxyUrl == null) {
            throw InvalidConfigurationException("proxyUrl", null)
        }
        // The proxy URL is stored before start(id) runs, even if that call then throws for a
        // missing context.
        ConfigStore.setConfig(ConfigurationKey.SERVER_BASE_URL, proxyUrl)
        return start(id)
    }

    /**
     * Method to start the tracking.
     *
     * @param id team identifier.
     * @return session ID.
     * @throws InvalidConfigurationException for empty id.
     * @throws DradadexInitializationException when the context is not initialized.
     */
    @Throws(DradadexInitializationException::class)
    fun start(id: String?): String {
        if (id == null) {
            throw InvalidConfigurationException("team", null)
        }
        // Repeated start calls return the existing session ID and do not create another handler
        // thread.
        if (isStarted) {
            return sessionId
        }
        StepTimer.INSTANCE.startStep("start")
        // Throws when neither ApplicationWrapper nor setApplicationContext has supplied a context;
        // team is left unset in that case.
        if (core.context == null) {
            throw DradadexInitializationException()
        }
        ConfigStore.deviceId = id
        // A no-op listener is installed only when subscribe was not called earlier, so a caller's
        // listener is kept.
        if (core.alertsListener == null) {
            core.alertsListener = NoopAlertsListener(25)
        }
        val handlerThread = HandlerThread(
            "DradadexHandlerThread"
        )
        handlerThread.uncaughtExceptionHandler = CrashReporter()
        handlerThread.start()
        // mainHandler runs on the new background thread, while backgroundHandler runs on the app's
        // main looper.
        core.mainHandler = Handler(handlerThread.looper)
        core.backgroundHandler = Handler(
            core.context!!.mainLooper
        )
        // Initialization is posted to the handler thread, so the SDK is marked started before
        // SdkStartupTask finishes.
        core.mainHandler.post(SdkStartupTask(core, 1))
        core.started = true
        val sid = ConfigStore.sessionId
        val messageStart = "Dradadex started with sessionId=$sid"
        if (ConfigStore.isDebugLogEnabled()) {
            Log.i("Dradadex", messageStart)
        }

        val context = core.context
        // The background initialization is submitted only once
        synchronized(ExecutorHolder::class.java) {
            // Even if start runs again after a reset, ContextTask is submitted at most once for
            // the whole process.
            if (!ExecutorHolder.running) {
                ExecutorHolder.running = true
                ExecutorHolder.task = ExecutorHolder.executor.submit(ContextTask(context, 2))
            }
        }

        ExecutorHolder2.EXECUTOR.execute(StartupJob(3))

        val ps = StepTimer.INSTANCE
        ps.endStep("start")

        return sessionId
    }

    /**
     * Indicates if library should gather some specific data.
     *
     * @param type to disable gathering
     * @return instance of [Dradadex]
     */
    fun disableDataGathering(type: Type): Dradadex {
        // INSTALLED_APPS can only be disabled in builds that contain the InstalledAppsInfo class;
        // otherwise this throws and the type is not added.
        if (type == Type.INSTALLED_APPS) {
            try {
                Class.forName("com.dradadex.sdk.InstalledAppsInfo")
            } catch (ex: ClassNotFoundException) {
                throw DradadexInitializationException(
                    "This version of Dradadex SDK " +
                            "doesn't support INSTALLED_APPS feature, please use another build."
                )
            }
        }
        // This only records the type. Suppliers that are already running are stopped by
        // SdkStartupTask in its stop mode.
        ConfigStore.ignoredTypes.add(type)
        return this
    }

    /**
     * Method to request a captcha.
     *
     * @param listener a [DradadexCaptchaListener] listener.
     */
    fun getCaptcha(listener: DradadexCaptchaListener) {
        // Mode 0 requests the first captcha version and mode 1 requests v2; both run on the
        // handler thread.
        core.postToMain(CaptchaRequestTask(this, listener, 0))
    }

    /**
     * Method to request a captcha of v2.
     *
     * @param listener a [DradadexCaptchaListener] listener.
     */
    fun getCaptchaV2(listener: DradadexCaptchaListener) {
        core.postToMain(CaptchaRequestTask(this, listener, 1))
    }

    /**
     * Method to get Android ID.
     *
     * @return Android ID.
     */
    @get:Deprecated("")
    val deviceId: String
        get() = DeviceIdentity.getAndroidId(TrackingManager.INSTANCE.context)

    /**
     * Method to get the latest encrypted alerts.
     *
     * @return latest encrypted alerts.
     */
    val latestEncryptedAlerts: String?
        get() = core.trackingId

    /**
     * Method to get Dradadex property.
     *
     * @param property Dradadex property to be received.
     * @return property value.
     */
    fun getProperty(property: ConfigurationKey): String? {
        // Returns whatever is stored for the key, which may include values loaded from saved
        // dynamic config.
        return ConfigStore.getConfig(property)
    }

    /**
     * Method to get the team.
     *
     * @return team value.
     */
    val team: String
        get() = ConfigStore.deviceId ?: throw RuntimeException("Dradadex SDK not started!")

    /**
     * Method to get the application id.
     *
     * @return application id.
     */
    @get:Deprecated("")
    val applicationId: String
        get() = ConfigStore.applicationId ?: throw RuntimeException("applicationId is not ready yet")

    /**
     * Method to get the user id.
     *
     * @return user id.
     */
    val userId: String?
        get() = ConfigStore.userId

    /**
     * Method to get the merchant id.
     *
     * @return merchant id.
     */
    val merchantId: String?
        get() = ConfigStore.lastSyncTag

    /**
     * Method to get session ID.
     *
     * @return session ID.
     */
    val sessionId: String
        get() = ConfigStore.sessionId

    /**
     * Method to check if the library is paused.
     *
     * @return `true` if paused
     */
    val isPaused: Boolean
        get() = core.scheduled

    /**
     * Method to check if the library is running.
     *
     * @return `true` if library is running
     */
    val isStarted: Boolean
        get() = core.started

    /**
     * The [Dradadex] version.
     *
     * @return the string representation of [Dradadex] version.
     */
    val sdkVersion: String
        get() = "4.12.2"

    /**
     * Method to set the event ID.
     *
     * @param channel - channel id
     * @param id      - event id
     * @return [Dradadex] class instance.
     * @throws InvalidConfigurationException - throws if channel or id is null
     */
    fun setEventId(channel: String?, id: String?): Dradadex {
        if (channel == null) {
            throw InvalidConfigurationException("channel", null)
        }
        if (id == null) {
            throw InvalidConfigurationException("extid", null)
        }
        val sessionInfo = StringPair()
        sessionInfo.key = channel
        sessionInfo.value = id
        ConfigStore.sessionInfo = sessionInfo
        // Sent immediately only when the feature flag is on and startup has set core.paused;
        // otherwise it is only stored.
        if (FeatureFlags.isEnabled(FeatureFlag.SEND_EVENT_ID_IN_BACKGROUND)
            && isStarted && core.paused
        ) {
            core.sendEvent(IdentifierType.TRACKING)
        }
        return this
    }

    /**
     * Method to set extra field.
     *
     * @param param param key to be set in extra.
     * @param value value to be set in extra.
     * @throws DradadexInitializationException when the key is null.
     */
    fun setExtraField(param: String?, value: String?) {
        // A null value is allowed and stored; only a null key is rejected.
        if (param == null) {
            throw DradadexInitializationException("key is null!")
        }
        DataHolder.INSTANCE.map.put(param, value)
    }

    /**
     * Method to force sending a tracking event.
     *
     * @return `true` if sending is started
     */
    fun forceSendTracking(): Boolean {
        // Returns false before SdkStartupTask sets core.paused, even if start has already
        // returned.
        if (isStarted && core.paused) {
            core.sendEvent(IdentifierType.TRACKING)
            return true
        }
        return false
    }

    /**
     * Method to force sending a fingerprint.
     *
     * @return `true` if sending is started
     */
    fun forceSendFingerprint(): Boolean {
        if (isStarted && core.paused) {
            core.sendEvent(IdentifierType.FINGERPRINT)
            return true
        }
        return false
    }

    /**
     * Pauses the library.
     */
    fun pause() {
        core.scheduled = true
    }

    /**
     * Resumes the library.
     */
    fun resume() {
        core.scheduled = false
    }

    /**
     * Method to set a new Dradadex property.
     *
     * @param property a [ConfigurationKey] property to be changed.
     * @param value a new value of a certain property.
     * @return [Dradadex] class instance.
     */
    @Throws(InvalidConfigurationException::class)
    fun setProperty(property: ConfigurationKey, value: String?): Dradadex {
        // A null value throws and keeps the earlier value.
        if (value == null) {
            throw InvalidConfigurationException(
                property.toString(), null
            )
        }
        ConfigStore.setConfig(property, value)
        return this
    }

    /**
     * Method to set destination URL.
     *
     * @param url destination URL.
     * @return [Dradadex] class instance.
     */
    fun setProxyUrl(url: String?): Dradadex {
        if (url == null) {
            throw InvalidConfigurationException("proxyUrl", null)
        }
        ConfigStore.setConfig(ConfigurationKey.SERVER_BASE_URL, url)
        return this
    }

    /**
     * Method to set the user id.
     *
     * @param userId new user id.
     * @return [Dradadex] class instance.
     */
    fun setUserId(userId: String?): Dradadex {
        ConfigStore.userId = userId
        return this
    }

    /**
     * Method to set the merchant id value.
     *
     * @param merchantId new merchant id value.
     * @return [Dradadex] class instance.
     */
    fun setMerchantId(merchantId: String?): Dradadex {
        ConfigStore.lastSyncTag = merchantId
        if (isStarted && core.paused) {
            core.sendEvent(IdentifierType.TRACKING)
        }
        return this
    }

    /**
     * Method to subscribe to alerts from the Dradadex.
     *
     * @param listener an [DradadexAlertsListener] listener.
     * @return [Dradadex] class instance.
     */
    fun subscribe(listener: DradadexAlertsListener): Dradadex {
        core.alertsListener = listener
        return this
    }

    /**
     * Method to check a given captcha key.
     *
     * @param key a key to be set.
     * @param answer an answer to be set.
     * @param listener a [DradadexCaptchaVerificationListener] listener.
     */
    fun verifyCaptcha(
        key: String,
        answer: String,
        listener: DradadexCaptchaVerificationListener
    ) {
        core.postToMain(
            CaptchaVerificationTask(
                this,
                key,
                answer,
                listener,
                3
            )
        )
    }

    /**
     * Mode 4 verifies v2 answers given as Android Pair points.
     */
    fun verifyCaptchaV2(
        key: String, answer: Collection<Pair<Int, Int>>,
        listener: DradadexCaptchaVerificationListener
    ) {
        core.postToMain(CaptchaVerificationTask(this, key, answer, listener, 4))
    }

    /**
     * Converts Kotlin pairs to Android Pairs, keeping their order, and then delegates.
     */
    fun verifyCaptchaV2(
        key: String, answer: List<kotlin.Pair<Int, Int>>,
        listener: DradadexCaptchaVerificationListener
    ) {
        val points = ArrayList<Pair<Int, Int>>()
        for (r in answer) {
            points.add(Pair.create(r.first, r.second))
        }
        verifyCaptchaV2(key, points, listener)
    }
}
