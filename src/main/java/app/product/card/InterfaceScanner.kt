/*
 * Adapts one class to several unrelated interfaces and helpers, with the constructor-set `kind`
 * choosing which role an instance plays. Every role keeps its state in just two fields: `payload`
 * holds a role-specific object (a char buffer, a visited set, a codec array, a table, a scroll
 * target, a text, a mode or a bottom sheet behaviour) and `number` holds a matching count, limit,
 * index or flag. The char-buffer methods grow and fill `payload` while `number` tracks the used
 * length. The serializer recurses through `serialize`, `serializeMap` and `serializeFields`,
 * sharing one visited set whose size is checked against `number` as a depth limit. The companion
 * scans network interfaces and creates a mode builder.
 */
package app.product.card

import app.ui.accessibility.ViewPredicate

import android.media.MediaCodecInfo
import android.media.MediaCodecList
import android.net.TrafficStats
import android.os.Build
import android.view.View

import app.dispatch.ByteBuffer2

import collection.IntObjectTable

import com.google.android.material.bottomsheet.BottomSheetBehavior

import extract.ByteSource

import io.sentry.ILogger
import io.sentry.SentryLevel
import io.sentry.util.JsonSerializationUtils

import layout.LayoutOptions
import layout.LayoutSource

import media.CodecCatalog

import app.device.probe.NetworkInterfaceInfo

import androidx.compose.ui.text.AnnotatedString

import scroll.IndexClamp
import scroll.ScrollTarget
import scroll.scrollToIndex

import settings.Mode
import settings.ModeConfig

import snapshot.StatePolicy
import snapshot.ValueState

import text.TextOffsets

import java.lang.reflect.Modifier
import java.net.Inet4Address
import java.net.Inet6Address
import java.net.InetAddress
import java.net.NetworkInterface
import java.net.URI
import java.util.Calendar
import java.util.Collections
import java.util.Currency
import java.util.Locale
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicIntegerArray

class InterfaceScanner : CodecCatalog, IndexClamp, TextOffsets, ViewPredicate {
    // Selects which of the shared behaviours this instance serves
    @JvmField
    val kind: Int

    /**
     * Per-role state that each method casts to the type it expects, so a method called on an
     * instance built for another role fails with a cast error or acts on unrelated data.
     */
    @JvmField
    var payload: Any? = null

    /**
     * Per-role integer: buffer length, depth limit, bytes consumed, codec list kind, sheet state
     * or target index, depending on `kind`.
     */
    @JvmField
    var number: Int = 0

    /**
     * Only `kind` is stored; `marker` only distinguishes this overload, and `payload` and `number`
     * keep their defaults of null and 0.
     */
    constructor(marker: Char, kind: Int) {
        this.kind = kind
    }

    /**
     * Applies `number` as the new state of the bottom sheet behaviour held in `payload` and always
     * reports a match, whatever view is passed.
     */
    override fun test(view: View): Boolean {
        (payload as BottomSheetBehavior<*>).setState(number)
        return true
    }

    /**
     * Clamps the stored `number` into 0..length, not the given offset; a negative length gives the
     * range 0..0, so for example length -3 with number 7 returns 0, and length 5 returns 5.
     */
    override fun clampToRange(length: Int, offset: Int): Int {
        val range = 0..(if (length < 0) 0 else length)
        return number.coerceIn(range)
    }

    /**
     * Builds the codec list once, passing `number` as the `MediaCodecList` kind, and caches its
     * array in `payload`; `getCodecCount` fills the same cache, so either may be called first.
     */
    override fun getCodecInfo(index: Int): MediaCodecInfo {
        if (payload == null) {
            payload = MediaCodecList(number).codecInfos
        }
        return (payload as Array<MediaCodecInfo>)[index]
    }

    override fun isCodecFeatureSupported(
        feature: String,
        mimeType: String,
        capabilities: MediaCodecInfo.CodecCapabilities
    ): Boolean = capabilities.isFeatureSupported(feature)

    /**
     * Creates a state holding `value` with the standard policy and stores it in the table under
     * `key`, replacing any earlier entry there, then returns the same state so the caller can keep
     * it.
     */
    fun putFloatState(value: Float?, key: Int): ValueState {
        val state = ValueState(value, StatePolicy.standard)
        (payload as IntObjectTable).put(key, state)
        return state
    }

