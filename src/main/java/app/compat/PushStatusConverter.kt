package app.compat

import android.os.Bundle
import android.util.Log
import app.dispatch.ByteBuffer2
import app.dispatch.KeyboardEventLog
import backoff.BackoffSpec
import banner.BannerEffect
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.gson.internal.LinkedTreeMap
import com.google.gson.internal.ObjectConstructor
import androidx.media3.extractor.SeekMap
import extractor.SeekPoint
import filters.Filter
import formats.Format
import holders.TaggedHolder
import jitter.JitterOptions
import mappers.Mapper
import media.MediaInfo
import media.Resettable
import net.sqlcipher.database.SQLiteDatabase
import net.sqlcipher.database.SQLiteDatabaseHook
import options.BuildOptions
import org.json.JSONObject
import retry.RetryPolicy
import app.core.FileStorage
import app.core.TextResolver
import sinks.Sink
import ssa.SsaReader
import app.loyalty.BackendStatus
import subrip.SubripReader
import subtitle.CueDecoder
import subtitle.Source
import tags.Tagged
import timber.log.Timber
import timing.Ticker
import ttml.TtmlReader
import tx3g.Tx3gReader
import v4.DvbCueDecoder
import webvtt.Mp4WebvttReader
import java.nio.charset.StandardCharsets
import java.security.NoSuchAlgorithmException
import java.security.Provider
import java.util.Locale
import java.util.TreeSet
import java.util.concurrent.ConcurrentSkipListMap
import javax.crypto.Mac

