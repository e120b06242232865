/*
 * Bundles several unrelated callback roles into one class: the integer kind picks a behavior and
 * target holds the object that behavior works on. Constructors set the pair, and some derive the
 * target themselves (a sticky battery intent, an SQLite open helper, a compat helper or a
 * counter). onApplyWindowInsets, construct and toString branch on kind. The other methods just
 * cast target to the type they need, so each method must be called on an instance built for it, or
 * the cast throws ClassCastException. Mapping helpers turn payment data into screen content, and
 * logging helpers feed a session manager.
 */
package app.chat

import android.content.Context
import android.content.IntentFilter
import android.os.Build
import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.SupportSQLiteProgram
import androidx.sqlite.db.SupportSQLiteQuery
import app.accessibility.ViewCommand
import app.battery.BatteryStatus
import app.callbacks.Callback
import app.cards.findClientCard
import app.compat.CompatHelper
import app.compat.LegacyCompatHelper
import retrofit2.Converter
import app.formatting.AmountFormatter
import okhttp3.ResponseBody
import app.juicyscore.JuicyScoreSessionManager
import resolution.PackageFragment
import app.options.OptionMapping
import app.payment.BnplPaymentService
import app.payment.Card
import app.payment.ClientCardLookup
import app.payment.FullPaymentPaymentService
import app.payment.NewOrderInfo
import app.payment.PaymentCheckoutInfo
import app.payment4.BnplScreenMarker
import app.payment4.CardContent
import app.payment4.FullPaymentScreenMarker
import app.payment4.OrderContent
import app.payment4.PaymentCheckoutContentPayload
import app.payment4.PaymentContent
import app.scoring.JuicyScoreEvent
import app.setup2.AppEnvironmentSetup
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.sheets.SheetInsetsCallback
import app.sheets.SheetSupport
import app.sqldriver.SqlConnection
import app.sqldriver.SqlDriver
import androidx.room.RoomSQLiteQuery
import app.sqlsupport.SupportConnection
import app.text.TextCharsets
import app.transform.ValueTransformer
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.behavior.SwipeDismissBehavior
import com.google.gson.JsonIOException
import com.google.gson.TypeAdapter
import com.google.gson.internal.ObjectConstructor
import com.google.gson.internal.UnsafeAllocator
import com.google.gson.internal.reflect.ReflectionHelper
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.util.Objects
import java.util.concurrent.atomic.AtomicInteger
import timber.log.Timber

/**
 * Shared callback object: [kind] selects what the common entry points do,
 * [target] is the object they work on.
 */
