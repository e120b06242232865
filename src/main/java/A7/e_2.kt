/*
 * Builds the order screen's UI sections from an orders response and supplies many small interface
 * implementations whose behaviour depends on `variant`. `buildResultList` sorts each section's
 * orders. It passes the sorted list to `mapToItems` for the item list and to `findPrimaryItem` for
 * the highlighted order, and both use the same converter. Most interface members are no-ops or
 * return constants, such as the always-empty memory cache and the no-op logger factory. The
 * members that do work are a `Cipher` lookup, profile installer result logging, variant-based
 * config defaults, card elevation and padding updates, and error-state mapping.
 */
package A7

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.util.Log
import androidx.cardview.widget.CardView
import app.remoteconfig.ConfigProperties
import app.remoteconfig.SelviRexProperties
import app.error.ErrorDataState
import app.error.mapper.ErrorStateMapper
import app.error.mapping.toErrorDataState
import app.error.source.ErrorSource
import app.orders.data.OrderDto
import app.orders.data.OrdersResponse
import app.orders.sorting.OrderComparator
import app.orders.ui.ActiveOrdersUiModel
import app.orders.ui.CompletedOrdersUiModel
import app.orders.ui.OrderUiModel
import ui.settings.Setting
import org.slf4j.ILoggerFactory
import org.slf4j.Logger
import org.slf4j.helpers.NOPLogger
import java.io.Serializable
import java.security.Provider
import javax.crypto.Cipher
import kotlin.reflect.KClass
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * `variant` is read only by `defaultValue` and `type`. The value 3 picks the SelviRex properties,
 * and every other value picks the Limits.
 */
