/*
 * Implements several unrelated roles over one pair of untyped fields, primary and secondary, whose
 * meaning is set by the constructor used and read back by casting in each method. Depending on
 * that pairing, the object adapts Retrofit calls onto an executor, limits reusable composition
 * slots per content type, merges fetched remote configuration into current property objects, opens
 * Room connections under thread and file locks, gates Sentry logging, pushes the battery current
 * into a WebView, runs WorkManager preference queries, maps payment errors to UI states and routes
 * analytics messages. Each method expects the fields to hold the types its own constructor or
 * caller put there. Shared mutable state is limited to the two fields and what they reference,
 * such as a slot count map, two node sets and an error counter.
 */
package app.core

import app.dimension.AnalyticsEvent2
import analytics.Dimension
import android.content.Context
import android.database.Cursor
import android.os.BatteryManager
import android.os.Bundle
import android.os.Handler
import android.util.Log
import androidx.work.impl.WorkDatabase_Impl
import apierrors.ApiErrorResponse
import breadcrumb.BreadcrumbReceiver
import buffers.IndexedBuffer
import retrofit2.CallAdapter
import calls.ExecutorCall
import retrofit2.Call
import collections.CountMap
import collections.MutableCountMap
import collections.SlotIdSet
import com.valvotra.bnpl.screenconfig.api.domain.model.TextConfig
import crashreports.CrashOriginReceiver
import database.ConnectionManager
import database.ConnectionSetup
import androidx.room.RoomDatabase.JournalMode
import database.QueryStatement
import database.SqlDatabase
import dbquery.DbQueries
import device.DeviceInfo
import driver.Connection
import driver.ConnectionFactory
import errorcounter.CheckoutErrorContext
import app.compose.util.ErrorMapper
import errors.MessageException
import errors.ReportedException
import events.AnalyticsReceiver
import flows.FlowAdapter
import fonts.FontWeights
import io.sentry.ILogger
import io.sentry.ISpan
import io.sentry.Sentry
import io.sentry.SentryLevel
import io.sentry.SentryOptions
import io.sentry.SpanStatus
import app.model.TextItem
import items.TextPlacement
import java.io.IOException
import java.io.InputStream
import java.lang.ref.Reference
import java.lang.ref.ReferenceQueue
import java.lang.reflect.Type
import java.nio.channels.FileChannel
import java.util.concurrent.Callable
import java.util.concurrent.Executor
import java.util.concurrent.locks.ReentrantLock
import keys.PropertyKey
import kotlin.math.abs
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.flow.MutableStateFlow
import layout.Paddings
import lazylayout.ContentTypeProvider
import lineheight.LineHeightSpec
import lineheight.TrimMode
import androidx.room.concurrent.ExclusiveLock
import mappers.PropertiesMapperRegistry
import app.remoteconfig.CoreProperties
import model.PaymentDelays
import app.remoteconfig.PaymentProperties
import model.PushChannel
import app.remoteconfig.SelviRexProperties
import app.remoteconfig.TimeZoneProperties
import model.TimeZoneSource
import app.remoteconfig.UpgradeDeviceProperties
import model.UserSessionProperties
import model.ValueProperties
import app.remoteconfig.VideoFeedProperties
import model.Visual
import model.VisualType
import model.VisualsProperties
import app.remoteconfig.WebInteractionProperties
import kotlin.reflect.jvm.internal.impl.name.Name
import navigation.ScreenTracker
import navigationapi.ScreenTrackerApi
import network.TransportException
import nodes.Node
import nodes.NodeCollection
import nodes.NodeSet
import paymentstate.GenericFailure
import paymentstate.MessageFailure
import paymentstate.PaymentErrorState
import paymentstate.PrimaryFailure
import paymentstate.RetryLimitReached
import paymentstate.TransportFailure
import paymentstate.UnhandledFailure
import player.PlayerEvent
import refs.ReferenceList
import remote.ConfigApi
import remoteconfig.PushInitDto
import remoteconfig.RemoteConfigDto
import remoteconfig.TimeZoneDto
import remoteconfig.UpgradeDeviceDto
import remoteconfig.UserSessionDto
import remoteconfig.ValueDto
import resourceutil.ResourceIds
import screen.ScreenContent
import screen.Spacing
import shared.Defaults
import signatures.JvmSignature
import sqlexec.SqlExecutor
import subcompose.ReusePolicy
import app.dispatch.DispatchRunnable
import textargs.TextArgs
import textbuild.TextArgsFactory
import androidx.compose.ui.text.TextStyle
import tracking.AnalyticsTracker
import typography.TypographyStyle
import visitors.MemberCallback
import webbridge.BridgeTask
import webbridge.LoggerConfiguration
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.em