class PaymentMapper : ValueTransformer, SqlDriver, SupportSQLiteQuery, BatteryStatus, OnApplyWindowInsetsListener,
    ObjectConstructor<Any?>, ViewCommand, Converter<Any?, Any?>, SheetSupport {

    /**
     * Selector read only by the when-branches in onApplyWindowInsets, construct and toString, and
     * by the single-Int constructor; every other method ignores it.
     */
    @JvmField
    val kind: Int

    /**
     * Each method casts this to its own expected type, so the same field holds a query, a layout,
     * a formatter, a session manager and so on, depending on how the instance was built.
     */
    @JvmField
    val target: Any?

    constructor(kind: Int, ignored: Any?, target: Any?) {
        // The middle argument is discarded; only kind and target are kept.
        this.kind = kind
        this.target = target
    }

    /**
     * Same result as the three-argument form, with target first and no discarded argument.
     */
    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    constructor(context: Context) {
        kind = 21
        // Registering a null receiver returns the last sticky battery-changed intent, or null if
        // none exists, without subscribing to later updates, so target is a one-time snapshot.
        target = context.registerReceiver(null, IntentFilter("android.intent.action.BATTERY_CHANGED"))
    }

    constructor(openHelper: SupportSQLiteOpenHelper) {
        kind = 4
        // open takes the writable database from this helper each time it is called.
        target = openHelper
    }

    constructor(packageFragment: PackageFragment) {
        // toString prints this fragment together with its class-name keys.
        kind = 7
        target = packageFragment
    }

    constructor(kind: Int) {
        this.kind = kind
        target = when (kind) {
            // Kind 25 picks CompatHelper on API 28 and above and LegacyCompatHelper below, both
            // built with 12; any other kind gets a fresh counter starting at 0.
            25 -> if (Build.VERSION.SDK_INT >= 28) CompatHelper(12) else LegacyCompatHelper(12)
            else -> AtomicInteger(0)
        }
    }

    constructor(callback: Callback) {
        kind = 22
        target = callback
    }

    /**
     * Dismisses the view the way a finished swipe would: slides it one full width sideways, hides
     * it, tells the listener and returns true; when the behavior refuses, it returns false and
     * leaves the view untouched.
     */
    override fun perform(view: View): Boolean {
        val behavior = target as SwipeDismissBehavior<View>
        if (behavior.canSwipeDismissView(view)) {
            val isRtl = view.layoutDirection == View.LAYOUT_DIRECTION_RTL
            val direction = behavior.swipeDirection
            // Direction 0 in RTL or direction 1 in LTR moves the view left by its width, and any
            // other case moves it right. For example, a 300-px view with direction 1 in LTR is
            // offset by -300.
            view.offsetLeftAndRight(
                if (direction == 0 && isRtl || direction == 1 && !isRtl) -view.width else view.width
            )
            view.alpha = 0.0f
            behavior.listener?.onDismiss(view)
            return true
        }
        return false
    }

    /**
     * bindTo loops from 1 up to this count taken from the wrapped Room query.
     */
    override val argCount: Int
        get() = (target as RoomSQLiteQuery).argCount

    override fun bindTo(statement: SupportSQLiteProgram) {
        val query = target as RoomSQLiteQuery
        val count = query.argCount
        // Index 0 is unused; bindings start at 1.
        for (index in 1..count) {
            // Each slot is bound by its recorded type code: 1 long, 2 double, 3 string, 4 blob, 5
            // null; any other code binds nothing at that index.
            when (query.bindingTypes[index]) {
                1 -> statement.bindLong(index, query.longBindings[index])
                2 -> statement.bindDouble(index, query.doubleBindings[index])
                // String and blob slots are asserted non-null, so type 3 or 4 with no stored value
                // throws NullPointerException.
                3 -> statement.bindString(index, query.stringBindings[index]!!)
                4 -> statement.bindBlob(index, query.blobBindings[index]!!)
                5 -> statement.bindNull(index)
            }
        }
    }

    /**
     * Maps an option string through an index transformer. It finds the option's position, adds the
     * offset, transforms, then subtracts the offset to pick the result. With options [a, b, c],
     * offset 1 and value b, index 1 becomes 2; if the transformer returns 3, the result is
     * options[2] = c.
     */
    override fun transform(receiver: Any?, value: Any?): Any? {
        val newValue = value as String
        val mapping = target as OptionMapping
        val transformer = mapping.indexMapping.transformer
        val options = mapping.options
        val index = options.indexOf(newValue)
        val indexMapping = mapping.indexMapping
        // A value missing from the list gives index -1, so the transformer receives offset - 1; a
        // null result makes the method return null.
        val mapped = transformer.transform(receiver, index + indexMapping.offset) as Int?
        if (mapped != null) {
            return options[mapped - indexMapping.offset]
        }
        return null
    }

    fun logError(message: String?) {
        // Prefixes the message with log= before appending it to the session manager's log.
        JuicyScoreSessionManager.appendLog(target as JuicyScoreSessionManager, "log=$message")
    }

    /**
     * Card id, number and payment system come from the card; bank name, logo and color come from
     * the optional client lookup. target is read only when a logo is present: base B and logo
     * x.png give B/mrbin/x.png, and an empty or missing logo gives null.
     */
    fun createCardInfo(card: Card, clientCard: ClientCardLookup?): CardContent {
        val logoUrl = clientCard?.logoUrl
        return CardContent(
            id = card.id,
            numeric = card.cardNumber,
            paymentSystem = card.paymentSystem,
            bankName = clientCard?.name,
            logoUrl = if (!logoUrl.isNullOrEmpty()) {
                "${(target as AppEnvironmentSetup).environment.baseUrl}/mrbin/$logoUrl"
            } else null,
            backgroundColor = clientCard?.backgroundColor,
        )
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        var newInsets: WindowInsetsCompat? = null
        val target = target
        // Kind 9 handles an AppBarLayout, kind 10 a CollapsingToolbarLayout, and every other kind
        // a BottomSheetDialog.
        when (kind) {
            9 -> {
                val layout = target as AppBarLayout
                // Insets are kept only when the layout fits system windows; otherwise the stored
                // value becomes null.
                if (layout.fitsSystemWindows) {
                    newInsets = insets
                }
                // Relayout happens only when the stored insets actually change, so repeated
                // identical dispatches do nothing.
                if (!Objects.equals(layout.lastInsets, newInsets)) {
                    layout.lastInsets = newInsets
                    // Drawing is turned on only when a status-bar foreground exists and topInset
                    // is above zero.
                    layout.setWillNotDraw(!(layout.statusBarForeground != null && layout.topInset > 0))
                    layout.requestLayout()
                }
                // Returned unconsumed, so child views still receive these insets.
                return insets
            }
            10 -> {
                val layout = target as CollapsingToolbarLayout
                if (layout.fitsSystemWindows) {
                    newInsets = insets
                }
                if (!Objects.equals(layout.lastInsets, newInsets)) {
                    layout.lastInsets = newInsets
                    layout.requestLayout()
                }
                // Unlike the app-bar branch, this one consumes system-window insets, so children
                // receive none.
                return insets.consumeSystemWindowInsets()
            }
            else -> {
                val dialog = target as BottomSheetDialog
                val previous = dialog.insetsCallback
                // The callback from an earlier dispatch is removed first, so the dialog's
                // callbacks don't pile up over repeated insets changes.
                if (previous != null) {
                    dialog.behavior.callbacks.remove(previous)
                }
                val callback = SheetInsetsCallback(dialog.sheetView, insets)
                dialog.insetsCallback = callback
                // The new callback is bound to the dialog's window before it is registered with
                // the behavior.
                callback.attachWindow(dialog.window)
                val behavior = dialog.behavior
                val current = dialog.insetsCallback
                val callbacks = behavior.callbacks
                if (!callbacks.contains(current)) {
                    callbacks.add(current)
                }
                return insets
            }
        }
    }

    override fun open(fileName: String): SqlConnection {
        // fileName is ignored; each call wraps the helper's writable database in a new connection.
        return SupportConnection((target as SupportSQLiteOpenHelper).writableDatabase)
    }

    override val sql: String
        get() = (target as RoomSQLiteQuery).sql

    fun mapOrderInfo(orderInfo: NewOrderInfo): OrderContent {
        val order = orderInfo.order
        val formatter = target as AmountFormatter
        // Total and loan are always formatted. Cashback is converted to Double and formatted only
        // when present, and is otherwise null.
        val total = formatter.format(order.totalAmount)
        val loan = formatter.format(order.loanAmount)
        val cashbackAmount = order.cashbackAmount
        val cashback = if (cashbackAmount != null) formatter.format(cashbackAmount.toDouble()) else null
        return OrderContent(
           id = order.id,
           totalAmount = total,
           loanAmount = loan,
           cashbackAmount = cashback,
           validTo = order.isValid,
           content = orderInfo.items.map {
               // Each order item becomes one entry, with its amount as title and its old amount as
               // subtitle.
               PaymentContent(
                   type = it.type,
                   title = it.amount,
                   subtitle = it.oldAmount
               )
           }
        )
    }

    fun buildCheckoutParams(
        orderId: String?,
        paymentCheckoutInfo: PaymentCheckoutInfo,
        clientCardsLookup: Map<String, ClientCardLookup>,
    ): PaymentCheckoutContentPayload {
        val paymentService = paymentCheckoutInfo.service
        // The when has no else branch, so it covers every subtype the service type allows.
        val paymentFlowScreenMarker = when (paymentService) {
            is BnplPaymentService -> BnplScreenMarker
            is FullPaymentPaymentService -> FullPaymentScreenMarker
        }
        val chosenMethod = paymentService.chosenMethod
        val paymentMethod = if (chosenMethod != null) CompatHelper.toPaymentMethod(chosenMethod) else null
        // Only the first card is used, and it is turned into content by the PaymentMapper held in
        // target; with no cards the card slot is null.
        val initialInitialMoneyCard = paymentCheckoutInfo.cardsState.data.firstOrNull()
        val initialMoneyCard = if (initialInitialMoneyCard != null) {
            (target as PaymentMapper).createCardInfo(
                initialInitialMoneyCard,
                clientCardsLookup.findClientCard(initialInitialMoneyCard)
            )
        } else null
        // Besides the order id, marker, method and first card, every field of this payload is a
        // fixed false or null.
        return PaymentCheckoutContentPayload(
            orderId,
            paymentFlowScreenMarker,
            paymentMethod,
            false,
            initialMoneyCard,
            null,
            false,
            false,
            false,
            false,
            false,
            null,
            null,
            false,
            false,
            false,
            null,
            null,
            null,
            null
        )
    }

    override fun convert(value: Any?): Any? {
        val body = value as ResponseBody
        // A reader already cached on the body is reused; otherwise a BOM-aware reader is made in
        // the declared charset, or the default one when none is declared, and then cached.
        var reader = body.reader
        if (reader == null) {
            val source = body.source()
            val contentType = body.contentType()
            var charset = TextCharsets.DEFAULT
            if (contentType != null) {
                val declared = contentType.charset(charset)
                if (declared != null) {
                    charset = declared
                }
            }
            reader = ResponseBody.BomAwareReader(source, charset)
            body.reader = reader
        }
        val jsonReader = JsonReader(reader)
        // Strict mode, so malformed JSON fails instead of being tolerated.
        jsonReader.isLenient = false
        try {
            val result = (target as TypeAdapter<*>).read(jsonReader)
            // Content after the first value is rejected; a body of {}{} reads the first object and
            // then throws.
            if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
                throw JsonIOException("JSON document was not fully consumed.")
            }
            return result
        } finally {
            // The body is closed whether reading succeeds or throws.
            body.close()
        }
    }

    override fun construct(): Any? {
        val target = target
        when (kind) {
            // Kind 13 allocates the class without running any of its constructors; every other
            // kind calls the stored no-arg constructor.
            13 -> {
                val type = target as Class<*>
                try {
                    return UnsafeAllocator.INSTANCE.newInstance(type)
                } catch (e: Exception) {
                    throw RuntimeException(
                        "Unable to create instance of " + type +
                            ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.",
                        e
                    )
                }
            }
            else -> {
                val constructor = target as Constructor<*>
                try {
                    return constructor.newInstance()
                } catch (e: InstantiationException) {
                    throw RuntimeException(
                        "Failed to invoke constructor '" + ReflectionHelper.constructorToString(constructor) +
                            "' with no args",
                        e
                    )
                } catch (e: InvocationTargetException) {
                    // The wrapped cause is passed on, so the error reports the constructor's own
                    // exception rather than the reflection wrapper.
                    throw RuntimeException(
                        "Failed to invoke constructor '" + ReflectionHelper.constructorToString(constructor) +
                            "' with no args",
                        e.cause
                    )
                } catch (e: IllegalAccessException) {
                    throw RuntimeException(
                        "Unexpected IllegalAccessException occurred (Gson 2.10.1). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.",
                        e
                    )
                }
            }
        }
    }

    /**
     * Logs the id under tag JSMT even when it is null, then, for a non-null id, notifies each of
     * the session manager's listeners.
     */
    fun reportSessionId(sessionId: String?) {
        Timber.tag("JSMT")
        Timber.d("juicy_score_session_id=$sessionId")
        sessionId ?: return
        (target as JuicyScoreSessionManager).listeners.toList().forEach {
            it.onSessionId(sessionId)
        }
    }

    fun logVersion(version: String?) {
        // Prefixes the version with version= before appending it to the session manager's log.
        JuicyScoreSessionManager.appendLog(target as JuicyScoreSessionManager, "version=$version")
    }

    /**
     * Writes only to Timber under JSMT; target is not used, and nothing reaches the session log.
     */
    fun logWarning(event: JuicyScoreEvent, text: String?) {
        Timber.tag("JSMT")
        Timber.w("warning=$text event=$event")
    }

    override fun toString(): String {
        // Kind 7 prints the package fragment with its class names; every other kind falls back to
        // the default object string.
        when (kind) {
            7 -> {
                val packageFragment = target as PackageFragment
                return "$packageFragment: ${packageFragment.classesByName.keys}"
            }
            else -> return super.toString()
        }
    }
}