    /**
     * Combines the stored `number` with the mode in `payload`, so any change to `number` must come
     * before this call.
     */
    fun build(): ModeConfig = ModeConfig(number, payload as Mode)

    // Grows the char buffer so that `extra` more chars fit after `length`
    fun ensureCapacity(length: Int, extra: Int) {
        // Example: length 10, extra 5, capacity 12 gives required 15 and doubled 20, so the buffer
        // grows to 20; length 3, extra 20 gives required 23, which beats doubled 6, so it grows to
        // exactly 23.
        val required = extra + length
        val chars = payload as CharArray
        // Grows on equality too, so a buffer always keeps at least one free slot after the
        // required length.
        if (chars.size <= required) {
            val doubled = length * 2
            val copy = chars.copyOf(if (required < doubled) doubled else required)
            payload = copy
        }
    }

    /**
     * Ignores `index` and always reports the full length of the held text.
     */
    override fun getTextLength(index: Int): Int = (payload as AnnotatedString).text.length

    /**
     * Scrolls the held target to the index stored in `number`; as a suspend function it must be
     * called from a coroutine.
     */
    suspend fun scrollToStoredIndex() {
        scrollToIndex(payload as ScrollTarget, number)
    }

    override fun isCodecFeatureRequired(
        feature: String,
        capabilities: MediaCodecInfo.CodecCapabilities
    ): Boolean = capabilities.isFeatureRequired(feature)

    /**
     * Count of the cached codec array, which is built on the first call exactly as in
     * `getCodecInfo`.
     */
    override fun getCodecCount(): Int {
        if (payload == null) {
            payload = MediaCodecList(number).codecInfos
        }
        return (payload as Array<MediaCodecInfo>).size
    }

    override fun isAvailable(): Boolean = true

    /**
     * Copies each entry under the key's string form. Non-null values go through `serialize`, and
     * null values stay as null entries, so the key set is kept.
     */
    fun serializeMap(map: Map<*, *>, logger: ILogger): HashMap<String, Any?> {
        val result = HashMap<String, Any?>()
        for (key in map.keys) {
            val value = map[key]
            if (value != null) {
                result[key!!.toString()] = serialize(logger, value)
                continue
            }
            result[key!!.toString()] = null
        }
        return result
    }

    /**
     * A positive `number` yields that number plus one; zero or less falls back to the whole text
     * length, so for example number 4 gives 5.
     */
    override fun nextLength(offset: Int): Int {
        val current = number
        if (current < 1) {
            return (payload as AnnotatedString).text.length
        }
        return current + 1
    }

    // Reads a variable-length integer whose size is marked by the leading bits
    // of its first byte; the number of bytes consumed is added to `number`.
    fun readVarint(input: ByteSource): Long {
        // Reuses the scratch buffer from `payload`, which must hold at least the first byte plus
        // its following bytes, for example 8 when built by the kind-11 constructor.
        val scratch = payload as ByteBuffer2
        val data = scratch.data
        var i = 0
        input.readBytes(data, 0, 1, false)
        val firstByte = scratch.data[0].toInt() and 0xff
        // A zero first byte has no marker bit, so the loop below could not find a size; the
        // sentinel is returned and `number` is left unchanged.
        if (firstByte == 0) {
            return Long.MIN_VALUE
        }
        var mask = 128
        var extraBytes = 0
        // Counts leading zero bits to find how many bytes follow. Example: 0x41 (0100 0001) stops
        // at mask 64, giving one extra byte.
        while ((firstByte and mask) == 0) {
            mask = mask shr 1
            extraBytes++
        }
        // Clears the marker bit and keeps the rest of the first byte as the high part; for 0x41
        // that leaves 1.
        var value = (firstByte and mask.inv()).toLong()
        input.readBytes(scratch.data, 1, extraBytes, false)
        // Shifts in each following byte, big-endian; with 0x41 then 0x02 the value is 1 shl 8 plus
        // 2, which is 258.
        while (i < extraBytes) {
            val bytes = scratch.data
            i++
            value = (bytes[i].toInt() and 0xff).toLong() + (value shl 8)
        }
        // Adds the whole encoded size to the running total, here 2 for the two-byte example, so
        // repeated calls give the total bytes consumed.
        number = extraBytes + 1 + number
        return value.toLong()
    }