class PushStatusConverter(@JvmField val kind: Int) : PushRegistry, Ticker, Tagged, ObjectConstructor<Any>, BannerEffect,
    Sink, io.sentry.hints.h_2, Mapper, SuccessContinuation<Void?, Boolean>, Filter, SQLiteDatabaseHook, Source,
    Resettable, app.listener.Listener {

    /**
     * Always passes kind 25, so construct() on these instances falls to the LinkedTreeMap branch;
     * options is not read.
     */
    constructor(options: BuildOptions) : this(25) {
        ArrayList<Any>()
        ArrayList<Any>()
        ArrayList<Any>()
    }

    override fun logEvent(bundle: Bundle) {
        // Level 3 is Log.DEBUG; the bundle is never read, and the only effect is this debug line
        // when the tag allows debug logging.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Skipping logging Crashlytics event to Firebase, no Firebase Analytics", null)
        }
    }

    /**
     * vtt, ssa, subrip and ttml give 1; dvbsubs, pgs, mp4-vtt, tx3g and vobsub give 2; a null or
     * unlisted type falls through to the throw.
     */
    override fun cueReplacementBehavior(format: Format): Int {
        val mimeType = format.mimeType
        if (mimeType != null) {
            when (mimeType) {
                "application/dvbsubs", "application/pgs", "application/x-mp4-vtt" -> return 2
                "text/vtt" -> return 1
                "application/x-quicktime-tx3g" -> return 2
                "text/x-ssa" -> return 1
                "application/vobsub" -> return 2
                "application/x-subrip", "application/ttml+xml" -> return 1
            }
        }
        throw IllegalArgumentException("Unsupported MIME type: $mimeType")
    }

    override fun onUpdate(info: MediaInfo, enabled: Boolean) {
    }

    override fun onValue(it: String) {
    }

    /**
     * Keep this list in step with the when branches below, or an accepted format will throw in
     * createDecoder.
     */
    override fun supportsFormat(format: Format): Boolean {
        val mimeType = format.mimeType
        return mimeType == "text/x-ssa" || mimeType == "text/vtt"
                || mimeType == "application/x-mp4-vtt" || mimeType == "application/x-subrip"
                || mimeType == "application/x-quicktime-tx3g" || mimeType == "application/pgs"
                || mimeType == "application/vobsub" || mimeType == "application/dvbsubs"
                || mimeType == "application/ttml+xml"
    }

    @Throws(NoSuchAlgorithmException::class)
    override fun getInstance(algorithm: String, provider: Provider?): Any {
        // A null provider uses the default provider search; NoSuchAlgorithmException from either
        // call propagates to the caller.
        if (provider == null) {
            return Mac.getInstance(algorithm)
        }
        return Mac.getInstance(algorithm, provider)
    }

    override fun parse(source: PaymentMapperUtils, json: JSONObject): RetryPolicy {
        // Each call builds a new policy, so its expiry is one hour after this call.
        return createBackoffPolicy(source)
    }

    override fun createSeekMap(): SeekMap {
        return SeekMap.Unseekable(-9223372036854775807L)
    }

    /**
     * Only dvbsubs, ssa and vobsub receive initData directly; tx3g reads it here to set up the
     * reader.
     */
    override fun createDecoder(format: Format): CueDecoder {
        val mimeType = format.mimeType
        if (mimeType != null) {
            val initData = format.initData
            when (mimeType) {
                "application/dvbsubs" -> return DvbCueDecoder(initData)
                "application/pgs" -> return FileStorage(27)
                "application/x-mp4-vtt" -> return Mp4WebvttReader(0)
                "text/vtt" -> return TextResolver(2)
                "application/x-quicktime-tx3g" -> {
                    // Each tx3g decoder gets its own new ByteBuffer2.
                    val reader = Tx3gReader(0)
                    reader.buffer = ByteBuffer2()
                    val fallbackFamily = "sans-serif"
                    // Style values are read from a 48 or 53 byte sample description
                    if (initData.size == 1 && ((initData[0] as ByteArray).size == 48 || (initData[0] as ByteArray).size == 53)) {
                        val bytes = initData[0] as ByteArray
                        reader.fontFace = bytes[24].toInt()
                        // Bytes 26 to 29 form the value high byte first: 0x11, 0x22, 0x33, 0xFF
                        // give 0x112233FF; masking with 0xff stops negative bytes from
                        // sign-extending.
                        reader.colorRgba = ((bytes[26].toInt() and 0xff) shl 24) or ((bytes[27].toInt() and 0xff) shl 16) or
                                ((bytes[28].toInt() and 0xff) shl 8) or (bytes[29].toInt() and 0xff)
                        // Only bytes 43 to the end decoding to exactly "Serif" select serif; any
                        // other text gives sans-serif.
                        reader.fontFamily =
                            if ("Serif" == String(bytes, 43, bytes.size - 43, StandardCharsets.UTF_8)) "serif" else fallbackFamily
                        // bytes[25] is a signed Byte, so a byte of 30 gives 600, while 0x80 and
                        // above give negative heights.
                        val trackHeight = bytes[25] * 20
                        reader.trackHeight = trackHeight
                        // Bit 0x20 of the first byte turns on custom placement.
                        val customPlacement = (bytes[0].toInt() and 0x20) != 0
                        reader.customPlacement = customPlacement
                        if (customPlacement) {
                            // Bytes 10 and 11 form a value high byte first: 0x01, 0xF4 give 500,
                            // and 500 / 600 is about 0.83; results below 0 or above 0.95 are
                            // clamped.
                            reader.verticalPlacement = KeyboardEventLog.clamp(
                                ((bytes[11].toInt() and 0xff) or ((bytes[10].toInt() and 0xff) shl 8)).toFloat() / trackHeight,
                                0.0f,
                                0.95f
                            )
                        } else {
                            reader.verticalPlacement = 0.85f
                        }
                    } else {
                        // colorRgba -1 has all 32 bits set.
                        reader.fontFace = 0
                        reader.colorRgba = -1
                        reader.fontFamily = "sans-serif"
                        reader.customPlacement = false
                        reader.verticalPlacement = 0.85f
                        reader.trackHeight = -1
                    }
                    return reader
                }
                "text/x-ssa" -> return SsaReader(initData)
                "application/vobsub" -> return TaggedHolder(initData)
                "application/x-subrip" -> return SubripReader()
                "application/ttml+xml" -> return TtmlReader()
            }
        }
        throw IllegalArgumentException("Unsupported MIME type: $mimeType")
    }

    override fun accepts(info: MediaInfo): Boolean {
        return false
    }

    override fun startSeek(timeUs: Long) {
    }

    override fun read(input: SeekPoint): Long {
        return -1L
    }

    override fun construct(): Any {
        // Kind 6 gives a TreeSet, 7 a ConcurrentSkipListMap, and every other kind, including 1 and
        // 25, a LinkedTreeMap.
        return when (kind) {
            6 -> TreeSet<Any>()
            7 -> ConcurrentSkipListMap<Any, Any>()
            else -> LinkedTreeMap<Any, Any>(true)
        }
    }

    override fun postKey(database: SQLiteDatabase) {
        // Runs after the key is set; these statements run in order on the same connection.
        database.rawExecSQL("PRAGMA cipher_compatibility=3;")
        database.rawExecSQL("PRAGMA kdf_iter=1000;")
        database.rawExecSQL("PRAGMA cipher_default_kdf_iter=1000;")
        database.rawExecSQL("PRAGMA cipher_page_size = 4096;")
    }

    override fun preKey(database: SQLiteDatabase) {
    }

    override fun then(result: Void?): Task<Boolean> {
        // Ignores the earlier result and returns a task already completed with true.
        return Tasks.forResult(true)
    }

    companion object {
        @JvmField
        var cachedInstance: PushStatusConverter? = null

        @JvmField
        val defaultInstance = PushStatusConverter(1)

        @JvmStatic
        fun createBackoffPolicy(mapper: PaymentMapperUtils): RetryPolicy {
            val backoff = BackoffSpec(8, 5)
            val jitter = JitterOptions(true, false, false)
            // 3600000 ms is one hour from the time of the call; the other policy values are fixed
            // and do not depend on mapper.
            val expiresAt = System.currentTimeMillis() + 3600000
            return RetryPolicy(expiresAt, backoff, jitter, 10.0, 1.2, 60)
        }

        @JvmStatic
        fun parseProcessingStatus(value: String): BackendStatus {
            return try {
                // Locale.ROOT keeps case mapping the same on every device locale, for example
                // "pending" becomes "PENDING"; any value with no matching constant is logged and
                // gives UNKNOWN.
                BackendStatus.valueOf(value.uppercase(Locale.ROOT))
            } catch (e: Exception) {
                Timber.Forest.e(e, "Unknown processing status = $value")
                BackendStatus.UNKNOWN
            }
        }
    }
}
