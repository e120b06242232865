/*
 * Gathers several unrelated jobs into one abstract base: a name-to-values multimap builder, a
 * reader that turns typed attributes into gradient animation settings, an event channel, a string
 * collector for annotation array values, a use-case runner, a JSON error-body mapper and media
 * playback navigation. A single delegate field holds the state for whichever job an instance
 * serves, and each method casts delegate to the type it needs. A method whose expected type
 * doesn't match what the constructor stored fails with ClassCastException. The player methods also
 * cast this to PlayerImpl and reuse the Timeline.Window kept in delegate as shared scratch space.
 * build derives its arrays from whatever settings values are present when it is called.
 */
package app.playback.attributes

import android.content.res.TypedArray
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotated
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations
import app.attributes2.CaseInsensitiveMap
import app.attributes2.StringValues
import app.attributes2.StringValuesBuilder
import app.lambdas.ComposeLayoutModifier
import binaryclass.AnnotationArrayVisitor
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass.AnnotationArgumentVisitor
import kotlinx.coroutines.channels.Channel
import config.AppConfig
import kotlin.reflect.jvm.internal.impl.resolve.constants.ClassLiteralValue
import content.ContentItem
import kotlinx.coroutines.CoroutineDispatcher
import errorbody.ErrorBody
import errors.ErrorResponseMapper
import events.EventEmitter
import events.ItemEvent
import events.ListEvent
import events.SignalEvent
import kotlinx.coroutines.flow.Flow
import http.HttpResponse
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.internal.CharArrayPoolBatchSize
import kotlinx.serialization.json.internal.WriteMode
import kotlinx.serialization.json.internal.StreamingJsonDecoder
import kotlinx.serialization.json.internal.ReaderJsonLexer
import org.koin.core.logger.Level
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.name.Name
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import playerimpl.PlayerImpl
import kotlin.reflect.jvm.internal.impl.resolve.scopes.receivers.ReceiverValue
import reporting.ResultErrors
import responses.ResponseResults
import results.ApiResult
import kotlinx.serialization.DeserializationStrategy
import state.States
import kotlinx.serialization.json.internal.JavaStreamSerialReader
import timber.log.Timber
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import java.security.GeneralSecurityException
import java.util.Collections
import java.util.concurrent.CancellationException
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.withContext

abstract class BaseUseCase : Annotated, ErrorResponseMapper, StringValuesBuilder, EventEmitter, AnnotationArrayVisitor, ReceiverValue, Player {
    // Shared backing value; what it holds depends on the constructor that was used.
    @JvmField
    var delegate: Any? = null

    /**
     * Of the constructors shown, only this one can store the Channel, Json, Level or
     * CoroutineDispatcher that the event, error-mapping, logging and execute methods cast delegate
     * to.
     */
    constructor(value: Any?) {
        delegate = value
    }

    constructor(annotations: Annotations) {
        delegate = annotations
    }

    constructor(type: KotlinType) {
        delegate = type
    }

    /**
     * kind 6 gives the case-insensitive multimap used by the name/value methods, 9 the string list
     * used by visit and visitEnd, and 14 the window used by the player queries; an unlisted kind
     * such as 2 falls through to a fresh ShimmerSettings for readAttributes and build.
     */
    constructor(kind: Int) {
        when (kind) {
            1 -> delegate = States.mutable(false)
            6 -> delegate = CaseInsensitiveMap<MutableList<String>>()
            8 -> delegate = io.sentry.config.a_2.b(Int.MAX_VALUE, 6, null)
            9 -> delegate = ArrayList<String>()
            14 -> delegate = Timeline.Window()
            else -> delegate = ShimmerSettings()
        }
    }

    constructor()

    /**
     * checkValue runs before the list is looked up, so a value rejected by an overriding
     * checkValue adds no empty entry for a new name.
     */
    fun append(name: String, value: String) {
        checkValue(value)
        getOrCreateValues(name).add(value)
    }

    fun appendAll(stringValues: StringValues) {
        stringValues.forEach { name, values -> appendAll(name, values) }
    }

