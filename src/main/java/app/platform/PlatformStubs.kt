/*
 * Bundles fixed or pass-through implementations of many interfaces into one class, and its `kind`
 * value picks which remote-config default it reports. The companion holds static helpers. Two of
 * them share the static `AsyncTimeout` list and condition. `scheduleTimeout` inserts nodes in
 * deadline order and wakes the waiter when the first entry changes, while `awaitTimeout` sleeps
 * until that first entry is due and then unlinks it. The others build a `ViewModelProvider` from
 * an owner's defaults and map a card DTO into `ClientCards`.
 */
package app.platform

import android.content.Context
import android.media.MediaCodecInfo
import android.media.MediaCodecList
import android.os.SystemClock
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.attach.AlfaCardService
import app.payment.Card
import app.payment.ClientCards
import app.remoteconfig.ConfigProperties
import app.remoteconfig.LinkParamsProperties
import app.remoteconfig.PushPriorityProperties
import app.remoteconfig.TimeMode
import app.remoteconfig.TimeZoneProperties
import app.time.TimeSource
import com.valvotra.bnpl.data.local.entity.option.OptionSpecialAlfa
import configdefaults.DefaultProvider
import crypto.KeyAgreementFactory
import kotlinx.datetime.TimeZone
import androidx.media3.decoder.DecoderInputBuffer
import dto.GetClientCardsResponseDto
import androidx.lifecycle.viewmodel.CreationExtras
import extras.CreationExtrasKey
import app.viewmodel.extras.EmptyCreationExtras
import io.sentry.internal.debugmeta.c_2
import reader.Reader
import remote.RemoteSource
import sink.Sink
import okio.AsyncTimeout
import timeout.WatchdogThread
import viewmodelfactory.DefaultViewModelFactory
import java.security.NoSuchAlgorithmException
import java.security.Provider
import java.util.concurrent.TimeUnit
import javax.crypto.KeyAgreement
import kotlin.reflect.KClass

/**
 * `kind` 2 selects push-priority config and 3 selects time-zone config; any other value, including
 * the 8 from the `Context` constructor, selects link-params config.
 */