/**
 * Both fields are public and mutable, so a caller may set them after construction instead of using
 * one of the secondary constructors.
 */
class ProbeTask(
    @JvmField var primary: Any?,
    @JvmField var secondary: Any?,
) :
    ReusePolicy, ConnectionFactory, CallAdapter<Any?, Any>, ILogger, BridgeTask {
    constructor() : this(null, null)

    /**
     * Builds a preset pair of fields chosen by kind, and any unlisted kind leaves both fields
     * null.
     */
    constructor(kind: Int) : this(null, null) {
        when (kind) {
            8 -> {
                // The counter starts at Int.MIN_VALUE, so the first emit call stores the pair
                // (Int.MIN_VALUE + 1, event).
                val flow = MutableStateFlow<Pair<Int, Any?>>(Pair(Int.MIN_VALUE, null))
                primary = flow
                secondary = FlowAdapter(flow, 0)
            }
            10 -> {
                // Two node collections back track and hasPendingNodes, with primary as the
                // recursive set and secondary as the pending set.
                primary = NodeCollection(0)
                secondary = NodeCollection(0)
            }
            11 -> {
                primary = ReferenceList(arrayOfNulls<Reference<*>>(16))
                secondary = ReferenceQueue<Any>()
            }
            21 -> {
                primary = IndexedBuffer(16)
                secondary = MutableCountMap(16)
            }
            else -> {
                primary = null
                secondary = null
            }
        }
    }

    /**
     * The argument order is swapped on purpose: primary holds the wrapped factory that open
     * delegates to, and secondary holds the manager that open reads its configuration from.
     */
    constructor(manager: ConnectionManager, actual: ConnectionFactory) : this(actual, manager)

    // Detects the development platform (Unity or Flutter) of the host app.
    constructor(holder: ContextHolder) : this(null, null) {
        // A non-zero id means the app ships this string resource, which decides the Unity branch
        // before Flutter is tried.
        val resourceId = ResourceIds.find(
            holder.context as Context,
            "com.google.firebase.crashlytics.unity_version",
            "string"
        )
        val context = holder.context as Context
        if (resourceId != 0) {
            primary = "Unity"
            // In the Unity case secondary holds the version string read from that resource, while
            // the Flutter case has no version and leaves secondary null.
            val version = context.resources.getString(resourceId)
            secondary = version
            val message = "Unity Editor version is: " + version
            if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
                Log.v("FirebaseCrashlytics", message, null)
            }
        } else {
            var hasFlutterAssets = false
            if (context.assets != null) {
                try {
                    // Only whether the asset opens matters, so the stream is closed at once and an
                    // IOException is read as the asset being absent.
                    val stream: InputStream? = context.assets.open("flutter_assets/NOTICES.Z")
                    if (stream != null) {
                        stream.close()
                    }
                    hasFlutterAssets = true
                } catch (e: IOException) {
                    // no Flutter assets present
                }
            }
            if (hasFlutterAssets) {
                primary = "Flutter"
                secondary = null
                if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
                    Log.v("FirebaseCrashlytics", "Development platform is: Flutter", null)
                }
            } else {
                // When neither marker is found, both fields stay null, so callers see no platform
                // and no version.
                primary = null
                secondary = null
            }
        }
    }

    /**
     * Leaves primary null so that getBytes calls the supplier on first use and caches what it
     * returns.
     */
    constructor(supplier: Callable<*>) : this(null, supplier)

    /**
     * With no executor in secondary the call is returned unchanged, and otherwise it is wrapped
     * together with that executor.
     */
    override fun adapt(callback: Call<Any?>): Any {
        if (secondary as Executor? == null) {
            return callback
        }
        return ExecutorCall(secondary as Executor, callback)
    }

    /**
     * Reports the type set in primary as the response type for the adapted calls.
     */
    override fun responseType(): Type {
        return primary as Type
    }

    override fun retainSlots(key: SlotIdSet) {
        // keeps at most 7 slots per content type
        val counts = secondary as CountMap
        // The map is cleared on each call, so counts never carry over between calls. Example: with
        // eight slots of the same type, the first seven raise that type's count from 1 to 7, and
        // the eighth finds 7 and is removed without being counted.
        counts.clear()
        for (slotId in key) {
            val type = (primary as ContentTypeProvider).contentTypeOf(slotId)
            val index = counts.findIndex(type)
            // A type not yet in the map has a negative index and starts at zero.
            var count = if (index >= 0) counts.values[index] else 0
            if (count == 7) {
                key.remove(slotId)
                continue
            }
            count++
            counts.put(count, type)
        }
    }

    /**
     * Returns new property objects only for sections the response contains and, for most sections,
     * only when a current object of the matching type exists in contexts. Response fields override
     * current values field by field, and a null response field keeps the current value. The list
     * is ordered as core, web interaction, visuals, video feed, payment, then one entry per mapped
     * properties DTO.
     */
    suspend fun fetchProperties(
        isInitialRequest: Boolean,
        contexts: LinkedHashMap<PropertyKey, Any?>,
        configId: Long,
    ): List<Any> {
        val api = primary as ConfigApi
        // The API is prepared only on the initial request, and later refreshes reuse the existing
        // state.
        if (isInitialRequest) {
            api.prepare()
        }
        // A null response yields an empty list, so the caller keeps all current properties.
        val response: RemoteConfigDto =
            api.fetch(
                api.client.endpoints.remoteConfig.path,
                RemoteConfigDto.serializer(),
                configId
            ) ?: return emptyList()

        // Example for core: if the response has currency set and viewId null, the new
        // CoreProperties takes the response currency and the current viewId. concurrentBeatTest
        // arrives as a millisecond number and is converted to a Duration before it is merged.
        val virtualContexts = mutableListOf<Any>()

        (response.core)?.let { response_current ->
            (contexts.get(PropertyKey.CORE) as? CoreProperties)?.let { current ->
                virtualContexts.add(CoreProperties(
                    screenId = response_current.screenId ?: current.screenId,
                    viewId = response_current.viewId ?: current.viewId,
                    viewTimestamp = response_current.viewTimestamp ?: current.viewTimestamp,
                    uuid = response_current.uuid ?: current.uuid,
                    appActiveSessionId = response_current.appActiveSessionId ?: current.appActiveSessionId,
                    reBeatSetupTest = response_current.reBeatSetupTest ?: current.reBeatSetupTest,
                    reBeatCountTest = response_current.reBeatCountTest ?: current.reBeatCountTest,
                    reBeatTotalTest = response_current.reBeatTotalTest ?: current.reBeatTotalTest,
                    concurrentBeatTest = response_current.concurrentBeatTest?.toDuration(DurationUnit.MILLISECONDS) ?: current.concurrentBeatTest,
                    initialDelayMs = response_current.initialDelayMs ?: current.initialDelayMs,
                    currency = response_current.currency ?: current.currency,
                    isfRate = response_current.isfRate ?: current.isfRate,
                    exchangedCurrency = response_current.exchangedCurrency ?: current.exchangedCurrency,
                ))
            }
        }

        (response.webInteraction)?.let { response_current ->
            (contexts.get(PropertyKey.WEB_INTERACTION) as? WebInteractionProperties)?.let { current ->
                virtualContexts.add(WebInteractionProperties(
                    webviewParamsId = response_current.webviewParamsId ?: current.webviewParamsId,
                    webviewFallbackTimeMs = response_current.webviewFallbackTimeMs ?: current.webviewFallbackTimeMs
                ))
            }
        }

        (response.visuals)?.let { visuals ->
            virtualContexts.add(VisualsProperties(
                visuals = visuals.mapNotNull {
                    // Matching ignores case, so "slide" and "SLIDE" both map to SLIDE. An entry
                    // with any other type is dropped, and isBlur defaults to false. Visuals
                    // replace the current list and are not merged with it.
                    when (it.type.uppercase()) {
                        "ROYAL" -> { VisualType.ROYAL }
                        "SLIDE" -> { VisualType.SLIDE }
                        "MERGE" -> { VisualType.MERGE }
                        "BRAND" -> { VisualType.BRAND }
                        else -> { null }
                    }?.let { type ->
                        Visual(
                            url = it.url,
                            type = type,
                            content = it.content,
                            lottie = it.lottie,
                            isBlur = it.isBlur ?: false
                        )
                    }
                }
            ))
        }

        (response.videoFeed)?.let { response_current ->
            (contexts.get(PropertyKey.VIDEO_FEED) as? VideoFeedProperties)?.let { current ->
                virtualContexts.add(VideoFeedProperties(
                    videosConfig = response_current.videosConfig ?: current.videosConfig
                ))
            }
        }

        (response.payment)?.let { response_current ->
            (contexts.get(PropertyKey.PAYMENT) as? PaymentProperties)?.let { current ->
                virtualContexts.add(PaymentProperties(
                    payDelays = PaymentDelays(
                        initDelayMs = response_current.payInitDelayMs ?: current.payDelays.initDelayMs,
                        statusDelayMs = response_current.payStatusDelayMs ?: current.payDelays.statusDelayMs
                    ),
                    payReferenceDelays = PaymentDelays(
                        initDelayMs = response_current.referenceInitDelayMs ?: current.payReferenceDelays.initDelayMs,
                        statusDelayMs = response_current.referenceStatusDelayMs ?: current.payReferenceDelays.statusDelayMs
                    ),
                ))
            }
        }

        // The first mapper that produces a value for a DTO wins.
        (response.properties)?.forEach { propertiesDto ->
            val registry = secondary as PropertiesMapperRegistry
            // Mappers are tried in registry order, and a DTO no mapper accepts adds nothing to the
            // result.
            for (mapper in registry.mappers) {
                // Kind 0 handles push init DTOs, 1 time zone, 2 value, 3 upgrade device, and any
                // other kind handles user session DTOs; every branch except value also needs a
                // current object of its type in contexts.
                val mapped: Any? = when (mapper.kind) {
                    0 -> {
                        val current = contexts.get(PropertyKey.PUSH_INIT) as? SelviRexProperties
                        if (propertiesDto is PushInitDto && current != null) {
                            SelviRexProperties(
                                pays = propertiesDto.pays?.mapNotNull { apiPay ->
                                    val channelId: Int? = apiPay.channelId
                                    val topics = apiPay.topics

                                    // A channel without an id or with no topics is dropped. If the
                                    // DTO has a pays list in which every entry is dropped, the
                                    // result is an empty list rather than the current one, because
                                    // only a null list falls back.
                                    if (channelId != null && !topics.isNullOrEmpty()) {
                                        PushChannel(channelId, topics)
                                    } else null
                                } ?: current.pays
                            )
                        } else null
                    }

                    1 -> {
                        val current = contexts.get(PropertyKey.TIME_ZONE) as? TimeZoneProperties
                        if (propertiesDto is TimeZoneDto && current != null) {
                            TimeZoneProperties(
                                type = propertiesDto.type?.let { timeZoneType ->
                                    when (timeZoneType.uppercase()) {
                                        "LOCAL" -> { TimeZoneSource.DEVICE }
                                        "TIMEZONE" -> { TimeZoneSource.PARAMETERIZED }
                                        "SERVER" -> { TimeZoneSource.SERVER }
                                        else -> { null }
                                    }
                                } ?: current.type,
                                timeZoneOffset = propertiesDto.timeZoneOffset ?: current.timeZoneOffset
                            )
                        } else null
                    }

                    2 -> {
                        // Value properties are built from the DTO alone and do not read any
                        // current context.
                        if (propertiesDto is ValueDto) {
                            ValueProperties(
                                version = propertiesDto.version
                            )
                        } else null
                    }

                    3 -> {
                        val current = contexts.get(PropertyKey.UPGRADE_DEVICE) as? UpgradeDeviceProperties
                        if (propertiesDto is UpgradeDeviceDto && current != null) {
                            UpgradeDeviceProperties(
                                maxVersion = propertiesDto.maxVersion ?: current.maxVersion,
                                savedMs = propertiesDto.savedMs ?: current.savedMs
                            )
                        } else null
                    }

                    else -> {
                        val current = contexts.get(PropertyKey.USER_SESSION) as? UserSessionProperties
                        if (propertiesDto is UserSessionDto && current != null) {
                            UserSessionProperties(
                                currentSessionId = propertiesDto.currentSessionId ?: current.currentSessionId,
                                sessionTimeout = propertiesDto.sessionTimeout ?: current.sessionTimeout
                            )
                        } else null
                    }
                }
                // Stopping at the first non-null result keeps each DTO from producing more than
                // one entry.
                if (mapped != null) {
                    virtualContexts.add(mapped)
                    break
                }
            }
        }

        return virtualContexts
    }

    /**
     * Two keys are compatible when the provider gives equal content types, including when both are
     * null.
     */
    override fun areCompatible(keyA: Any?, keyB: Any?): Boolean {
        return (primary as ContentTypeProvider).contentTypeOf(keyA) == (primary as ContentTypeProvider).contentTypeOf(keyB)
    }

    /**
     * A recursive node goes into both collections. A non-recursive node goes only into the pending
     * collection, and only when the recursive set does not already hold it.
     */
    fun track(node: Node, recursive: Boolean) {
        when (recursive) {
            true -> {
                (primary as NodeCollection).add(node)
                (secondary as NodeCollection).add(node)
            }

            false -> {
                if (!((primary as NodeCollection).items as NodeSet).contains(node)) {
                    (secondary as NodeCollection).add(node)
                }
            }
        }
    }

    /**
     * Logging is enabled only in debug mode and only for levels at or above the configured
     * diagnostic level. Example: with WARNING configured, ERROR passes and INFO does not. A null
     * level is never enabled.
     */
    override fun isEnabled(level: SentryLevel?): Boolean {
        val options = this.primary as SentryOptions
        val diagnosticLevel = options.diagnosticLevel
        return if (level != null) {
            (options.isDebug && level.ordinal >= diagnosticLevel.ordinal)
        } else {
            false
        }
    }

    /**
     * All three log overloads forward to the logger in secondary only when one is set and the
     * level passes isEnabled, and otherwise drop the message.
     */
    override fun log(level: SentryLevel?, e: Throwable?, s: String?, vararg args: Any?) {
        val logger = this.secondary as ILogger?
        if (logger != null) {
            if (this.isEnabled(level)) {
                logger.log(level, e, s, *args)
            }
        }
    }

    override fun log(level: SentryLevel?, s: String?, e: Throwable?) {
        val logger = this.secondary as ILogger?
        if (logger != null) {
            if (this.isEnabled(level)) {
                logger.log(level, s, e)
            }
        }
    }

    override fun log(level: SentryLevel?, s: String?, vararg args: Any?) {
        val logger = this.secondary as ILogger?
        if (logger != null) {
            if (this.isEnabled(level)) {
                logger.log(level, s, *args)
            }
        }
    }

    /**
     * Sends the device battery current to the page through a JavaScript call, and does nothing
     * when no context is configured.
     */
    override fun run() {
        val logService: LoggerConfiguration = secondary as LoggerConfiguration
        if (logService.configuration?.context != null) {
            val context: Context = logService.configuration!!.context!!
            val batteryManager = context.getSystemService("batterymanager") as BatteryManager?
            val batteryState: String = if (batteryManager == null) {
                ""
            } else {
                // The value is the battery's instantaneous current as reported by BatteryManager.
                val currentNow = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_NOW)
                val powerState = DeviceInfo.readPowerState(context)
                if (powerState == null) {
                    currentNow.toString()
                } else {
                    (if (powerState.isCharging) abs(currentNow) else abs(currentNow) * -1).toString()
                }
            }

            // The string is empty only when no BatteryManager is available, in which case no
            // script runs.
            if (!batteryState.isEmpty()) {
                logService.callback?.apply {
                    evaluateJavascript(
                        "setBatteryCurrentNow('$batteryState')",
                        null
                    )
                }
            }
        }
    }

    override fun cancel() {
        // no-op
    }

    /**
     * Returns the cached bytes in primary and calls the supplier only while primary is null. If
     * the supplier returns null, the next call tries again, and this call returns an empty array.
     */
    @Throws(Exception::class)
    fun getBytes(): ByteArray {
        if (primary as ByteArray? == null) {
            val supplier = secondary as Callable<*>?
            if (supplier != null) {
                primary = supplier.call() as ByteArray?
            }
        }
        return primary as ByteArray? ?: ByteArray(0)
    }

    override fun open(fileName: String): Connection {
        var databasePath: String = fileName
        val manager = this.secondary as ConnectionManager
        // ":memory:" is passed through unchanged, and any other name is resolved to an absolute
        // path under the app's database directory.
        if (databasePath != ":memory:") {
            databasePath = manager.configuration.context.getDatabasePath(fileName).absolutePath
        }
        // File locking is used only before the manager is configured, while it is not
        // initializing, and never for an in-memory database, so it covers the first open across
        // processes.
        val fileLocks: Boolean = !manager.isConfigured && !manager.isInitializing
        val isMemoryDb = databasePath == ":memory:"
        val fileLocks2: Boolean = fileLocks && !isMemoryDb

        val mlock = ExclusiveLock(databasePath, fileLocks2)
        val threadLock: ReentrantLock = mlock.threadLock
        // The thread lock is held for the whole open, including configuration, and is released
        // last in the outer finally block, after the file lock is dropped.
        threadLock.lock()
        try {
            val fileLock: FileLock? = mlock.fileLock
            try {
                // A failure to take the file lock is rethrown as IllegalStateException carrying
                // the resolved path.
                fileLock?.lock()
            } catch (e: Throwable) {
                throw IllegalStateException(
                    "Unable to open database '" + databasePath
                        + "'. Was a proper path / name used in Room's database builder?", e
                )
            }

            try {
                // Opening again while configuration is still running on this path is rejected
                // rather than allowed to recurse into setup.
                if (manager.isInitializing) {
                    throw IllegalStateException("Recursive database initialization detected. Did you try to use the database instance during initialization? Maybe in one of the callbacks?")
                }

                val dbDelegate: Connection = (this.primary as ConnectionFactory).open(databasePath)
                if (!manager.isConfigured) {
                    try {
                        // The flag is reset in finally, so a failed configuration does not leave
                        // the manager marked as initializing.
                        manager.isInitializing = true
                        ConnectionSetup.configure(manager, dbDelegate)
                    } finally {
                        manager.isInitializing = false
                    }
                } else {
                    // Write-ahead logging gets synchronous NORMAL, and any other journal mode gets
                    // FULL.
                    if (manager.configuration.journalMode === JournalMode.WRITE_AHEAD_LOGGING) {
                        SqlExecutor.execSql(dbDelegate, "PRAGMA synchronous = NORMAL")
                    } else {
                        SqlExecutor.execSql(dbDelegate, "PRAGMA synchronous = FULL")
                    }
                    ConnectionSetup.prepare(dbDelegate)
                    manager.openDelegate.onOpened(dbDelegate)
                }
                return dbDelegate
            } finally {
                // releases the file lock
                if (fileLock != null) {
                    // Closing the channel releases the file lock, and the channel reference is
                    // cleared even if closing throws.
                    val channel = fileLock.channel as FileChannel?
                    if (channel != null) {
                        try {
                            channel.close()
                        } finally {
                            fileLock.channel = null
                        }
                    }
                }
            }
        } finally {
            threadLock.unlock()
        }
    }

    /**
     * Reads one preference row by key inside a Sentry child span. It returns null when no row
     * exists or when the stored value is NULL.
     */
    fun getLongValue(key: String): Long? {
        val parentSpan: ISpan? = Sentry.getSpan()
        val transaction: ISpan? = parentSpan?.startChild("db.sql.room", "androidx.work.impl.model.PreferenceDao")
        var value: Long? = null
        val statement = QueryStatement.acquire(1, "SELECT long_value FROM Preference where `key`=?")
        statement.bindString(1, key)
        val db: SqlDatabase = (primary as WorkDatabase_Impl)
        // The main-thread assertion runs before the query, so a call on the main thread fails
        // before any database work.
        db.assertNotMainThread()
        val cursor: Cursor = DbQueries.query(db, statement)
        try {
            if (cursor.moveToFirst() && !cursor.isNull(0)) {
                value = cursor.getLong(0)
            }
        } finally {
            // Cleanup runs even when the query throws: the cursor is closed, the span finished and
            // the statement released, in that order.
            cursor.close()
            transaction?.finish()
            statement.release()
        }
        return value
    }

    /**
     * Inserts a preference inside a database transaction, with the insert delegated to the
     * inserter held in secondary.
     */
    fun insertPreference(watermarkMillis: PreferenceEntry) {
        val transaction: ISpan? = Sentry.getSpan()?.startChild("db.sql.room", "androidx.work.impl.model.PreferenceDao")
        val db: SqlDatabase = (primary as WorkDatabase_Impl)
        db.assertNotMainThread()
        db.beginTransaction()

        try {
            (secondary as PreferenceInserter).insert(watermarkMillis)
            // The transaction is marked successful and the span status set to OK only after the
            // insert returns, so an exception ends the transaction without marking it successful
            // and leaves the span without an OK status.
            db.setTransactionSuccessful()
            transaction?.setStatus(SpanStatus.OK)
        } finally {
            db.endTransaction()
            transaction?.finish()
        }
    }

    /**
     * True when either the pending set or the recursive set holds at least one node, and false
     * only when both are empty.
     */
    fun hasPendingNodes(): Boolean {
        return !(((secondary as NodeCollection).items as NodeSet).isEmpty() &&
                ((primary as NodeCollection).items as NodeSet).isEmpty())
    }

    fun mapError(throwable: Throwable): PaymentErrorState {
        // Known exception types are checked first. A null message becomes an empty reason, and
        // transport and reported exceptions both map to TransportFailure.
        when (throwable) {
            is MessageException -> {
                return PrimaryFailure(
                    reason = throwable.message ?: ""
                )
            }
            is TransportException -> {
                return TransportFailure(
                    reason = throwable.message ?: ""
                )
            }
            is ReportedException -> {
                return TransportFailure(
                    reason = throwable.message ?: ""
                )
            }
        }

        // Anything else is converted to an API error, and only an ApiErrorResponse gets
        // code-specific handling.
        val bnplException = ErrorMapper.toApiError(throwable)
        if (bnplException is ApiErrorResponse) {
            val errors = secondary as CheckoutErrorContext
            val code = bnplException.code
            val context = errors.context
            var state: PaymentErrorState? = null
            if (code == "acquiring_not_available") {
                // The counter lives in the shared error context and is not reset here. Example:
                // from 0, the first three unavailable errors return MessageFailure, and the fourth
                // raises it to 4 and returns RetryLimitReached, as does every later one.
                if (++errors.acquiringFailures >= 4) {
                    state = RetryLimitReached
                } else {
                    state = MessageFailure(
                        title = context.getString(2132017892)
                    )
                }
            } else if (code == "option_already_paid") {
                state = MessageFailure(
                    title = context.getString(2132017895)
                )
            }
            if (state != null) {
                return state
            }

            // An API error with a code not handled above and no details is returned as unhandled,
            // with the error attached.
            val details = bnplException.details
                ?: return UnhandledFailure(
                    source = bnplException
                )
            // Protected details produce a message failure, and any other details produce
            // GenericFailure.
            if (details.isProtectedByUserToken) {
                return MessageFailure(
                    title = (primary as Context).getString(2132017909)
                )
            }
            return GenericFailure
        }

        return UnhandledFailure(
            source = bnplException
        )
    }

    /**
     * Logs the message when verbose logging is enabled, then forwards named events to one of two
     * receivers. A bundle without "name" is ignored.
     */
    fun onAnalyticsMessage(i: Int, extras: Bundle) {
        val str =
            "Analytics listener received message. ID: $i, Extras: $extras"
        if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
            Log.v("FirebaseCrashlytics", str, null)
        }

        val name = extras.getString("name")
        if (name != null) {
            // Missing params are replaced by an empty Bundle, so routing still works and the event
            // goes to the secondary receiver.
            val params =
                (extras.getBundle("params") as Bundle?) ?: Bundle()

            // Events whose "_o" origin is "clx" go to the crash-origin receiver in primary. Every
            // other origin, including none, goes to the breadcrumb receiver in secondary.
            val logger: AnalyticsReceiver? = when (params.getString("_o")) {
                "clx" -> primary as CrashOriginReceiver?

                else -> secondary as BreadcrumbReceiver?
            }

            // If the chosen receiver is null, the event is dropped.
            logger?.onEvent(params, name)
        }
    }

    fun emit(ev: Any?) {
        @Suppress("UNCHECKED_CAST")
        val flow = primary as MutableStateFlow<Pair<Int, Any?>>
        // Raising the counter makes every emission a new value, so the state flow still updates
        // when the same event is emitted twice in a row.
        flow.value = Pair(flow.value.first + 1, ev)
    }

    /**
     * Resolves a title config from the arguments in secondary, or from an empty argument list when
     * secondary is null.
     */
    fun buildTitleConfig(): TextConfig {
        val arguments = ArrayList<Any?>()

        (secondary as TextArgs?)?.let {
            arguments.addAll(it.arguments)
        }

        // The same argument list is passed twice to the factory, together with the key "title".
        return (primary as TextConfigResolver).resolve(
            TextArgsFactory.create("title", 1, arguments, arguments),
            emptyArray<Any>()
        )
    }

    /**
     * Reports a click as a profile event whose first dimension is the current screen's name and
     * whose second is the button name.
     */
    fun trackButtonClick(buttonName: String) {
        val button = ((secondary as ScreenTrackerApi) as ScreenTracker).currentScreen()

        (primary as AnalyticsTracker).track(
            ProbeTask.createProfileEvent(
                screenName = "Button",
                action = "Click",
                payload = mapOf(
                    Dimension.DIM_1 to ScreenNames.nameOf(button),
                    Dimension.DIM_2 to buttonName
                )
            )
        )
    }

    fun postEvent(message: PlayerEvent) {
        val handler = (primary as Handler?)

        // With no handler set, the event is dropped. Otherwise it is posted with this object and
        // the event for later dispatch.
        handler?.post(DispatchRunnable(28, this, message))
    }

    /**
     * The signature string is the member name followed directly by str, with no separator, and the
     * callback is bound to this object.
     */
    fun visitMember(name: Name, str: String): MemberCallback {
        val tableName: String = name.asString().plus(str)

        val schema = JvmSignature(tableName)

        return MemberCallback(this, schema)
    }

    companion object {
        /**
         * The first two event arguments are always "Profile", and only the screen name, action and
         * dimensions vary.
         */
        @JvmStatic
        fun createProfileEvent(
            screenName: String,
            action: String,
            payload: Map<Dimension, Any?>,
        ): AnalyticsEvent2 {
            return AnalyticsEvent2(
                "Profile",
                "Profile",
                screenName,
                action,
                payload
            )
        }

        /**
         * Builds two text items, the request id followed by the promo code, in a 16sp style with
         * 24sp line height. In the error case both items are bold. Otherwise the first item uses
         * normal weight and the second medium.
         */
        @JvmStatic
        fun buildScreenConfig(
            requestId: String,
            promoCode: String,
            isError: Boolean,
        ): ScreenContent {
            val spacing = Spacing(10)
            val regularPadding = Paddings.regular
            val items = buildList {
                val firstStyle = if (isError) {
                    TypographyStyle(
                        TextStyle(fontSize = 16.sp, fontWeight = FontWeights.bold, letterSpacing = 0.01.em, lineHeight = 24.sp, lineHeightStyle = LineHeightSpec(0, TrimMode.standard))
                    )
                } else {
                    TypographyStyle(
                        TextStyle(fontSize = 16.sp, fontWeight = FontWeights.normal, letterSpacing = 0.01.em, lineHeight = 24.sp, lineHeightStyle = LineHeightSpec(0, TrimMode.standard))
                    )
                }
                add(TextItem(requestId, null, firstStyle, Defaults.colors(), 1, regularPadding, null, null, null, 1986))

                // The second item differs from the first in its wide padding and its secondary
                // placement, as well as in weight.
                val widePadding = Paddings.wide
                val placement = TextPlacement.secondary
                val secondStyle = if (isError) {
                    TypographyStyle(
                        TextStyle(fontSize = 16.sp, fontWeight = FontWeights.bold, letterSpacing = 0.01.em, lineHeight = 24.sp, lineHeightStyle = LineHeightSpec(0, TrimMode.standard))
                    )
                } else {
                    TypographyStyle(
                        TextStyle(fontSize = 16.sp, fontWeight = FontWeights.medium, letterSpacing = 0.01.em, lineHeight = 24.sp, lineHeightStyle = LineHeightSpec(0, TrimMode.standard))
                    )
                }
                add(TextItem(promoCode, placement, secondStyle, Defaults.colors(), 1, widePadding, null, null, null, 1984))
            }
            // The regular padding used for the first item is also passed as the screen content's
            // padding.
            return ScreenContent(items, spacing, null, regularPadding, null, null, null, null, null, 500)
        }
    }

}