    /**
     * Fills the colors and positions arrays of the stored settings in place and returns that same
     * object; both arrays need at least four slots.
     */
    fun build(): ShimmerSettings {
        val settings = delegate as ShimmerSettings
        val shape = settings.shape
        val colors = settings.colors
        // Any shape other than 1 gives base, highlight, highlight, base, a highlight band in the
        // middle; shape 1 puts highlight first and base last.
        if (shape != 1) {
            colors[0] = settings.baseColor
            colors[1] = settings.highlightColor
            colors[2] = settings.highlightColor
            colors[3] = settings.baseColor
        } else {
            colors[0] = settings.highlightColor
            colors[1] = settings.highlightColor
            colors[2] = settings.baseColor
            colors[3] = settings.baseColor
        }
        val positions = settings.positions
        if (shape != 1) {
            // Example with intensity 0 and dropoff 0.5: positions become 0.25, 0.4995, 0.5005,
            // 0.75; the 0.001 keeps the two highlight stops apart, and max and min keep every stop
            // inside 0 to 1.
            positions[0] = max((1.0f - settings.intensity - settings.dropoff) / 2.0f, 0.0f)
            positions[1] = max((1.0f - settings.intensity - 0.001f) / 2.0f, 0.0f)
            positions[2] = min((settings.intensity + 1.0f + 0.001f) / 2.0f, 1.0f)
            positions[3] = min((settings.intensity + 1.0f + settings.dropoff) / 2.0f, 1.0f)
            return settings
        }
        // Example for shape 1 with intensity 0.2 and dropoff 0.5: positions 0, 0.2, 0.7, 1; larger
        // sums are capped at 1.
        positions[0] = 0.0f
        positions[1] = min(settings.intensity, 1.0f)
        positions[2] = min(settings.intensity + settings.dropoff, 1.0f)
        positions[3] = 1.0f
        return settings
    }

    fun clearValues() {
        (delegate as MutableMap<*, *>).clear()
    }

    override suspend fun emitSignal() {
        (delegate as Channel<Any?>).send(SignalEvent)
    }

    /**
     * Each index is read only when the array has a value there, so missing attributes keep the
     * current settings; a negative value throws IllegalArgumentException after earlier fields in
     * this method have already been changed.
     */
    fun readAttributes(array: TypedArray): BaseUseCase {
        val settings = delegate as ShimmerSettings
        if (array.hasValue(3)) {
            settings.clipToChildren = array.getBoolean(3, settings.clipToChildren)
        }
        if (array.hasValue(0)) {
            settings.autoStart = array.getBoolean(0, settings.autoStart)
        }
        if (array.hasValue(1)) {
            // The float is clamped to 0..1, scaled to 0..255 and placed in the top byte, keeping
            // the low 24 color bits; e.g. 0.5 gives alpha 127, so 0x7F000000 is ORed with the
            // existing RGB.
            settings.baseColor = (min(1.0f, max(0.0f, array.getFloat(1, 0.3f))) * 255.0f).toInt() shl 24 or (settings.baseColor and 0xffffff)
        }
        if (array.hasValue(11)) {
            settings.highlightColor = (min(1.0f, max(0.0f, array.getFloat(11, 1.0f))) * 255.0f).toInt() shl 24 or (settings.highlightColor and 0xffffff)
        }
        if (array.hasValue(7)) {
            val duration = array.getInt(7, settings.animationDuration.toInt()).toLong()
            if (duration < 0L) {
                throw IllegalArgumentException("Given a negative duration: $duration")
            }
            settings.animationDuration = duration
        }
        if (array.hasValue(14)) {
            settings.repeatCount = array.getInt(14, settings.repeatCount)
        }
        if (array.hasValue(15)) {
            val repeatDelay = array.getInt(15, settings.repeatDelay.toInt()).toLong()
            if (repeatDelay < 0L) {
                throw IllegalArgumentException("Given a negative repeat delay: $repeatDelay")
            }
            settings.repeatDelay = repeatDelay
        }
        if (array.hasValue(16)) {
            settings.repeatMode = array.getInt(16, settings.repeatMode)
        }
        if (array.hasValue(5)) {
            // Only 1, 2 and 3 are kept as given; any other value, including negatives, resets
            // direction to 0.
            when (array.getInt(5, settings.direction)) {
                1 -> settings.direction = 1
                2 -> settings.direction = 2
                3 -> settings.direction = 3
                else -> settings.direction = 0
            }
        }
        if (array.hasValue(17)) {
            // Shape is normalised to exactly 0 or 1, matching the two cases build handles.
            if (array.getInt(17, settings.shape) != 1) {
                settings.shape = 0
            } else {
                settings.shape = 1
            }
        }
        if (array.hasValue(6)) {
            val dropoff = array.getFloat(6, settings.dropoff)
            if (dropoff < 0.0f) {
                throw IllegalArgumentException("Given invalid dropoff value: $dropoff")
            }
            settings.dropoff = dropoff
        }
        if (array.hasValue(9)) {
            val width = array.getDimensionPixelSize(9, settings.fixedWidth)
            if (width < 0) {
                throw IllegalArgumentException("Given invalid width: $width")
            }
            settings.fixedWidth = width
        }
        if (array.hasValue(8)) {
            val height = array.getDimensionPixelSize(8, settings.fixedHeight)
            if (height < 0) {
                throw IllegalArgumentException("Given invalid height: $height")
            }
            settings.fixedHeight = height
        }
        if (array.hasValue(13)) {
            val intensity = array.getFloat(13, settings.intensity)
            if (intensity < 0.0f) {
                throw IllegalArgumentException("Given invalid intensity value: $intensity")
            }
            settings.intensity = intensity
        }
        if (array.hasValue(19)) {
            val widthRatio = array.getFloat(19, settings.widthRatio)
            if (widthRatio < 0.0f) {
                throw IllegalArgumentException("Given invalid width ratio: $widthRatio")
            }
            settings.widthRatio = widthRatio
        }
        if (array.hasValue(10)) {
            val heightRatio = array.getFloat(10, settings.heightRatio)
            if (heightRatio < 0.0f) {
                throw IllegalArgumentException("Given invalid height ratio: $heightRatio")
            }
            settings.heightRatio = heightRatio
        }
        if (array.hasValue(18)) {
            settings.tilt = array.getFloat(18, settings.tilt)
        }
        // Returns whatever the subclass supplies from getSelf.
        return getSelf()
    }