class PlatformStubs(val kind: Int) :
    DefaultProvider,
    RemoteSource,
    Reader,
    Sink,
    AlfaCardService,
    KeyAgreementFactory,
    CreationExtrasKey,
    TimeSource {

    // The context is not used.
    constructor(context: Context) : this(8)

    companion object {

        @JvmStatic
        fun scheduleTimeout(node: AsyncTimeout, timeoutNanos: Long, hasDeadline: Boolean) {
            val lock = AsyncTimeout.lock
            // The head sentinel is created once, together with one daemon watchdog thread, so
            // later calls reuse both and the thread does not keep the process alive.
            if (AsyncTimeout.head == null) {
                AsyncTimeout.head = AsyncTimeout()
                val thread = WatchdogThread("Okio Watchdog")
                thread.isDaemon = true
                thread.start()
            }
            val now = System.nanoTime()
            // With both a timeout and a deadline, the earlier one wins; for example, now=100,
            // timeout=50 and deadline=130 give min(50, 30)+100 = 130.
            if (timeoutNanos != 0L && hasDeadline) {
                node.timeoutAt = Math.min(timeoutNanos, node.deadlineNanoTime() - now) + now
            } else if (timeoutNanos != 0L) {
                node.timeoutAt = timeoutNanos + now
            } else {
                // A zero timeout with no deadline is rejected, so callers must supply at least one
                // of them.
                if (!hasDeadline) {
                    throw AssertionError()
                }
                node.timeoutAt = node.deadlineNanoTime()
            }
            // Remaining times are compared as differences from the same `now`, which keeps the
            // ordering correct even if `nanoTime` values wrap.
            val remainingNanos = node.timeoutAt - now
            // Insert the node into the queue, which is sorted by remaining time.
            var prev = AsyncTimeout.head!!
            var next: AsyncTimeout?
            while (true) {
                next = prev.next
                // The strict `<` places a node after existing nodes with equal remaining time, so
                // ties keep insertion order.
                if (next == null || remainingNanos < next.timeoutAt - now) {
                    break
                }
                prev = next
            }
            node.next = next
            prev.next = node
            // The waiter only needs waking when the new node becomes first, because its sleep
            // length is based on the first node.
            if (prev === AsyncTimeout.head) {
                AsyncTimeout.condition.signal()
            }
        }

        @JvmStatic
        @Throws(InterruptedException::class)
        fun awaitTimeout(): AsyncTimeout? {
            // This relies on `scheduleTimeout` having already created the head sentinel.
            val head = AsyncTimeout.head!!
            val node = head.next
            // On an empty list it waits for the idle period, then returns the head if the list is
            // still empty and the full period passed; otherwise it returns null.
            if (node == null) {
                val startNanos = System.nanoTime()
                AsyncTimeout.condition.await(AsyncTimeout.idleTimeoutMillis, TimeUnit.MILLISECONDS)
                val currentHead = AsyncTimeout.head!!
                if (currentHead.next == null && System.nanoTime() - startNanos >= AsyncTimeout.idleTimeoutNanos) {
                    return AsyncTimeout.head
                }
                return null
            }
            val now = System.nanoTime()
            val waitNanos = node.timeoutAt - now
            // If the first node is not yet due, it sleeps up to the remaining time and returns
            // null, so the caller re-checks a list that may have changed.
            if (waitNanos > 0L) {
                AsyncTimeout.condition.await(waitNanos, TimeUnit.NANOSECONDS)
                return null
            }
            val currentHead = AsyncTimeout.head!!
            // An expired first node is unlinked, its link is cleared, and it is marked with state
            // 2 before being returned.
            currentHead.next = node.next
            node.next = null
            node.state = 2
            return node
        }

        @JvmStatic
        fun createViewModelProvider(
            owner: ViewModelStoreOwner,
            factory: ViewModelProvider.Factory =
                if (owner is HasDefaultViewModelProviderFactory) {
                    owner.defaultViewModelProviderFactory
                } else {
                    DefaultViewModelFactory
                }
        ): ViewModelProvider {
            // The extras follow the same owner check as the default factory, falling back to
            // `EmptyCreationExtras`.
            val defaultViewModelCreationExtras: CreationExtras =
                if (owner is HasDefaultViewModelProviderFactory) {
                    owner.defaultViewModelCreationExtras
                } else {
                    EmptyCreationExtras
                }
            return ViewModelProvider(owner.viewModelStore, factory, defaultViewModelCreationExtras)
        }

        @JvmStatic
        fun mapClientCards(response: GetClientCardsResponseDto): ClientCards {
            // Each DTO card becomes one `Card` in the same order; an empty response yields an
            // empty `ClientCards`.
            return ClientCards(
                response.cards.map { card ->
                    Card(
                        card.isDefault,
                        card.id,
                        card.paymentSystem,
                        card.maskedNumber,
                        card.bankName,
                        card.logoUrl
                    )
                }
            )
        }
    }

    override fun isEnabled(): Boolean {
        return true
    }

    override suspend fun checkAttachment() {

    }

    override fun getCodecInfoAt(index: Int): MediaCodecInfo {
        return MediaCodecList.getCodecInfoAt(index)
    }

    override fun isSecurePlaybackSupported(
        feature: String,
        mimeType: String,
        capabilities: MediaCodecInfo.CodecCapabilities
    ): Boolean {
        // This returns true only for the "secure-playback" feature with "video/avc";
        // `capabilities` is ignored.
        return "secure-playback".equals(feature) && "video/avc".equals(mimeType)
    }

    @Throws(NoSuchAlgorithmException::class)
    override fun getKeyAgreement(algorithm: String, provider: Provider?): Any {
        // With a provider it asks that provider for the algorithm, otherwise any installed
        // provider; either path throws `NoSuchAlgorithmException` if none is found.
        return provider?.let {
            KeyAgreement.getInstance(algorithm, provider)
        } ?: KeyAgreement.getInstance(algorithm)
    }

    override fun passThrough(value: Long): Long {
        return value
    }

    override fun noOp() {

    }

    override fun getDefaultValue(): ConfigProperties {
        return when (kind) {
            2 -> PushPriorityProperties(emptyList())
            // The zone is a fixed +03:00 offset, so it has no daylight-saving changes.
            3 -> TimeZoneProperties(TimeMode.PARAMETERIZED, TimeZone.of("+03:00"))
            else -> LinkParamsProperties(listOf("shop", "product", "webUrl"))
        }
    }

    override fun getTime(): Long {
        // `elapsedRealtime` counts milliseconds since boot, including deep sleep, and is
        // unaffected by wall-clock changes.
        return SystemClock.elapsedRealtime()
    }

    /**
     * These branches must match `getDefaultValue` so that the reported type fits the returned
     * default.
     */
    override fun getType(): KClass<out ConfigProperties> {
        return when (kind) {
            2 -> PushPriorityProperties::class
            3 -> TimeZoneProperties::class
            else -> LinkParamsProperties::class
        }
    }

    override fun getAvailable(position: Long): Int {
        return 0
    }

    override fun readSample(
        formatHolder: c_2,
        decoderInputBuffer: DecoderInputBuffer,
        flags: Int
    ): Int {
        // Every call sets flag 4 on the buffer and returns -4 without writing sample data,
        // whatever the inputs.
        decoderInputBuffer.flags = 4
        return -4
    }

    override suspend fun checkRollOut() {

    }

    override suspend fun saveSpecialOption(optionSpecialAlfa: OptionSpecialAlfa) {

    }

    override fun supportsTunneling(
        mimeType: String,
        capabilities: MediaCodecInfo.CodecCapabilities
    ): Boolean {
        return false
    }

    override fun getCodecCount(): Int {
        return MediaCodecList.getCodecCount()
    }

    override fun isOffline(): Boolean {
        return false
    }
}
