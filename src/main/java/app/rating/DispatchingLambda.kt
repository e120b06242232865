/*
 * Packs many small no-argument functions into one class: each instance pairs a captured object
 * with a case index, and invoke runs the body for that index. Many cases just return the captured
 * fragment, or call a nested DispatchingLambda and cast its result to ViewModelStoreOwner. Other
 * cases build encrypted preferences or a video encoder format, read a cursor count or the first
 * locale language, run callbacks, or flush a batched signal. The captured object must have the
 * type its case expects, or the cast throws ClassCastException when invoke is called, not at
 * construction.
 */
package app.rating

import android.content.Context
import android.media.MediaCodec
import android.media.MediaCodecInfo
import android.media.MediaFormat
import androidx.lifecycle.ViewModelStoreOwner
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import app.autofill.ResourceUtils
import app.dispatch.LocationTracker
import app.presentation2.SwitchLambda
import app.presentation3.RegistrationFragmentProvider
import app.push.BluetoothScanHelper
import callbacks.CallbackSet
import com.valvotra.bnpl.paymentcheckout.presentation.view.PaymentCheckoutFragment
import com.valvotra.bnpl.presentation.module.login.confirm.AuthDataConfirmationFragment
import com.valvotra.bnpl.presentation.module.loyalty.LoyaltyPromoFragment
import com.valvotra.bnpl.presentation.module.loyalty.LoyaltyWebAlfaFragment
import com.valvotra.bnpl.presentation.module.loyalty.LoyaltyWebLandingFragment
import com.valvotra.bnpl.presentation.module.result.redesign.RedesignResultFragment
import com.valvotra.bnpl.presentation.module.resultUI.ResultScreenUIFragment
import com.valvotra.bnpl.presentation.module.sbp.SbpBanksFragment
import com.valvotra.bnpl.presentation.module.webview.BaseWebViewFragment
import geometry.FloatPair
import io.SessionParams
import io.sentry.SentryLevel
import io.sentry.SentryOptions
import io.sentry.android.replay.video.MuxerConfig
import io.sentry.android.sqlite.SentryCrossProcessCursor
import providers.ProviderHolder
import signals.BatchedSignal
import signals.Observer
import spans.ComputedSource
import suppliers.ValueProvider
import values.CachedValue