    fun containsName(name: String): Boolean {
        return (delegate as Map<String, *>).containsKey(name)
    }

    /**
     * onKeyAdded runs before the new list is stored, so an override still sees the name absent
     * from the map, e.g. containsName returns false at that point.
     */
    fun getOrCreateValues(name: String): MutableList<String> {
        val map = delegate as MutableMap<String, MutableList<String>>
        var list = map[name]
        if (list == null) {
            list = ArrayList()
            onKeyAdded(name)
            map[name] = list
        }
        return list
    }

    /**
     * Gives null both for a name never added and for a name whose list is empty, e.g. after
     * appendAll(name, emptyList()).
     */
    fun getFirstValue(name: String): String? {
        return getAll(name)?.firstOrNull()
    }

    /**
     * Only String elements are collected; other values are dropped without notice.
     */
    override fun visit(value: Any?) {
        if (value is String) {
            (delegate as ArrayList<String>).add(value)
        }
    }

    /**
     * getWindow overwrites the shared window in delegate on each call; durationUs is converted to
     * milliseconds, and an empty timeline yields -9223372036854775807, which seekBy treats as
     * having no upper bound.
     */
    fun getContentDurationMs(): Long {
        val player = this as PlayerImpl
        val timeline = player.currentTimeline()
        if (timeline.isEmpty()) {
            return -9223372036854775807L
        }
        return androidx.media3.common.util.Util.usToMs(timeline.getWindow(player.currentItemIndex(), delegate as Timeline.Window, 0L).durationUs)
    }

    /**
     * Only the thread check runs; neither the item nor the position changes.
     */
    fun ignoreSeek() {
        (this as PlayerImpl).verifyThread()
    }

    // Runs doWork on the configured dispatcher (if any) and logs failures other than cancellation.
    suspend fun execute(params: Any?): Result<Any?> {
        // runCatching covers both paths, so any exception from withContext or doWork comes back as
        // a failed Result instead of propagating.
        val result = runCatching {
            val dispatcher = delegate as CoroutineDispatcher?
            if (dispatcher != null) {
                withContext(dispatcher) { doWork(params) }
            } else {
                doWork(params)
            }
        }
        val error = result.exceptionOrNull()
        if (error != null && error !is CancellationException) {
            Timber.d(error)
        }
        return result
    }

