/*
 * One class whose instances each play a single role, fixed by the constructor that sets `type` and
 * fills `delegate`; each method casts `delegate` to the type its role expects and forwards to it.
 * Visible roles include a URL-encoding wrapper over a ktor ParametersBuilderImpl, payment status
 * queries through PaymentApi, analytics event forwarding, ruble amount formatting, Parcel writing
 * and pointer input change production. No method checks `type`, so calling a method that belongs
 * to another role fails with a ClassCastException or a null cast. `delegate` is the only state the
 * methods share.
 */
package app.presentation

import android.os.Handler
import android.os.Parcel
import androidx.compose.ui.platform.AndroidComposeView
import app.actions.AppAction
import app.analytics.AnalyticsAction
import app.analytics.AnalyticsEventBuilder
import app.analytics.AnalyticsEventFactory
import app.analytics.ButtonActionAnalytics
import app.api.PaymentApi
import app.navigation.ScreenNavigator
import app.params.EventParams
import app.payment.PaymentRegistrationStatusRequest
import app.payment.PaymentRegistrationStatusResult
import app.payment.PaymentStatus
import app.payment.mapper.PaymentStatusMapper
import app.screen.ScreenArgs
import app.sentry.DebugMetaFailure
import app.startup.OpenScreenEvent
import com.valvotra.bnpl.analytics.AnalyticsEvent
import com.valvotra.bnpl.analytics.AnalyticsEventParameters
import com.valvotra.bnpl.data.local.entity.ui.config.modern.ButtonConfig
import com.valvotra.bnpl.presentation.main.MainActivity
import dto.PaymentRegistrationDto
import dto.PaymentRegistrationStatusRequestDto
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import java.util.UUID
import java.util.concurrent.locks.ReentrantLock
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.NodeList
import kotlinx.coroutines.internal.LockFreeLinkedListNode
import io.ktor.http.encodeURLParameter
import io.ktor.http.decodeURLQueryComponent