open class e_2(@JvmField val variant: Int) : Setting, ErrorStateMapper, U4.c_2, W2.w_2, coil.memory.WeakMemoryCache, coil.network.NetworkObserver,
    ILoggerFactory, kotlin.coroutines.CoroutineContext.Key<kotlin.coroutines.CoroutineContext.Element>, t3.b_2, b8.n {

    companion object {
        @JvmStatic
        fun isNotClassFile(path: okio.Path): Boolean {
            Cq.f_2.f
            // The suffix test ignores case, so a path ending in ".CLASS" is also reported as a
            // class file.
            return !path.name.endsWith(".class", ignoreCase = true)
        }

        @JvmStatic
        fun mapToItems(allOrdersWithFees: List<OrderDto>): ArrayList<OrderUiModel> {
            val result = ArrayList<OrderUiModel>()
            for (order in allOrdersWithFees) {
                val uiModel = io.sentry.config.a_2.G(order)
                if (uiModel != null) {
                    result.add(uiModel)
                }
            }
            return result
        }

        @JvmStatic
        fun findPrimaryItem(allOrdersWithFees: List<OrderDto>): OrderUiModel? {
            // Prefers the first order flagged `selected` and otherwise falls back to the first
            // order, so only an empty list gives null here. For [a, b(selected), c(selected)] this
            // picks b.
            val selectedOrder = allOrdersWithFees.firstOrNull { it.selected }
                ?: allOrdersWithFees.firstOrNull()
            if (selectedOrder != null) {
                // The chosen order can still convert to null, and then null is returned as well.
                return io.sentry.config.a_2.G(selectedOrder)
            }
            return null
        }

        @JvmStatic
        fun buildProductUrl(productId: String): String {
            // `Uri.Builder.appendPath` encodes its segment, so a `productId` containing "/" stays
            // a single encoded path segment.
            val uri = Uri.Builder()
                .scheme("https")
                .authority("shop.example")
                .appendPath("productcard")
                .appendPath(productId)
                .build()
            return uri.toString()
        }

        @JvmStatic
        fun buildResultList(response: OrdersResponse): List<Any> = buildList {
            val activeContent = response.active
            if (activeContent != null) {
                // Items and the primary item come from the same sorted list, so the fallback
                // primary is the first order after sorting.
                val orders = activeContent.orders.sortedWith(OrderComparator(6))
                val items = mapToItems(orders)
                val primaryItem = findPrimaryItem(orders)
                add(ActiveOrdersUiModel(activeContent.title, primaryItem, activeContent.description, items))
            }
            val completedContent = response.completed
            if (completedContent != null) {
                val orders = completedContent.orders.sortedWith(OrderComparator(7))
                // A missing enabled flag is treated as false.
                val enabled = completedContent.enabled ?: false
                val items = mapToItems(orders)
                val primaryItem = findPrimaryItem(orders)
                add(CompletedOrdersUiModel(completedContent.title, primaryItem, enabled, items))
            }
        }
    }

    override fun a(): Boolean {
        return true
    }

    /**
     * This cache stores nothing: `get` always misses and `set` discards its arguments.
     */
    override fun get(source: coil.memory.MemoryCache.Key?): coil.memory.MemoryCache.Value? {
        return null
    }

    override fun c(value: Int) {
    }

    override fun d(first: Int, second: Int, third: Int, flag: Boolean) {
    }

    override fun e(algorithm: String?, provider: Provider?): Any {
        // With no provider the default provider lookup is used; otherwise the lookup is bound to
        // the given provider.
        if (provider == null) {
            return Cipher.getInstance(algorithm)
        }
        return Cipher.getInstance(algorithm, provider)
    }

    // Logs a profile installer result; failures are logged together with their cause
    override fun f(code: Int, data: Serializable?) {
        // Codes without a name here, for example 9 or 0, produce an empty message.
        val diagnosticCodeName: String = when (code) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }
        // Only codes 6, 7 and 8 go to `X0.k.R` with `data` passed as the cause. Every other code
        // is logged at debug level and `data` is not used.
        if (code != 6 && code != 7 && code != 8) {
            Log.d("ProfileInstaller", diagnosticCodeName)
            return
        }
        X0.k.R("ProfileInstaller", diagnosticCodeName, data as Throwable?)
    }

    override fun set(source: coil.memory.MemoryCache.Key?, bitmap: Bitmap?, extras: Map<*, *>?, size: Int) {
    }

    override val defaultValue: ConfigProperties
        get() = when (variant) {
            3 -> SelviRexProperties(emptyList())
            else -> {
                // Non-3 variants default to limits of 35 and 350 minutes.
                val durationUnit = DurationUnit.MINUTES
                ConfigProperties.Limits(
                    35.toDuration(durationUnit),
                    350.toDuration(durationUnit)
                )
            }
        }

    /**
     * Mirrors the branches of `defaultValue`, so the reported class matches the default instance
     * for each variant.
     */
    override val type: KClass<*>
        get() = when (variant) {
            3 -> SelviRexProperties::class
            else -> ConfigProperties.Limits::class
        }

    override fun h() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    override fun getLogger(name: String?): Logger {
        // Every name yields the same no-operation logger, so nothing logged through this factory
        // is output.
        return NOPLogger.NOP_LOGGER
    }

    override fun j(first: Int, second: Int, third: Int, fourth: Int) {
    }

    /**
     * Copies the card's elevation and padding flags into its background, then sets the padding
     * from them.
     */
    fun applyMaxElevation(delegate: J5.l_2, maxElevation: Float) {
        val background = delegate.a as B0.a_2
        val cardView = delegate.b_3 as CardView
        val useCompatPadding = cardView.useCompatPadding
        val preventCornerOverlap = cardView.preventCornerOverlap
        // The background is rebuilt and redrawn only when one of the three values differs from
        // what it already holds.
        if (maxElevation != background.e || background.f != useCompatPadding || background.g != preventCornerOverlap) {
            background.e = maxElevation
            background.f = useCompatPadding
            background.g = preventCornerOverlap
            background.b(null)
            background.invalidateSelf()
        }
        // Without compat padding, all four padding values are set to zero.
        if (!cardView.useCompatPadding) {
            delegate.z(0, 0, 0, 0)
            return
        }
        val drawable = delegate.a as B0.a_2
        val elevation = drawable.e
        val radius = drawable.a
        // Both values are rounded up to whole units, so 3.2 becomes 4. The horizontal value is
        // passed first and third, and the vertical value second and fourth.
        val horizontalPadding =
            Math.ceil(B0.b_2.a(elevation, radius, cardView.preventCornerOverlap).toDouble()).toInt()
        val verticalPadding =
            Math.ceil(B0.b_2.b(elevation, radius, cardView.preventCornerOverlap).toDouble()).toInt()
        delegate.z(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
    }

    override fun shutdown() {
    }

    override fun map(source: ErrorSource): ErrorDataState {
        return toErrorDataState(source)
    }

    /**
     * The context is not used; this instance gets variant 8 and so takes the non-3 branches.
     */
    constructor(context: Context) : this(8)
}