    /**
     * Compares enum order: true when the stored threshold comes at or before level, so a level
     * equal to the threshold is loggable.
     */
    fun isLoggable(level: Level): Boolean {
        return (delegate as Level).compareTo(level) <= 0
    }

    /**
     * command is used directly as a bit index into the available-commands flags.
     */
    fun isCommandAvailable(command: Int): Boolean {
        val player = this as PlayerImpl
        player.verifyThread()
        return player.availableCommands.flagSet.flags.get(command)
    }

    fun isCurrentItemSeekable(): Boolean {
        val player = this as PlayerImpl
        val timeline = player.currentTimeline()
        return !timeline.isEmpty() && timeline.getWindow(player.currentItemIndex(), delegate as Timeline.Window, 0L).isSeekable
    }

    fun isCurrentItemLive(): Boolean {
        val player = this as PlayerImpl
        val timeline = player.currentTimeline()
        return !timeline.isEmpty() && timeline.getWindow(player.currentItemIndex(), delegate as Timeline.Window, 0L).isLive()
    }

    fun isCurrentItemDynamic(): Boolean {
        val player = this as PlayerImpl
        val timeline = player.currentTimeline()
        return !timeline.isEmpty() && timeline.getWindow(player.currentItemIndex(), delegate as Timeline.Window, 0L).isDynamic
    }

    fun getEmptyMetadata(): Map<String?, ByteArray?> {
        return Collections.emptyMap()
    }

    suspend fun emitItem(item: ContentItem) {
        (delegate as Channel<Any?>).send(ItemEvent(item))
    }

    /**
     * The set itself is read-only to callers, but the lists inside the entries are the map's own,
     * so later appends show through.
     */
    override fun entries(): Set<Map.Entry<String, List<String>>> {
        val entries = (delegate as MutableMap<String, MutableList<String>>).entries
        return Collections.unmodifiableSet(entries)
    }

    override fun getAnnotations(): Annotations {
        return delegate as Annotations
    }

    override fun getType(): KotlinType {
        return delegate as KotlinType
    }

    /**
     * The list is created before any value is checked, so an empty iterable still registers the
     * name with an empty list, and a value rejected partway leaves the earlier ones added.
     */
    override fun appendAll(name: String, values: Iterable<String>) {
        val valueList = getOrCreateValues(name)
        for (value in values) {
            checkValue(value)
            valueList.add(value)
        }
    }

    /**
     * command is not used; the seek always targets the current item with repeatCurrent false.
     */
    fun seekToCurrentItem(command: Int, positionMs: Long) {
        seekTo((this as PlayerImpl).currentItemIndex(), positionMs, false)
    }

    // Next item index, or -1; repeat-one is treated as repeat-off.
    private fun nextItemIndex(): Int {
        val player = this as PlayerImpl
        val timeline = player.currentTimeline()
        if (timeline.isEmpty()) {
            return -1
        }
        val index = player.currentItemIndex()
        player.verifyThread()
        val repeatMode = player.repeatMode
        val effectiveRepeatMode = if (repeatMode == 1) 0 else repeatMode
        player.verifyThread()
        return timeline.getNextIndex(index, player.shuffleEnabled, effectiveRepeatMode)
    }

    // Previous item index, or -1; repeat-one is treated as repeat-off.
    private fun previousItemIndex(): Int {
        val player = this as PlayerImpl
        val timeline = player.currentTimeline()
        if (timeline.isEmpty()) {
            return -1
        }
        val index = player.currentItemIndex()
        player.verifyThread()
        val repeatMode = player.repeatMode
        val effectiveRepeatMode = if (repeatMode == 1) 0 else repeatMode
        player.verifyThread()
        return timeline.getPreviousIndex(index, player.shuffleEnabled, effectiveRepeatMode)
    }