    // Turns an object into plain values; `payload` holds the objects on the current path
    fun serialize(logger: ILogger, value: Any?): Any? {
        // A null value skips every branch and returns null at the end.
        if (value != null) {
            if (value is Char) {
                return value.toString()
            }
            if (value is Number) {
                return value
            }
            if (value is Boolean) {
                return value
            }
            if (value is String) {
                return value
            }
            if (value is Locale) {
                return value.toString()
            }
            // The index is shared by the atomic array loop and the object array loop below; only
            // one of them runs per call.
            var i = 0
            if (value is AtomicIntegerArray) {
                val length = value.length()
                val list = ArrayList<Any?>(length)
                while (i < length) {
                    list.add(value.get(i))
                    i++
                }
                return list
            }
            if (value is AtomicBoolean) {
                return value.get()
            }
            if (value is URI) {
                return value.toString()
            }
            if (value is InetAddress) {
                return value.toString()
            }
            if (value is UUID) {
                return value.toString()
            }
            if (value is Currency) {
                return value.toString()
            }
            if (value is Calendar) {
                return JsonSerializationUtils.calendarToMap(value)
            }
            if (value.javaClass.isEnum) {
                return value.toString()
            }
            // The set holds only the objects on the current recursion path, because each one is
            // removed in the finally block; an object met twice on one path is a cycle, while the
            // same object in two sibling branches is serialized both times.
            val visited = payload as HashSet<Any>
            if (visited.contains(value)) {
                logger.log(SentryLevel.INFO, "Cyclic reference detected. Calling toString() on object.")
                return value.toString()
            }
            visited.add(value)
            // `number` caps the path length. With number 2, a root and a child fit, but a
            // grandchild makes the size 3 and is turned into its string instead.
            if (visited.size > number) {
                visited.remove(value)
                logger.log(SentryLevel.INFO, "Max depth exceeded. Calling toString() on object.")
                return value.toString()
            }
            try {
                val result: Any?
                if (value.javaClass.isArray) {
                    val array = value as Array<*>
                    val list = ArrayList<Any?>()
                    result = list
                    val length = array.size
                    while (i < length) {
                        list.add(serialize(logger, array[i]))
                        i++
                    }
                } else if (value is Collection<*>) {
                    val list = ArrayList<Any?>()
                    result = list
                    for (element in value) {
                        list.add(serialize(logger, element))
                    }
                } else if (value is Map<*, *>) {
                    result = serializeMap(value, logger)
                } else {
                    val fields = serializeFields(logger, value)
                    // An object with no usable instance fields falls back to its string form
                    // rather than an empty map.
                    result = if (fields.isEmpty()) value.toString() else fields
                }
                return result
            } catch (e: Exception) {
                // Any exception from a nested value drops the whole value: after logging, control
                // falls through to return null.
                logger.log(SentryLevel.INFO, "Not serializing object due to throwing sub-path.", e)
            } finally {
                visited.remove(value)
            }
        }
        return null
    }

    fun serializeFields(logger: ILogger, value: Any): HashMap<String, Any?> {
        // Only fields declared on the object's own class are read; inherited fields are left out.
        val declaredFields = value.javaClass.declaredFields
        val result = HashMap<String, Any?>()
        for (field in declaredFields) {
            // Transient and static fields are skipped, so only per-instance persistent state is
            // serialized.
            if (!Modifier.isTransient(field.modifiers) && !Modifier.isStatic(field.modifiers)) {
                val name = field.name
                try {
                    field.isAccessible = true
                    // A field that cannot be read is logged by name and left out of the map, and
                    // the other fields are still serialized.
                    result[name] = serialize(logger, field.get(value))
                    field.isAccessible = false
                } catch (e: Exception) {
                    logger.log(SentryLevel.INFO, "Cannot access field $name.")
                }
            }
        }
        return result
    }

    /**
     * Appends at the used length held in `number`, growing the buffer first, then advances
     * `number` by the text length; empty text returns early without touching the buffer.
     */
    fun append(text: String) {
        val length = text.length
        if (length == 0) {
            return
        }
        ensureCapacity(number, length)
        val chars = payload as CharArray
        val start = number
        text.toCharArray(chars, start, 0, text.length)
        number += length
    }

    /**
     * Only kind 13 is treated as a text buffer, returning the first `number` chars of `payload`.
     */
    override fun toString(): String = when (kind) {
        13 -> String(payload as CharArray, 0, number)
        else -> super.toString()
    }

    constructor(number: Int, payload: Any?, kind: Int) {
        this.kind = kind
        this.number = number
        this.payload = payload
    }