internal class DispatchingLambda(
    private val captured: Any,
    private val caseIndex: Int,
) : () -> Any? {
    override fun invoke(): Any? =
        when (caseIndex) {
            0 -> (captured as SwitchLambda<*, *>)() as ViewModelStoreOwner
            1 ->
                run {
                    val params = captured as SessionParams
                    // Creates the preferences file whose name ResourceUtils.concat builds from the
                    // package name and "session_store", keyed by the holder's master key, and
                    // getOrThrow runs on every invoke. Keys use AES256-SIV and values use
                    // AES256-GCM.
                    EncryptedSharedPreferences.create(
                        params.context,
                        ResourceUtils.concat(params.context.packageName, "session_store"),
                        params.holder.getOrThrow() as MasterKey,
                        EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                        EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM,
                    )
                }
            2 ->
                run {
                    val tracker = captured as BluetoothScanHelper
                    val config = tracker.videoConfig as MuxerConfig
                    val options = tracker.options as SentryOptions
                    val mime = config.mimeType
                    // bitRate starts from the config and may be moved into the encoder's supported
                    // range below.
                    var bitRate = config.bitRate
                    try {
                        val mediaCodecInfo =
                            (tracker.codec as MediaCodec)
                                .codecInfo
                                .getCapabilitiesForType(mime)
                        val vc = mediaCodecInfo.videoCapabilities
                        // For example, with a supported range of 1000 to 8000 and a requested
                        // 10000, the debug line is logged and bitRate becomes 8000.
                        if (!vc.bitrateRange.contains(bitRate)) {
                            options.logger.log(
                                SentryLevel.DEBUG,
                                "Encoder doesn't support the provided bitRate: " +
                                    bitRate +
                                    ", the value will be clamped to the closest one",
                            )
                            bitRate = vc.bitrateRange.clamp(bitRate)
                        }
                    } catch (e: Throwable) {
                        options.logger.log(SentryLevel.DEBUG, "Could not retrieve MediaCodec info", e)
                    }
                    val apply =
                        MediaFormat
                            .createVideoFormat(
                                mime,
                                config.recordingWidth,
                                config.recordingHeight,
                            ).apply {
                                // The surface color format means the encoder takes frames from an
                                // input surface rather than byte buffers. The i-frame interval key
                                // is in seconds, so a key frame is requested every 6 seconds.
                                setInteger(
                                    "color-format",
                                    MediaCodecInfo
                                        .CodecCapabilities
                                        .COLOR_FormatSurface,
                                )
                                setInteger("bitrate", bitRate)
                                setFloat("frame-rate", config.frameRate)
                                setInteger("i-frame-interval", 6)
                            }
                    apply
                }
            // Returns the row count reported by the wrapped delegate cursor.
            3 -> (captured as SentryCrossProcessCursor).delegate.count
            4 ->
                run {
                    val list = ((captured as LocationTracker).host as Context).resources.configuration.locales
                    // An empty locale list yields "UNKNOWN"; otherwise the language code of the
                    // first locale is returned.
                    if (list.isEmpty) "UNKNOWN" else list[0].language
                }
            // Cases 5, 9, 12, 15, 20, 22, 24, 26 and 28 return the captured fragment unchanged.
            5 -> captured as PaymentCheckoutFragment
            // Chaining cases like this one call the nested lambda and cast its result, so the
            // nested lambda's own case must produce a ViewModelStoreOwner or the cast fails.
            6 -> (captured as DispatchingLambda).invoke() as ViewModelStoreOwner
            7 -> (captured as RegistrationFragmentProvider).invoke() as ViewModelStoreOwner
            8 -> (captured as RegistrationFragmentProvider).invoke() as ViewModelStoreOwner
            9 -> captured as AuthDataConfirmationFragment
            10 -> (captured as DispatchingLambda).invoke() as ViewModelStoreOwner
            11 ->
                run {
                    // The selector runs only when the packed value is neither the unspecified
                    // value nor empty by FloatPair.isEmpty; in every other case the result is
                    // null.
                    val source = captured as ComputedSource<Any, Any>
                    // 9205357640488583168 is the packed "unspecified" value
                    if ((source.state.value as FloatPair).packed != 9205357640488583168L) {
                        val state = source.state
                        if (!FloatPair.isEmpty((state.value as FloatPair).packed)) {
                            val packed = (state.value as FloatPair).packed
                            return@run source.selector(packed)
                        }
                    }
                    null
                }
            12 -> captured as RedesignResultFragment
            13 -> (captured as DispatchingLambda).invoke() as ViewModelStoreOwner
            14 -> ((captured as ProviderHolder).provider as ValueProvider<Any>).get()
            15 -> captured as ResultScreenUIFragment
            16 -> (captured as DispatchingLambda).invoke() as ViewModelStoreOwner
            17 ->
                run {
                    val callbackSet = captured as CallbackSet<Any>
                    if (callbackSet.key != "") {
                        // Each callback in callbacks.values is called in the map's iteration
                        // order, its return value is dropped, and the case itself yields Unit.
                        val iter: Iterator<Any?> = callbackSet.callbacks.values.iterator()
                        while (iter.hasNext()) {
                            (iter.next() as () -> Any)()
                        }
                    }
                }
            18 ->
                run {
                    val cachedValue = captured as CachedValue<Any>
                    val factory = cachedValue.factory
                    // A null cached value throws IllegalArgumentException before the factory is
                    // called; otherwise the factory gets the CachedValue and its current value.
                    val value = cachedValue.value ?: throw IllegalArgumentException("Value should be initialized")
                    factory.create(cachedValue, value)
                }
            19 ->
                run {
                    val signal = captured as BatchedSignal<Any>
                    // Each pass holds signal.lock, sets flushing, hands every item in each
                    // observer's invalidated collection to onChanged and then clears that
                    // collection. Passes repeat while BatchedSignal.hasPending reports more work.
                    do {
                        synchronized(signal.lock) {
                            // If a flush is already running, this pass skips delivery, but the
                            // loop still checks for pending work.
                            if (signal.flushing) return@synchronized
                            signal.flushing = true
                            try {
                                val entries = signal.observers
                                val elements = entries.elements
                                val size = entries.size
                                // Only the first size slots of elements are visited.
                                for (q in 0 until size) {
                                    val observer = elements[q] as Observer
                                    val invalidated = observer.invalidated
                                    invalidated.forEach { observer.onChanged(it) }
                                    invalidated.clear()
                                }
                            } finally {
                                // Reset in finally so that an observer throwing from onChanged
                                // does not leave flushing set and block later flushes.
                                signal.flushing = false
                            }
                        }
                    } while (BatchedSignal.hasPending(signal))
                }
            20 -> captured as LoyaltyPromoFragment
            21 -> (captured as DispatchingLambda).invoke() as ViewModelStoreOwner
            22 -> captured as LoyaltyWebAlfaFragment
            23 -> (captured as DispatchingLambda).invoke() as ViewModelStoreOwner
            24 -> captured as LoyaltyWebLandingFragment
            25 -> (captured as DispatchingLambda).invoke() as ViewModelStoreOwner
            26 -> captured as SbpBanksFragment
            27 -> (captured as DispatchingLambda).invoke() as ViewModelStoreOwner
            28 -> captured as BaseWebViewFragment
            else -> (captured as DispatchingLambda).invoke() as ViewModelStoreOwner
        }
}