    /**
     * Does nothing but the thread check when the timeline is empty or an ad is playing.
     */
    fun seekToNext() {
        val player = this as PlayerImpl
        if (!player.currentTimeline().isEmpty() && !player.isPlayingAd()) {
            if (nextItemIndex() != -1) {
                val nextIndex = nextItemIndex()
                if (nextIndex == -1) {
                    ignoreSeek()
                    return
                }
                // The next index can equal the current one when the timeline wraps back onto a
                // single item; that case sets repeatCurrent.
                if (nextIndex == player.currentItemIndex()) {
                    seekTo(player.currentItemIndex(), -9223372036854775807L, true)
                    return
                }
                seekTo(nextIndex, -9223372036854775807L, false)
                return
            }
            // With no next item, a live and seekable item is moved to the same sentinel position
            // used for item changes; otherwise the seek is ignored.
            if (isCurrentItemLive() && isCurrentItemSeekable()) {
                seekTo(player.currentItemIndex(), -9223372036854775807L, false)
                return
            }
            ignoreSeek()
            return
        }
        ignoreSeek()
    }

    /**
     * Example: position 10000 with offset -15000 gives -5000, clamped to 0; position 58000 with
     * offset 5000 and duration 60000 gives 60000.
     */
    fun seekBy(command: Int, offsetMs: Long) {
        val player = this as PlayerImpl
        val positionMs = player.currentPosition() + offsetMs
        player.verifyThread()
        val durationMs: Long
        // During an ad the upper bound is the ad's own duration, looked up through the shared
        // period object, which getPeriodByUid overwrites.
        if (player.isPlayingAd()) {
            val playbackInfo = player.playbackInfo
            val periodId = playbackInfo.periodId
            val periodUid = periodId.periodUid
            val timeline = playbackInfo.timeline
            val period = player.period
            timeline.getPeriodByUid(periodUid, period)
            durationMs = androidx.media3.common.util.Util.usToMs(period.getAdDurationUs(periodId.adGroupIndex, periodId.adIndexInAdGroup))
        } else {
            durationMs = player.getContentDurationMs()
        }
        // Clamps to [0, duration]; with the unknown-duration sentinel only the lower bound of 0
        // applies.
        seekToCurrentItem(command, max(if (durationMs != -9223372036854775807L) min(positionMs, durationMs) else positionMs, 0L))
    }

    /**
     * Example with maxSeekToPreviousMs 3000: at 2500 ms the previous item is chosen if there is
     * one; at 5000 ms the current item restarts at 0.
     */
    fun seekToPrevious() {
        val player = this as PlayerImpl
        if (!player.currentTimeline().isEmpty() && !player.isPlayingAd()) {
            val hasPrevious = previousItemIndex() != -1
            // For a live item that isn't dynamic the playback position is not considered; the seek
            // goes to the previous item or is ignored.
            if (isCurrentItemLive() && !isCurrentItemDynamic()) {
                if (hasPrevious) {
                    val previousIndex = previousItemIndex()
                    if (previousIndex == -1) {
                        ignoreSeek()
                        return
                    }
                    if (previousIndex == player.currentItemIndex()) {
                        seekTo(player.currentItemIndex(), -9223372036854775807L, true)
                        return
                    }
                    seekTo(previousIndex, -9223372036854775807L, false)
                    return
                }
                ignoreSeek()
                return
            }
            if (hasPrevious) {
                val position = player.currentPosition()
                player.verifyThread()
                if (position <= player.maxSeekToPreviousMs) {
                    val previousIndex = previousItemIndex()
                    if (previousIndex == -1) {
                        ignoreSeek()
                        return
                    }
                    if (previousIndex == player.currentItemIndex()) {
                        seekTo(player.currentItemIndex(), -9223372036854775807L, true)
                        return
                    }
                    seekTo(previousIndex, -9223372036854775807L, false)
                    return
                }
            }
            // Reached when there is no previous item or the position is past the threshold; 7 is
            // passed as command, but seekToCurrentItem ignores it.
            seekToCurrentItem(7, 0L)
            return
        }
        ignoreSeek()
    }

    override fun getAll(name: String): List<String>? {
        return (delegate as Map<String, List<String>>)[name]
    }

    /**
     * Passes a snapshot of the collected values; the list is not cleared, so a later visitEnd call
     * would pass these values again.
     */
    override fun visitEnd() {
        onValues((delegate as ArrayList<String>).toTypedArray())
    }

    /**
     * Returning null supplies no nested visitor for annotation elements.
     */
    override fun visitAnnotation(classId: ClassId): AnnotationArgumentVisitor? {
        return null
    }