    constructor(payload: Any?, number: Int, kind: Int) {
        this.kind = kind
        this.payload = payload
        this.number = number
    }

    /**
     * Fixes the kind to 4 and stores just `source` and `number`.
     */
    constructor(
        source: LayoutSource,
        index: Int,
        number: Int,
        config: io.sentry.config.a_2,
        start: Int,
        end: Int,
        options: LayoutOptions
    ) {
        this.kind = 4
        this.payload = source
        this.number = number
    }

    /**
     * Serializer setup: `number` is the maximum path size and the empty set tracks the objects
     * being visited.
     */
    constructor(number: Int) {
        this.kind = 9
        this.payload = HashSet<Any>()
        this.number = number
    }

    /**
     * Chooses defaults by kind: 5 gets a one-element list holding null with count 1, 11 gets an
     * 8-byte scratch buffer, and 14 gets a zero count. Any other kind gets a new table with count
     * 300.
     */
    constructor(kind: Int, marker: Byte) {
        this.kind = kind
        when (kind) {
            5 -> {
                number = 1
                payload = Collections.singletonList<Any?>(null)
            }
            11 -> payload = ByteBuffer2(8)
            14 -> number = 0
            else -> {
                number = 300
                payload = IntObjectTable()
            }
        }
    }

    constructor(payload: ArrayList<*>) {
        this.kind = 5
        this.number = 0
        this.payload = payload
    }

    /**
     * Collapses the three flags into 1 if any is true and 0 only when all are false.
     */
    constructor(first: Boolean, second: Boolean, third: Boolean) {
        this.kind = 3
        this.number = if (!first && !second && !third) 0 else 1
    }

    companion object {
        @JvmStatic
        fun scanInterfaces(): ArrayList<NetworkInterfaceInfo> {
            try {
                val networkInterfaces = NetworkInterface.getNetworkInterfaces()
                val list = ArrayList<NetworkInterfaceInfo>()
                // A null enumeration, which occurs when the device has no interfaces, leads to an
                // empty list.
                if (networkInterfaces != null) {
                    while (networkInterfaces.hasMoreElements()) {
                        val networkInterface = networkInterfaces.nextElement()
                        val inetAddresses = networkInterface.inetAddresses
                        var ipv6 = ""
                        var ipv4 = ""
                        // Each family keeps only the last address seen for this interface, since
                        // later matches overwrite earlier ones.
                        while (inetAddresses.hasMoreElements()) {
                            val address = inetAddresses.nextElement()
                            val hostAddress = address.hostAddress ?: continue
                            if (address is Inet4Address) {
                                ipv4 = hostAddress
                            }
                            if (address is Inet6Address) {
                                // Cut off the scope suffix after '%'
                                val indexOf = hostAddress.indexOf('%')
                                // The scope suffix is stripped only when '%' comes after at least
                                // one char; "fe80::1%wlan0" gives "fe80::1".
                                if (indexOf > 0) {
                                    ipv6 = hostAddress.substring(0, indexOf)
                                    continue
                                }
                                ipv6 = hostAddress
                            }
                        }
                        // The fields are set to blank and zero first, so an interface without an
                        // address or traffic data still reports defined values.
                        val info = NetworkInterfaceInfo()
                        info.name = ""
                        info.rxBytes = 0L
                        info.txBytes = 0L
                        info.timestamp = 0L
                        info.ipv4Address = ""
                        info.ipv6Address = ""
                        info.timestamp = System.currentTimeMillis() / 1000L
                        info.name = networkInterface.name
                        info.isUp = networkInterface.isUp
                        info.isVirtual = networkInterface.isVirtual
                        if (ipv4.isNotEmpty()) {
                            info.ipv4Address = ipv4
                        }
                        if (ipv6.isNotEmpty()) {
                            info.ipv6Address = ipv6
                        }
                        // On SDK 31 and below the byte counters stay at 0.
                        if (Build.VERSION.SDK_INT > 31) {
                            info.rxBytes = TrafficStats.getRxBytes(networkInterface.displayName)
                            info.txBytes = TrafficStats.getTxBytes(networkInterface.displayName)
                        }
                        list.add(info)
                    }
                }
                return list
            } catch (e: Exception) {
                return ArrayList()
            }
        }

        @JvmStatic
        fun newModeBuilder(): InterfaceScanner {
            val builder = InterfaceScanner('\u0000', 2)
            builder.payload = Mode.DEFAULT
            return builder
        }
    }
}