class MultiServiceAdapter :
    ScreenNavigator,
    io.ktor.http.ParametersBuilder,
    L3.c_2,
    ButtonActionAnalytics,
    AnalyticsEventFactory,
    Q3.c_2 {

    // Selects which role this instance plays; `delegate` holds the matching backing object.
    val type: Int
    /**
     * Mutable and untyped; only the (Any?, Int) constructor stores an arbitrary object, such as
     * the Parcel that k, l and m need or the MainActivity that hasInternet needs.
     */
    var delegate: Any? = null

    /**
     * Leaves delegate null, so only methods that never read it (c, o, q, r, v, w) work, and p
     * returns null.
     */
    constructor(type: Int, flag: Boolean) {
        this.type = type
    }

    constructor(action: Any?, index: Int) {
        type = index
        this.delegate = action
    }

    /**
     * Any type other than 1, 15, 16, 21 and 28 falls through to else and gets the DecimalFormat
     * that formatCurrency relies on.
     */
    constructor(actionType: Int) {
        this.type = actionType
        delegate = when (actionType) {
            1 -> Pk.a_2()

            15 -> C0.s_2(null)

            16 -> I3.e_2(8)

            21 -> J5.i_2().apply {
                a = N4.A_2()
                b = N4.A_2()
                d = ReentrantLock()
            }

            28 -> b8.k(26)

            else -> {
                val locale = Locale("ru", "RU")
                // Groups by thousands with a space and keeps at most two fraction digits after a
                // comma, e.g. 1234567.891 formats as "1 234 567,89" and 5.0 as "5".
                DecimalFormat(
                    "#,##0.##",
                    DecimalFormatSymbols(locale).apply {
                        groupingSeparator = ' '
                        decimalSeparator = ','
                    }
                )
            }
        }
    }

    constructor(encodedParametersBuilder: io.ktor.http.ParametersBuilderImpl) {
        type = 10
        this.delegate = encodedParametersBuilder
    }

    /**
     * Sets type 18; the status methods below cast delegate back to PaymentApi and use
     * PaymentStatusMapper's own members for mapping.
     */
    constructor(paymentApi: PaymentApi, paymentStatusMapper: PaymentStatusMapper) {
        type = 18
        this.delegate = paymentApi
    }

    constructor(delegateAnalyticsEventBuilder: AnalyticsEventBuilder) {
        type = 27
        this.delegate = delegateAnalyticsEventBuilder
    }

    constructor(flag: Boolean) {
        type = 23
        // Builds the delegate around this instance; j later reads it back as A5.H_2.
        delegate = A5.H_2(this, flag)
    }

    /**
     * Any non-null action yields APP_ACTION, and a non-null action that is not an AppAction throws
     * ClassCastException at the cast; otherwise the config key is used, falling back to
     * "unknown_app_action" when config or its key is null.
     */
    override fun isForegroundConfigSuccess(config: ButtonConfig?, action: Any?): AnalyticsAction {
        if ((action as AppAction?) != null) {
            return AnalyticsEventParameters.APP_ACTION
        }
        val key = config?.key
        return if (key != null) {
            AnalyticsAction(key)
        } else {
            AnalyticsAction("unknown_app_action")
        }
    }

    /**
     * Passes hint as N4.x1_2 only when it is one, otherwise null, together with E0.e_2(hint, 7),
     * to the J5.i_2 reached through the delegate's e field.
     */
    fun b(hint: N4.A1_2) {
        val handler = (delegate as N4.w0_2).e
        (handler.delegate as J5.i_2).I(hint as? N4.x1_2, E0.e_2(hint, 7))
    }

    fun c(dispatcher: K3.e_2) {}

    /**
     * Despite its name, this posts an OpenScreenEvent carrying the args source and screen id into
     * the MainActivity view model's startup state.
     */
    override fun hasInternet(screenId: String, args: ScreenArgs) {
        val viewModel = (delegate as MainActivity).getMainViewModel()
        viewModel.startupState.g(OpenScreenEvent(args.source, screenId))
    }

    override fun broadcastEvent(eventName: String, paramsJson: EventParams): AnalyticsEvent {
        return (delegate as AnalyticsEventBuilder).broadcastEvent(eventName, paramsJson)
    }

    suspend fun getPaymentRegistrationStatus(
        request: PaymentRegistrationStatusRequest
    ): PaymentRegistrationStatusResult {
        val response = (delegate as PaymentApi).getPaymentRegistrationStatus(
            PaymentRegistrationStatusRequestDto(
                PaymentRegistrationDto(request.acquiringId)
            )
        )
        // Blank or null status gives UNKNOWN; a case-insensitive match with any entry of
        // successPaths gives SUCCESS; every other value gives ERROR.
        val mappedStatus = when {
            response.status.isNullOrBlank() ->
                PaymentStatus.UNKNOWN

            PaymentStatusMapper.successPaths.any {
                response.status.equals(
                    it,
                    ignoreCase = true
                )
            } ->
                PaymentStatus.SUCCESS

            else ->
                PaymentStatus.ERROR
        }

        val scoring = response.bnpl
        // Top-level fields win over the bnpl block: with canRetryOrderPayment null and
        // bnpl.canRetry true the result is true, and with both null it is false.
        val resolvedCanRetry = response.canRetryOrderPayment ?: scoring?.canRetry ?: false
        val resolvedRedirectUrl = response.redirectUrl ?: scoring?.redirectUrl
        val isScoring = scoring != null

        val result = PaymentRegistrationStatusResult(
            status = mappedStatus,
            rawStatus = response.status,
            canRetryOrderPayment = resolvedCanRetry,
            redirectUrl = resolvedRedirectUrl,
            isBnpl = isScoring
        )

        // When a bnpl block is present, the redirect URL is non-blank and retry is not allowed,
        // the built result is discarded and the URL is thrown inside DebugMetaFailure, so callers
        // must catch it to read that URL.
        if (!resolvedRedirectUrl.isNullOrBlank() && isScoring && !resolvedCanRetry) {
            throw DebugMetaFailure(resolvedRedirectUrl)
        }

        return result
    }

    /**
     * Entries come from a view that d8.b_2.o builds over the encoded builder.
     */
    override fun g(): Set<Map.Entry<String, List<String>>> {
        return (d8.b_2.o(delegate as io.ktor.http.ParametersBuilderImpl) as Ok.n).g()
    }

    /**
     * Card-binding status is polled on the bank-pay status endpoint, with callbackId used as the
     * payment id.
     */
    suspend fun getCardBindingStatus(callbackId: Long): PaymentStatus {
        val response = (delegate as PaymentApi).getBankPayStatus(callbackId)
        return PaymentStatusMapper.toPaymentStatus(response)
    }

    suspend fun getSbpStatus(paymentId: Long): PaymentStatus {
        val response = (delegate as PaymentApi).getSbpPaymentStatus(paymentId)
        return PaymentStatusMapper.toPaymentStatus(response)
    }

    /**
     * Names are percent-encoded with spaces as %20, and values with spaces as '+', e.g. "a b" is
     * stored as the name "a%20b" or the value "a+b"; m0 decodes values with plusIsSpace, so they
     * round-trip.
     */
    override fun i0(name: String, values: Iterable<String>) {
        val encodedName = name.encodeURLParameter(false)
        val encodedValues = values.map { it.encodeURLParameter(true) }
        (delegate as io.ktor.http.ParametersBuilderImpl).i0(encodedName, encodedValues)
    }

    fun j(): Bq.h_2? {
        val holder = delegate as A5.H_2
        val store = holder.e as coil.disk.DiskLruCache
        // b(true) and the i lookup run under one lock on the store, so other code that
        // synchronizes on the same cache cannot interleave between them.
        val entry = synchronized(store) {
            holder.b(true)
            store.i((holder.c as coil.disk.DiskLruCache.Entry).key)
        }
        return if (entry != null) Bq.h_2(entry) else null
    }

    fun k(value: Byte) {
        (delegate as Parcel).writeByte(value)
    }

    fun l(value: Float) {
        (delegate as Parcel).writeFloat(value)
    }

    /**
     * Writes a type byte, then the float value only when the unit type is not 0L, so a reader must
     * read the byte first and then read the float conditionally in the same way; an unspecified
     * value writes just the byte 0.
     */
    fun m(value: Long) {
        val unitType = androidx.compose.ui.unit.TextUnit.b(value)
        var typeCode = 0
        if (!androidx.compose.ui.unit.TextUnitType.a(unitType, 0L)) {
            if (androidx.compose.ui.unit.TextUnitType.a(unitType, 4294967296L)) {
                typeCode = 1
            } else if (androidx.compose.ui.unit.TextUnitType.a(unitType, 8589934592L)) {
                typeCode = 2
            }
        }
        k(typeCode.toByte())
        if (!androidx.compose.ui.unit.TextUnitType.a(androidx.compose.ui.unit.TextUnit.b(value), 0L)) {
            l(androidx.compose.ui.unit.TextUnit.c(value))
        }
    }

    override fun m0(name: String): List<String>? {
        val encodedName = name.encodeURLParameter(false)
        // The name is encoded the same way i0 encodes it, so the lookup hits the stored key; an
        // unknown name returns null rather than an empty list.
        val values = (delegate as io.ktor.http.ParametersBuilderImpl).m0(encodedName) ?: return null
        return values.map { it.decodeURLQueryComponent(plusIsSpace = true) }
    }

    fun formatCurrency(amount: Double): String {
        val number = amount.format(delegate as DecimalFormat)
        return "$number \u20BD"
    }

    override fun names(): Set<String> {
        @Suppress("UNCHECKED_CAST")
        val keys = ((delegate as io.ktor.http.ParametersBuilderImpl).a as Map<String, *>).keys
        // Keys are decoded without plusIsSpace, matching i0's name encoding, which never produces
        // '+' for a space.
        return keys.map { it.decodeURLQueryComponent() }.toSet()
    }

    fun o(): G3.a_2? = null

    fun p(): K3.c_2? = delegate as K3.c_2?

    fun q(): UUID = y3.e_2.a

    fun r(): Int = 1

    /**
     * The error is always logged; it is only posted to the dispatcher's handler when that handler
     * is non-null.
     */
    fun s(error: Exception) {
        B3.b_2.n("MediaCodecAudioRenderer", "Audio sink error", error)
        val dispatcher = (delegate as J3.B_2).U0
        val handler = dispatcher.b as Handler?
        if (handler != null) {
            handler.post(J3.i_2(dispatcher, error, 3))
        }
    }

    fun t(events: W0.p_2, view: AndroidComposeView): A6.u_2 {
        val changes = events.b as ArrayList<*>
        // The output map is presized to the number of incoming changes.
        val produced = C0.s_2(changes.size)
        val count = changes.size
        for (i in 0 until count) {
            val change = changes[i] as androidx.compose.ui.input.pointer.PointerInputEventData
            val previousData = delegate as C0.s_2
            // The lookup runs before the update at the end of the loop, so previous always holds
            // what the prior call to t stored for this pointer id.
            val previous = previousData.b(change.a) as androidx.compose.ui.input.pointer.PointerInputChangeEventProducer.PointerInputData?
            val previousUptime: Long
            val previousPressed: Boolean
            val previousPosition: Long
            // A pointer with no stored entry gets its current uptime and position as its previous
            // ones and previousPressed false.
            if (previous == null) {
                previousUptime = change.b
                previousPosition = change.d
                previousPressed = false
            } else {
                previousPosition = view.J(previous.b)
                previousUptime = previous.a
                previousPressed = previous.c
            }
            produced.e(
                change.a,
                androidx.compose.ui.input.pointer.PointerInputChange(
                    change.a,
                    change.b,
                    change.d,
                    change.e,
                    change.f,
                    previousUptime,
                    previousPosition,
                    previousPressed,
                    change.g,
                    change.i,
                    change.j,
                    change.k
                )
            )
            // Only changes whose e flag is true are remembered for the next call; otherwise the
            // entry is removed, so the pointer's next event starts fresh again.
            if (change.e) {
                previousData.e(change.a, androidx.compose.ui.input.pointer.PointerInputChangeEventProducer.PointerInputData(change.b, change.c, change.e))
            } else {
                previousData.f(change.a)
            }
        }
        return A6.u_2(produced, events)
    }

    fun u(definition: m8.b_2) {
        // Casts delegate to Pk.a_2, as the type-1 constructor sets it; a null lookup result skips
        // the walk.
        val first = (delegate as Pk.a_2).a(definition) as NodeList?
        if (first != null) {
            // Walks the linked nodes until it returns to the starting one.
            var node = LockFreeLinkedListNode.a.get(first) as LockFreeLinkedListNode
            while (node != first) {
                node = node.nextNode
            }
        }
    }

    fun v(dispatcher: K3.e_2) {}

    fun w(mimeType: String): Boolean = false

    suspend fun x(event: N4.N0_2) {
        try {
            coroutineScope(N4.t1_2(this, event, null))
        } catch (abort: N4.p1_2) {
            // Only an abort whose a field is this exact instance is swallowed; aborts raised for
            // any other owner propagate out of x.
            if (abort.a !== this) {
                throw abort
            }
        }
    }

    /**
     * For a mime type that passes y3.C_2.j, jpeg, webp, bmp and png return code 4, heic and heif
     * return 4 when B3.I_2.a is at least 26, and avif when it is at least 34; all other such types
     * return 1, and a null or non-matching type returns 0, e.g. "image/avif" with B3.I_2.a at 33
     * gives f(1, 0, 0, 0).
     */
    fun y(format: y3.o_2): Int {
        val mimeType = format.n
        if (mimeType != null && y3.C_2.j(mimeType)) {
            val sdkInt = B3.I_2.a
            when (format.n!!) {
                "image/avif" -> if (sdkInt >= 34) return H3.d_2.f(4, 0, 0, 0)
                "image/heic", "image/heif" -> if (sdkInt >= 26) return H3.d_2.f(4, 0, 0, 0)
                "image/jpeg", "image/webp", "image/bmp", "image/png" -> return H3.d_2.f(4, 0, 0, 0)
            }
            return H3.d_2.f(1, 0, 0, 0)
        }
        return H3.d_2.f(0, 0, 0, 0)
    }

    /**
     * Private extension so formatCurrency can put the amount first; the result has no currency
     * sign until formatCurrency appends " ₽".
     */
    private fun Double.format(format: DecimalFormat): String {
        return format.format(this)
    }
}