    override fun names(): Set<String> {
        return (delegate as Map<String, *>).keys
    }

    open fun onKeyAdded(name: String) {
    }

    override fun visitClassLiteral(value: ClassLiteralValue) {
    }

    open fun checkValue(value: String) {
    }

    override fun visitEnum(classId: ClassId, name: Name) {
    }

    /**
     * With receiveAsFlow, each sent event goes to just one collector when several collect at the
     * same time.
     */
    override fun eventFlow(): Flow<*> {
        return (delegate as Channel<Any?>).receiveAsFlow()
    }

    override suspend fun emitList(list: List<*>) {
        (delegate as Channel<Any?>).send(ListEvent(list))
    }

    // Decodes the error body as JSON; falls back to the plain response when it is missing or unreadable.
    override fun mapError(response: HttpResponse): ApiResult {
        val parsed = runCatching {
            // A missing body or source yields null, which leads to an unparsed result with no
            // error attached.
            val body = response.body ?: return@runCatching null
            val source = body.source() ?: return@runCatching null
            // use closes the source whether decoding succeeds or throws.
            source.use {
                val json = delegate as Json
                val deserializer = errorDeserializer()
                val reader = JavaStreamSerialReader(it.inputStream())
                val value = try {
                    // The char buffer comes from a shared pool and is given back in the finally
                    // blocks, including when decoding fails.
                    val lexer = ReaderJsonLexer(reader, CharArrayPoolBatchSize.take())
                    try {
                        val decoded = StreamingJsonDecoder(json, WriteMode.OBJ, lexer, deserializer.descriptor, null).decodeSerializableValue(deserializer)
                        // Any content left after the decoded value throws, so the body must be
                        // exactly one JSON value; that error ends up in the failure branch below.
                        lexer.expectEof()
                        decoded
                    } finally {
                        lexer.release()
                    }
                } finally {
                    reader.release()
                }
                value as ErrorBody?
            }
        }
        val error = parsed.exceptionOrNull()
        val result: ApiResult
        if (error == null) {
            val errorBody = parsed.getOrNull()
            if (errorBody == null) {
                result = ResponseResults.unparsed(response)
            } else {
                // convertResponse may return null, which gives the same fallback as a missing
                // body.
                result = convertResponse(response, errorBody) ?: ResponseResults.unparsed(response)
            }
        } else {
            // The cause is attached only in this branch; the null-body and null-conversion paths
            // carry none.
            result = ResponseResults.unparsed(response)
            ResultErrors.attach(result, error)
        }
        return result
    }

    abstract fun setListener(listener: ComposeLayoutModifier)

    abstract fun createKey(format: com.google.crypto.tink.shaded.protobuf.a_2): com.google.crypto.tink.shaded.protobuf.a_2

    abstract fun log(level: Level, message: String)

    /**
     * Called by execute, on the dispatcher stored in delegate when one is set; its return value or
     * exception becomes the Result.
     */
    abstract suspend fun doWork(params: Any?): Any?

    abstract fun label(): String

    abstract fun getValue(): Any?

    abstract fun errorDeserializer(): DeserializationStrategy

    abstract fun getResult(): Any?

    abstract fun getSelf(): BaseUseCase

    /**
     * Called by mapError only after a non-null body was decoded; returning null falls back to an
     * unparsed result.
     */
    abstract fun convertResponse(response: HttpResponse, body: ErrorBody): ApiResult?

    @Throws(com.google.crypto.tink.shaded.protobuf.F_2::class)
    abstract fun parseKeyFormat(bytes: com.google.crypto.tink.shaded.protobuf.h_2): com.google.crypto.tink.shaded.protobuf.a_2

    /**
     * The seek helpers pass repeatCurrent true only when the target index equals the current item
     * index.
     */
    abstract fun seekTo(index: Int, positionMs: Long, repeatCurrent: Boolean)

    abstract fun setValue(value: Any?)

    abstract fun applyConfig(config: AppConfig)

    abstract fun release()

    @Throws(GeneralSecurityException::class)
    abstract fun validateKeyFormat(format: com.google.crypto.tink.shaded.protobuf.a_2)

    /**
     * Called by visitEnd with every String collected by visit up to that point.
     */
    abstract fun onValues(values: Array<String>)
}
