/*
 * Gathers unrelated helpers as static members of one abstract class. Instances run one SQL
 * statement per non-null value: execute asks the subclass for the SQL text, prepares it, lets the
 * subclass bind the value, steps it, and then queries SQLite's changes() on the same connection.
 * The companion object holds stateless helpers for Bundle lookups that throw on missing keys,
 * byte-array XOR and concatenation, kotlinx serializer wrappers, StoreCardStyle layout trees, and
 * copy-based transforms of wishlist and checkout state. It also holds composable functions for a
 * payment card row, a modal bottom sheet and text selection handles, plus a recursive
 * view-hierarchy walker for Sentry. The shared state is the static thread field and the shadow
 * bitmap, canvas and draw scope cached in SharedHelpers, which renderShadowBitmap reuses across
 * calls.
 */
package X4

import Jp.ImageSize
import Jp.ImageUrl
import Ko.Alignment
import Ko.Arrangement
import Ko.Spacing
import Ko.StoreCardStyle
import Kp.Padding
import app.garlevik.Product
import Uj.EmptyItem
import Uj.LoadingItem
import app.wishlist.model.ProductsTabItem
import Ve.CardPayment
import X1.ContentFactory
import X7.ThemeUtils
import Xj.SortType
import Xj.TabType
import Xp.TextStyleHolder
import Zj.WishlistNotice
import Zp.StateHolder
import app.payment2.ClientStatusOption
import app.payment2.DisplayRestructuringOptionsAction
import app.payment2.OrderAction
import app.payment2.OrderDetailsViewModelState
import app.payment2.RestructuringOptionAction
import app.payment2.SelectShiftOptionAction
import app.payment2.SelectSplitOptionAction
import app.payment2.ShowShiftOptionAction
import app.payment2.ShowSplitOptionAction
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.PackageManager
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.Owner
import app.options.ScreenRegistry
import com.valvotra.bnpl.R
import com.valvotra.bnpl.data.local.entity.ClientInfo
import com.valvotra.bnpl.data.local.entity.option.OptionRestructuring
import com.valvotra.bnpl.data.local.entity.option.OptionShift
import com.valvotra.bnpl.data.local.entity.option.OptionSpecialAlfa
import com.valvotra.bnpl.data.local.entity.option.OptionSplit
import com.valvotra.bnpl.presentation.main.MainActivity
import ui.gradient.GradientSpec
import ui.gradient.GradientType
import product.snippet.ProductSnippetState
import Ep.CapsuleShape
import Ep.ClipShape
import Ep.CornerRadius
import Ep.RectangleShape
import Ep.StyleDefaults
import Ep.StyleTokens
import app.designsystem.ValvotraTheme
import data.model.OrderCardOptionBeta
import checkout.event.LoadState
import checkout.event.PaymentCheckoutState
import app.compose.ImageComponent
import He.TextLine
import io.sentry.ILogger
import io.sentry.SentryLevel
import io.sentry.SentryOptions
import io.sentry.android.replay.r_2
import io.sentry.android.replay.viewhierarchy.ViewHierarchyNode
import app.ui.search.SearchVariant
import app.ui.search.TextComponent
import app.ui.settings.SettingsItemComponent
import app.loyalty.ApprovedClientStatus
import app.loyalty.OrderDetails
import app.loyalty.RestrictedClientStatus
import bottomsheet.BottomSheetConfig
import q5.ColorUtils
import sp.ContainerStyle
import t8.SelectableRows
import timber.log.Timber
import vp.ColorProvider
import wp.Insets
import java.io.Serializable
import java.lang.reflect.Field
import java.nio.ByteBuffer
import java.security.GeneralSecurityException
import kotlin.math.ceil
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ArrayListSerializer
import kotlinx.serialization.internal.LinkedHashMapSerializer
import kotlinx.serialization.internal.NullableSerializer
import kotlin.coroutines.EmptyCoroutineContext
import androidx.compose.runtime.createCompositionCoroutineScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.internal.ComposableLambda
import kotlin.coroutines.CoroutineContext
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.em
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.ImageBitmapConfig
import androidx.compose.ui.semantics.semantics
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.foundation.layout.Spacer
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.foundation.text.selection.HandleWidth
import androidx.compose.foundation.text.selection.HandleHeight
import androidx.compose.ui.AbsoluteAlignment
import androidx.compose.ui.composed

/**
 * Subclasses supply the SQL text through getSql and the binding through bind, and execute calls
 * them in that order for each value, so a subclass changes the statement by overriding those two
 * methods rather than execute.
 */
abstract class StatementUtils {
    abstract fun onItem(item: holders.TaggedHolder)
    abstract fun onError(error: Throwable)
    abstract fun getSql(): String
    /**
     * bind is only reached from execute after the null check, so implementations receive a
     * non-null value and a freshly prepared statement whose parameters are all unbound.
     */
    abstract fun bind(statement: androidx.sqlite.SQLiteStatement, value: Any)

    /**
     * Runs one prepare, bind and step cycle per call on the given connection, then asks SQLite how
     * many rows changed. A null value returns before anything is prepared, so neither the
     * statement nor the changes() query runs.
     */
    open fun execute(connection: androidx.sqlite.SQLiteConnection, value: Any?) {
        if (value == null) return

        // use closes the prepared statement even when bind or step throws, so a failing bind does
        // not leave an open statement on the connection.
        connection.prepare(getSql()).use { statement ->
            bind(statement, value)
            statement.step()
        }

        // This must run after the statement has stepped and on the same connection, because
        // SQLite's changes() reports the row count of the most recent completed INSERT, UPDATE or
        // DELETE on that connection only.
        getChangesCount(connection)
    }

    companion object {

        /**
         * JvmField exposes this as a plain mutable static field to Java callers, and nothing in
         * this class guards access to it.
         */
        @JvmField
        var thread: Thread? = null

        const val NONE = 0

        @JvmStatic
        fun getChangesCount(connection: androidx.sqlite.SQLiteConnection): Int {
            val statement = connection.prepare("SELECT changes()")
            val changes = statement.use {
                it.step()
                it.getLong(0)
            }
            // The SQLite count is a 64-bit value, and toInt keeps only its low 32 bits.
            return changes.toInt()
        }

        @JvmStatic
        fun findMainActivity(context: Context): MainActivity? {
            if (context is MainActivity) {
                return context
            }
            // This check must come after the MainActivity check, because an activity is itself a
            // ContextWrapper and testing this first would unwrap past the activity being searched
            // for.
            if (context is ContextWrapper) {
                return findMainActivity(context.baseContext)
            }
            var activity: MainActivity? = null
            // ContextImpl keeps the wrapping context in a private field
            if (context.javaClass.simpleName.contentEquals("ContextImpl")) {
                val outerContext: Context? = try {
                    // getDeclaredField throws instead of returning null when the field is absent,
                    // so a missing field ends in the catch block and results in null.
                    val field: Field? = context.javaClass.getDeclaredField("mOuterContext")
                    field?.isAccessible = true
                    (if (field != null) field.get(context) else null) as Context?
                } catch (e: Exception) {
                    // A reflection failure is only logged at debug level. The method then returns
                    // null rather than propagating the exception.
                    Timber.Forest.d(e)
                    null
                }
                if (outerContext != null) {
                    activity = findMainActivity(outerContext)
                }
            }
            return activity
        }

        @JvmStatic
        fun nullableSerializer(serializer: KSerializer<*>): KSerializer<*> {
            if (serializer.descriptor.isNullable) {
                return serializer
            }
            return NullableSerializer(serializer)
        }

        @JvmStatic
        fun getBundleOrThrow(bundle: Bundle, key: String): Bundle {
            // getBundle yields null both for an absent key and for a key that holds a non-Bundle
            // value. Both cases are handed to SharedHelpers.keyOrValueNotFound.
            return bundle.getBundle(key) ?: SharedHelpers.keyOrValueNotFound(key)
        }

        @JvmStatic
        fun getBundleListOrThrow(bundle: Bundle, key: String): ArrayList<Bundle> {
            val elementClass = Bundle::class.java
            // On API level 34 and above the typed lookup in K2.e_2 is used with Bundle as the
            // element class. Older levels fall back to the untyped getParcelableArrayList.
            val list: ArrayList<Bundle>? = if (Build.VERSION.SDK_INT >= 34) {
                K2.e_2.c(bundle, key, elementClass)
            } else {
                bundle.getParcelableArrayList(key)
            }
            // A null list, meaning the key is missing or holds no list of the expected kind, goes
            // to keyOrValueNotFound in the same way as getBundleOrThrow.
            return list ?: SharedHelpers.keyOrValueNotFound(key)
        }

        @JvmStatic
        fun isNullValue(bundle: Bundle, key: String): Boolean {
            // Tells a key that is stored with an explicit null apart from an absent key. An absent
            // key gives false because containsKey fails first, and a present non-null value also
            // gives false.
            return bundle.containsKey(key) && bundle.get(key) == null
        }

        @JvmStatic
        fun isTelegramInstalled(context: Context): Boolean {
            return try {
                // Only whether getPackageInfo throws matters here; the returned info object is
                // discarded. A package that is not installed makes the package manager throw
                // NameNotFoundException.
                context.packageManager?.getPackageInfo("org.telegram.messenger", 0)
                true
            } catch (e: PackageManager.NameNotFoundException) {
                // Every negative check is logged at error level with the exception attached, so
                // callers that poll this often will produce repeated log entries.
                Timber.Forest.e(e, "package name not found")
                false
            }
        }

        @JvmStatic
        fun logNotInstanceOf(clazz: Class<*>, hint: Any?, logger: ILogger) {
            // Logs a debug line in the form "<hint class> is not <expected class>". A null hint
            // prints the literal word Hint, so a null hint checked against class Foo logs "Hint is
            // not Foo".
            logger.log(
                SentryLevel.DEBUG,
                "%s is not %s",
                if (hint != null) hint.javaClass.canonicalName else "Hint",
                clazz.canonicalName
            )
        }

        @JvmStatic
        fun buildImageTextCard(
            imageUrl: String?,
            text: String,
            gradientType: GradientType,
            imageSize: Float,
            imageColor: ColorProvider,
            textColor: ColorProvider,
        ): StoreCardStyle {
            // SMALL and MEDIUM get 14sp text with 0.02em letter spacing, and LARGE and EXTRA_LARGE
            // get 16sp with 0.01em. Any other GradientType value throws
            // NoWhenBranchMatchedException.
            val textStyle = when (gradientType) {
                GradientType.SMALL, GradientType.MEDIUM -> TextStyleHolder(
                    androidx.compose.ui.text.TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Medium, letterSpacing = 0.02.em, lineHeight = 20.sp, lineHeightStyle = androidx.compose.ui.text.style.LineHeightStyle(androidx.compose.ui.text.style.LineHeightStyle.Alignment.Center, androidx.compose.ui.text.style.LineHeightStyle.Trim.None))
                )

                GradientType.LARGE, GradientType.EXTRA_LARGE -> TextStyleHolder(
                    androidx.compose.ui.text.TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Medium, letterSpacing = 0.01.em, lineHeight = 20.sp, lineHeightStyle = androidx.compose.ui.text.style.LineHeightStyle(androidx.compose.ui.text.style.LineHeightStyle.Alignment.Center, androidx.compose.ui.text.style.LineHeightStyle.Trim.None))
                )

                else -> throw NoWhenBranchMatchedException()
            }
            val textTokens = StyleDefaults.TEXT
            // The text column always holds exactly one TextComponent built from the given text,
            // style and colour.
            val textItems = buildList {
                add(TextComponent(text, SearchVariant.DEFAULT, textStyle, textColor, 1, textTokens, null, null, null, 1984))
                gradientType == GradientType.EXTRA_LARGE
            }
            val textColumn = StoreCardStyle(
                textItems, Alignment(4), Arrangement.CENTER, textTokens, null, null, null, null, null, 496
            )
            val rowItems = buildList {
                // The image is added only for a non-null URL that has at least one non-whitespace
                // character. An empty or blank URL yields a text-only row, and the text column is
                // then the row's only child.
                if (imageUrl != null && !imageUrl.isBlank()) {
                    val url = ImageUrl(imageUrl)
                    val size = ImageSize(imageSize, imageColor)
                    // Large gradient types clip the image with radius 24 and the smaller ones with
                    // 16. Any other type throws, the same as in the text style selection.
                    val cornerRadius = when (gradientType) {
                        GradientType.EXTRA_LARGE, GradientType.LARGE -> CornerRadius(24)
                        GradientType.MEDIUM, GradientType.SMALL -> CornerRadius(16)
                        else -> throw NoWhenBranchMatchedException()
                    }
                    add(ImageComponent(url, size, ClipShape(cornerRadius)))
                }
                add(textColumn)
            }
            // The card's corner radius is taken from gradientType.padding, so changing a type's
            // padding also reshapes the card.
            val cards = listOf(
                StoreCardStyle(
                    rowItems,
                    Spacing(4),
                    Arrangement.TOP,
                    StyleTokens(RectangleShape, CornerRadius(gradientType.padding), null, null, null, null, 60),
                    ContainerStyle(null, null, null, null, null, 63),
                    Padding(0, 0, 0, 0),
                    null,
                    null,
                    null,
                    448,
                )
            )
            return StoreCardStyle(cards, null, null, null, null, null, null, null, null, 510)
        }

        @JvmStatic
        fun closeGroupsUntil(reader: androidx.compose.runtime.SlotReader, applier: androidx.compose.runtime.Applier, index: Int) {
            while (true) {
                val parent = reader.v
                if (index > parent && index < reader.u || parent == 0 && index == 0) {
                    return
                }
                reader.J()
                if (reader.w(reader.v)) {
                    applier.k()
                }
                reader.i()
            }
        }

        @JvmStatic
        fun buildTabsSection(resources: Resources, selectedTab: TabType): StoreCardStyle {
            val tabs = buildList {
                val productsTitle = resources.getString(R.string.tab_store_name)
                add(
                    SettingsItemComponent(
                        productsTitle,
                        selectedTab == TabType.PRODUCTS,
                        StyleDefaults.TAB,
                        SharedHelpers.setOf(StateHolder(TabType.PRODUCTS)),
                        312,
                    )
                )
                val storesTitle = resources.getString(R.string.tab_favoutite_stores)
                add(
                    SettingsItemComponent(
                        storesTitle,
                        selectedTab == TabType.STORES,
                        StyleDefaults.TAB,
                        SharedHelpers.setOf(StateHolder(TabType.STORES)),
                        312,
                    )
                )
            }
            // The tabs are spaced evenly with a gap of 8 inside a capsule-shaped container with
            // corner radius 40.
            return StoreCardStyle(
                tabs,
                Spacing(8),
                Arrangement.SPACE_EVENLY,
                StyleTokens(CapsuleShape, CornerRadius(40), null, null, null, null, 60),
                null,
                null,
                null,
                null,
                null,
                496,
            )
        }

        @JvmStatic
        fun addOptionAction(builder: ScreenRegistry, alfa: OptionSpecialAlfa, status: ClientInfo.ClientStatus?) {
            val action = resolveOptionAction(alfa, status, true)
            if (action != null) {
                builder.dispatch.invoke(action)
            }
        }

        @JvmStatic
        fun startsWith(bytes: ByteArray, prefix: ByteArray?): Boolean {
            if (prefix != null && bytes.size >= prefix.size) {
                for (i in prefix.indices) {
                    if (bytes[i] != prefix[i]) {
                        return false
                    }
                }
                return true
            }
            return false
        }

        @JvmStatic
        fun buildMainSection(
            resources: Resources,
            defaultPlanData: Padding,
            selectedTab: TabType,
            isEmpty: Boolean,
        ): StoreCardStyle {
            val components = buildList {
                if (!isEmpty) {
                    add(ContentFactory.createDefaultPlanContent(resources, defaultPlanData))
                }
                // The tab section is placed in a one-element list because StoreCardStyle takes its
                // children as a list.
                val tabs = buildList { add(buildTabsSection(resources, selectedTab)) }
                val padding = Padding(16, 16, 16, 16)
                // The tabs sit on the theme surface colour with 16 padding on all four sides.
                val container = ContainerStyle(ThemeUtils.surfaceColor(), null, null, null, null, 62)
                add(StoreCardStyle(tabs, null, null, null, container, padding, null, null, null, 462))
            }
            return StoreCardStyle(
                components, Alignment(0), null, null, null, null, null, "stickyHeaderComponentId", null, 380
            )
        }

        @JvmStatic
        fun Product.mapToDetails(): ProductSnippetState = ProductSnippetState(
            id,
            product.snippet.ProductImage(media.imageUrl),
            name,
            storeName,
            actualPrice,
            fullPrice,
            isInWishlist,
            true,
            "",
            true,
        )

        @JvmStatic
        fun describe(state: OrderDetailsViewModelState): String {
            val orderDetails = when (val resource = state.orderDetails) {
                is app.state2.Ready -> (resource.data as OrderDetails).toString()
                is app.state2.Failure -> resource.error.toString()
                else -> {
                    // Any resource other than app.state2.Ready, app.state2.Failure or app.state2.Loading is an unhandled state and
                    // throws.
                    if (resource != app.state2.Loading) {
                        throw NoWhenBranchMatchedException()
                    }
                    "app.state2.Loading"
                }
            }
            // The job fields are interpolated directly, so the output shows each job's own
            // toString or null.
            return "OrderDetailsViewModelState(orderId='${state.orderId}', orderDetails=$orderDetails , " +
                    "defaultCard=${state.defaultCard}, paymentCard=${state.paymentCard}, " +
                    "paymentAlfaCard=${state.paymentAlfaCard}, " +
                    "loyaltyPointsOptionAvailability=${state.loyaltyPointsOptionAvailability}, " +
                    "loadOrderJob=${state.loadOrderJob}, makePaymentJob=${state.makePaymentJob}, " +
                    "purchaseOptionJob=${state.purchaseOptionJob}, setDefaultCardJob=${state.setDefaultCardJob}, " +
                    "checkLoyaltyPointsOptionAvailabilityJob=${state.checkLoyaltyPointsOptionAvailabilityJob}, " +
                    "purchaseOptionParam=${state.purchaseOptionParam}"
        }

        @JvmStatic
        fun traverseViewHierarchy(view: View, parentNode: ViewHierarchyNode, options: SentryOptions) {
            if (view !is ViewGroup) return

            // Compose host views are matched by a substring of their class name. When the view
            // exposes an Owner root, the Compose traversal replaces the Android child walk, and
            // the method returns.
            if (view.javaClass.name.contains("AndroidComposeView")) {
                try {
                    // Only traverse compose view hierarchy if any Owner's are found
                    val root = (view as? Owner)?.root
                    if (root != null) {
                        SharedHelpers.traverseComposeHierarchy(root, parentNode, true, options)
                        return
                    }
                } catch (t: Throwable) {
                    // Any failure in the Compose traversal is logged at error level and is not
                    // rethrown. The method then walks the host's Android children instead.
                    options.logger.log(
                        SentryLevel.ERROR,
                        t,
                        "Error traversing Compose tree. Most likely you're using an unsupported version of\n" +
                                "androidx.compose.ui:ui. The minimum supported version is 1.5.0. If it's a newer\n" +
                                "version, please open a github issue with the version you're using, so we can add\n" +
                                "support for it."
                    )
                }
            }

            // With no children, parentNode.children is left as it was and is not set to an empty
            // list.
            if (view.childCount == 0) return

            val children = ArrayList<ViewHierarchyNode>(view.childCount)
            for (i in 0 until view.childCount) {
                // Null children are skipped, so the resulting list can be shorter than childCount.
                val childView = view.getChildAt(i) ?: continue
                view.indexOfChild(childView)

                val childNode = CommonUtils.createViewHierarchyNode(childView, parentNode, options)
                children.add(childNode)

                // Each child's subtree is completed before the next sibling is visited.
                // parentNode.children is assigned only once the whole loop has finished.
                traverseViewHierarchy(childView, childNode, options)
            }

            parentNode.children = children
        }

        @JvmStatic
        fun wishlist.event.WishlistState.updateProductAvailability(
            isAvailable: Boolean,
            productId: String,
        ): wishlist.event.WishlistState {
            return copy(
                content = content.map {
                    if (it !is app.wishlist.model.WishlistWidgetContentItem) return@map it

                    it.copy(
                        productsTab = ProductsTabItem(
                            wishProducts = it.productsTab.wishProducts.run {
                                copy(
                                    products = products.map { product ->
                                        return@map if (product.id != productId) product
                                        else product.copy(isAvailable = isAvailable)
                                    }
                                )
                            },
                            recProds = it.productsTab.recProds?.map { recProduct ->
                                return@map if (recProduct.id != productId) recProduct
                                else recProduct.copy(isAvailable = isAvailable)
                            }
                        )
                    )
                }
            )
        }

        @JvmStatic
        fun wishlist.event.WishlistState.withSelectedOption(
            isOpened: Boolean,
            sortTypeSelected: SortType?,
        ): wishlist.event.WishlistState {
            return copy(
                isSortBottomSheetOpened = isOpened,
                sortTypeSelected = sortTypeSelected ?: this.sortTypeSelected
            )
        }

        @JvmStatic
        fun wishlist.event.WishlistState.withNotice(notice: WishlistNotice): wishlist.event.WishlistState {
            return copy(
                stateStatus = notice,
                isRefreshing = false,
                isLoadingProductItems = false
            )
        }

        @JvmStatic
        fun wishlist.event.WishlistState.updateStoreAvailability(
            isAvailable: Boolean,
            storeId: String,
        ): wishlist.event.WishlistState {
            return copy(
                content = content.map {
                    if (it !is app.wishlist.model.WishlistWidgetContentItem) return@map it

                    it.copy(
                        storesTab = app.wishlist.model.StoresTabItem(
                            wishStores = app.wishlist.model.WishStores(
                                stores = it.storesTab.wishStores.stores.map { store ->
                                    return@map if (store.id != storeId) store
                                    else store.copy(isAvailable = isAvailable)
                                }
                            ),
                            recStores = it.storesTab.recStores?.map { recStore ->
                                return@map if (recStore.id != storeId) recStore
                                else recStore.copy(isAvailable = isAvailable)
                            }
                        )
                    )
                }
            )
        }

        @JvmStatic
        fun PaymentCheckoutState.withoutCardInfo(): PaymentCheckoutState {
            return copy(contentPayload = contentPayload?.copy())
        }

        @JvmStatic
        fun cardPaymentItem(cardPayment: CardPayment, composer: Composer, changed: Int) {
            val p = composer as ComposerImpl
            app.elk.blocks.V(824206923)
            // The first parameter's change bits are set to 4 when cardPayment is a different
            // instance and to 2 otherwise, then combined with the caller's changed flags.
            val dirty = (if (p.changedInstance(cardPayment)) 4 else 2) or changed
            if (app.elk.blocks.K(dirty and 1, (dirty and 3) != 2)) {
                val baseModifier = Modifier
                val modifier = baseModifier.padding(ValvotraTheme.get(p).getSpacing().cardHorizontal, ValvotraTheme.get(p).getSpacing().cardVertical)
                val cardInfo = cardPayment.cardInfo
                val lastDigits = cardInfo.lastDigits
                // With no last digits the subtitle is empty.
                val subtitle = if (lastDigits != null) "\u00b7\u00b7\u00b7\u00b7 " + lastDigits else ""
                var caption: TextLine? = null
                val title = TextLine(cardInfo.name, subtitle, null, 12)
                // Each branch passes its own key to app.elk.blocks.T and closes with
                // endReplaceGroup, so switching a card between active and inactive gives two
                // distinct group keys.
                if (!cardPayment.isActive) {
                    app.elk.blocks.T(-379116565)
                    val captionText = ContentFactory.getStringResource(p, 2132017763)
                    caption = TextLine(null, captionText, null, 13)
                    p.endReplaceGroup()
                } else {
                    app.elk.blocks.T(-378975205)
                    p.endReplaceGroup()
                }
                val icon: Int = 2131231109
                val checkIcon: Int = if (cardPayment.isSelected) 2131231085 else 2131231086
                val paymentChanged = p.changedInstance(cardPayment)
                var onClick = app.elk.blocks.H()
                // A new handler is built when cardPayment changed or when the value from
                // app.elk.blocks.H() is still Composer.Empty, as on the first pass. Otherwise the
                // stored handler is reused.
                if (paymentChanged || onClick === Composer.Empty) {
                    onClick = M4.h_2(cardPayment, 22)
                    p.updateRememberedValue(onClick)
                }
                SelectableRows.SelectableRow(
                    modifier,
                    title,
                    caption,
                    icon,
                    checkIcon,
                    onClick as Function0<*>,
                    androidx.compose.ui.graphics.Color.h,
                    0L,
                    0L,
                    T0.e_2.a(ValvotraTheme.get(p).getRadius().card),
                    baseModifier.size(42f, 28f),
                    p,
                    1572864,
                    384
                )
            } else {
                app.elk.blocks.N()
            }
            // endRestartGroup can return null. The safe call attaches the restart lambda, which
            // carries the same cardPayment and changed values, only when one is returned.
            p.endRestartGroup()?.d = Ib.b_2(cardPayment, changed, 18)
        }

        @JvmStatic
        fun launchWriter(
            scope: CoroutineScope,
            coroutineContext: CoroutineContext,
            autoFlush: Boolean,
            block: Function2<*, *, *>,
        ): io.ktor.utils.io.t_2 {
            val channel = io.ktor.utils.io.ByteBufferChannel(autoFlush)
            // The dispatcher is read from the scope's own context, and it is null when that
            // context carries no CoroutineDispatcher.
            val dispatcher = scope.coroutineContext.get(CoroutineDispatcher.Key) as CoroutineDispatcher?
            val job: Job = scope.launch(coroutineContext, CoroutineStart.DEFAULT, io.ktor.utils.io.v_2(true, channel, block, dispatcher, null)
            )
            job.invokeOnCompletion(io.ktor.utils.io.l_2(channel, 2))
            return io.ktor.utils.io.t_2(job, channel)
        }

        @JvmStatic
        fun handlePopup(positionProvider: androidx.compose.foundation.text.selection.OffsetProvider, alignment: androidx.compose.ui.Alignment, content: ComposableLambda, composer: Composer, changed: Int) {
            val p = composer as ComposerImpl
            app.elk.blocks.V(476043083)
            var dirty = if ((changed and 6) == 0) {
                (if (if ((changed and 8) == 0) p.changed(positionProvider) else p.changedInstance(positionProvider)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (p.changed(alignment)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (p.changedInstance(content)) 256 else 128)
            }
            // 146 is 2 + 16 + 128, so the body is skipped only when the low bit is clear and all
            // three parameters carry their unchanged marker.
            if (app.elk.blocks.K(dirty and 1, (dirty and 0x93) != 146)) {
                // The HandlePositionProvider is rebuilt when alignment's bits are 32, when
                // positionProvider's bits are 4, or when bit 8 is set and
                // changed(positionProvider) reports a change.
                val invalid = ((dirty and 0x70) == 32) or
                        ((dirty and 0xe) == 4 || ((dirty and 8) != 0 && p.changed(positionProvider)))
                var popupPositionProvider = app.elk.blocks.H()
                if (invalid || popupPositionProvider === Composer.Empty) {
                    popupPositionProvider = androidx.compose.foundation.text.selection.HandlePositionProvider(alignment, positionProvider)
                    p.updateRememberedValue(popupPositionProvider)
                }
                // Shifting dirty left by 3 moves content's bits from 0x380 into 0x1c00, the fourth
                // argument's slot. For example, 256 becomes 2048.
                s2.l_2.a(
                    popupPositionProvider as androidx.compose.foundation.text.selection.HandlePositionProvider,
                    null,
                    s2.A_2(false, s2.B_2.Inherit, false),
                    content,
                    p,
                    ((dirty shl 3) and 0x1c00) or 0x180,
                    2
                )
            } else {
                app.elk.blocks.N()
            }
            p.endRestartGroup()?.d = H0.a_2(changed, 5, positionProvider, alignment, content)
        }

        @JvmStatic
        fun xorBuffers(out: ByteBuffer, a: ByteBuffer, b: ByteBuffer, length: Int) {
            require(!(length < 0 || a.remaining() < length || b.remaining() < length || out.remaining() < length)) {
                ("That combination of buffers, offsets and length to xor result in out-of-bond accesses.")
            }
            for (i in 0..<length) {
                // XOR is done on the Int forms and truncated back to a byte, and the low eight
                // bits equal the byte-wise XOR. For example, 0x0F xor 0xFF writes 0xF0.
                out.put((a.get().toInt() xor b.get().toInt()).toByte())
            }
        }

        @JvmStatic
        fun listSerializer(elementSerializer: KSerializer<*>): ArrayListSerializer<*> {
            return ArrayListSerializer(elementSerializer)
        }

        @JvmStatic
        fun xorBytes(offX: Int, offY: Int, len: Int, x: ByteArray, y: ByteArray): ByteArray {
            require(!(len < 0 || x.size - len < offX || y.size - len < offY)) {
                "That combination of buffers, offsets and length to xor " +
                        "result in out-of-bond accesses."
            }
            val out = ByteArray(len)
            for (i in 0..<len) {
                out[i] = ((x[offX + i].toInt() xor y[offY + i].toInt())).toByte()
            }
            return out
        }

        @JvmStatic
        fun mapSerializer(keySerializer: KSerializer<*>, valueSerializer: KSerializer<*>): LinkedHashMapSerializer<*, *> {
            return LinkedHashMapSerializer(keySerializer, valueSerializer)
        }

        @JvmStatic
        fun xorBytesSameLength(x: ByteArray, y: ByteArray): ByteArray {
            require(x.size == y.size) { "The lengths of x and y should match." }
            return xorBytes(0, 0, x.size, x, y)
        }

        @JvmStatic
        fun bottomSheet(
            config: BottomSheetConfig,
            modifier: Modifier?,
            onDismiss: Function0<*>,
            content: ComposableLambda,
            composer: Composer,
            changed: Int,
            defaults: Int,
        ) {
            val p = composer as ComposerImpl
            app.elk.blocks.V(15808718)
            var dirty = if ((changed and 6) == 0) (if (p.changed(config)) 4 else 2) or changed else changed
            val modifierDefault = defaults and 2
            var sheetModifier = modifier
            // Bit 2 of defaults means the caller omitted modifier. Its slot is then marked with
            // 0x30 without a comparison, and the body uses the plain Modifier.
            if (modifierDefault != 0) {
                dirty = dirty or 0x30
            } else if ((changed and 0x30) == 0) {
                dirty = dirty or (if (p.changed(modifier)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (p.changedInstance(onDismiss)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (p.changedInstance(content)) 2048 else 1024)
            }
            // 1170 is 2 + 16 + 128 + 1024, the value when the low bit is clear and all four
            // parameters report unchanged.
            if (app.elk.blocks.K(dirty and 1, (dirty and 0x493) != 1170)) {
                if (modifierDefault != 0) {
                    sheetModifier = Modifier
                }
                val empty = Composer.Empty
                // confirmValueChange is rebuilt when config's bits are 4, or when they are neither
                // 2 nor 4 and changed(config) reports a change.
                val configChanged = ((dirty and 0xe) xor 6) > 4 && p.changed(config) || (dirty and 6) == 4
                var confirmValueChange = app.elk.blocks.H()
                if (configChanged || confirmValueChange === empty) {
                    confirmValueChange = le.i_2(config)
                    p.updateRememberedValue(confirmValueChange)
                }
                val sheetState = rememberModalBottomSheetState(config.skipPartiallyExpanded, confirmValueChange as Function1<*, *>, p, 0, 0)
                var scope = app.elk.blocks.H()
                // The coroutine scope and the hide function are created only on the first pass and
                // then reused for the rest of the composition.
                if (scope === empty) {
                    scope = createCompositionCoroutineScope(EmptyCoroutineContext, p)
                    p.updateRememberedValue(scope)
                }
                val coroutineScope = scope as CoroutineScope
                var hideSheet = app.elk.blocks.H()
                if (hideSheet === empty) {
                    hideSheet = Cf.d_2(coroutineScope, sheetState, onDismiss, 1)
                    p.updateRememberedValue(hideSheet)
                }
                val hide = hideSheet as Function0<*>
                val insetsModifier = M0.c_2.i(sheetModifier)
                val elevation = 0f
                val scrimColor = ColorUtils.resolveColor(ThemeUtils.scrimColor(), false, p, 0, 1)
                val cornerRadius = 12f
                val shape = RoundedCornerShape(topStart = cornerRadius, topEnd = cornerRadius)
                val properties = androidx.compose.material3.ModalBottomSheetProperties()
                // The dismiss callback is rebuilt when onDismiss's bits in 0x380 equal 256,
                // meaning onDismiss was reported changed.
                val dismissChanged = (dirty and 0x380) == 256
                var onDismissRequest = app.elk.blocks.H()
                if (dismissChanged || onDismissRequest === empty) {
                    onDismissRequest = Cf.a_2(7, onDismiss)
                    p.updateRememberedValue(onDismissRequest)
                }
                ModalBottomSheet(
                    onDismissRequest as Function0<*>,
                    insetsModifier,
                    sheetState,
                    0.0f,
                    shape,
                    0L,
                    0L,
                    elevation,
                    scrimColor,
                    null,
                    id.b_2(5),
                    properties,
                    rememberComposableLambda(631876689, true, Cf.b_2(config, content, hide, 10), p, 54),
                    p,
                    817889280,
                    384,
                    104
                )
            } else {
                app.elk.blocks.N()
            }
            // The restart lambda captures sheetModifier, which by this point has been replaced
            // with Modifier when the caller used the default.
            p.endRestartGroup()?.d = Fa.b_2(config, sheetModifier, onDismiss, content, changed, defaults, 1)
        }

        @JvmStatic
        fun selectionHandle(
            offsetProvider: androidx.compose.foundation.text.selection.OffsetProvider,
            isStartHandle: Boolean,
            direction: androidx.compose.ui.text.style.ResolvedTextDirection,
            handlesCrossed: Boolean,
            minTouchTargetSize: Long,
            lineHeight: Float,
            modifier: Modifier,
            composer: Composer,
            changed: Int,
        ) {
            var touchTargetSize = minTouchTargetSize
            val p = composer as ComposerImpl
            app.elk.blocks.V(-466280168)
            var dirty = if ((changed and 6) == 0) {
                (if (if ((changed and 8) == 0) p.changed(offsetProvider) else p.changedInstance(offsetProvider)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (p.changed(isStartHandle)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (p.changed(direction)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (p.changed(handlesCrossed)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or 0x2000
            }
            if ((0x180000 and changed) == 0) {
                dirty = dirty or (if (p.changed(modifier)) 1048576 else 524288)
            }
            val finalSize: Long
            if (app.elk.blocks.K(dirty and 1, (0x82493 and dirty) != 533650)) {
                app.elk.blocks.P()
                val dirtyAfterDefaults: Int
                // The caller's size is kept only when bit 1 of changed is set and the composer
                // does not report defaultsInvalid. In every other case touchTargetSize is
                // replaced.
                if ((changed and 1) != 0 && !p.defaultsInvalid) {
                    app.elk.blocks.N()
                    dirtyAfterDefaults = dirty and 0xe000.inv()
                } else {
                    dirtyAfterDefaults = dirty and 0xe000.inv()
                    touchTargetSize = 9205357640488583168L
                }
                p.endDefaults()
                // A start handle is on the left for Ltr text with uncrossed handles or for Rtl
                // text with crossed handles, and an end handle takes the opposite side. For
                // example, start, Ltr and not crossed gives left, so the alignment is TopRight.
                val isLeft: Boolean = if (isStartHandle) {
                    (direction == androidx.compose.ui.text.style.ResolvedTextDirection.Ltr && !handlesCrossed) || (direction == androidx.compose.ui.text.style.ResolvedTextDirection.Rtl && handlesCrossed)
                } else {
                    !((direction == androidx.compose.ui.text.style.ResolvedTextDirection.Ltr && !handlesCrossed) || (direction == androidx.compose.ui.text.style.ResolvedTextDirection.Rtl && handlesCrossed))
                }
                val alignment = if (isLeft) AbsoluteAlignment.TopRight else AbsoluteAlignment.TopLeft
                val offsetDirty = dirtyAfterDefaults and 0xe
                val invalid = ((dirtyAfterDefaults and 0x70) == 32) or
                        (offsetDirty == 4 || ((dirtyAfterDefaults and 8) != 0 && p.changedInstance(offsetProvider))) or
                        // The infix or, unlike ||, always evaluates changed(isLeft), so the
                        // composer is asked the same sequence of questions on every pass whatever
                        // the earlier terms return.
                        p.changed(isLeft)
                var semantics = app.elk.blocks.H()
                if (invalid || semantics === Composer.Empty) {
                    semantics = Y0.e_2(offsetProvider, isStartHandle, isLeft)
                    p.updateRememberedValue(semantics)
                }
                val semanticsModifier = modifier.semantics(false, semantics as Function1<*, *>)
                val viewConfiguration = p.consume(LocalViewConfiguration) as androidx.compose.ui.platform.ViewConfiguration
                finalSize = touchTargetSize
                // Only offsetProvider's bits are passed on, together with the fixed 0x180 for
                // content. The alignment slot carries no change information, so handlePopup
                // compares alignment itself.
                handlePopup(
                    offsetProvider,
                    alignment,
                    rememberComposableLambda(1365123137, true, Y0.c_2(viewConfiguration, finalSize, isLeft, semanticsModifier, offsetProvider), p, 54),
                    p,
                    offsetDirty or 0x180
                )
            } else {
                app.elk.blocks.N()
                finalSize = touchTargetSize
            }
            p.endRestartGroup()?.d = Y0.d_2(
                offsetProvider, isStartHandle, direction, handlesCrossed, finalSize, lineHeight, modifier, changed
            )
        }

        @JvmStatic
        fun selectionHandleIcon(modifier: Modifier, iconVisible: Function0<*>, isLeft: Boolean, composer: Composer, changed: Int) {
            val p = composer as ComposerImpl
            app.elk.blocks.V(2111672474)
            val dirty = (if ((changed and 6) == 0) (if (p.changed(modifier)) 4 else 2) or changed else changed) or
                    (if (p.changedInstance(iconVisible)) 32 else 16) or
                    (if (p.changed(isLeft)) 256 else 128)
            if (app.elk.blocks.K(dirty and 1, (dirty and 0x93) != 146)) {
                Spacer(
                    p,
                    modifier.size(HandleWidth, HandleHeight).composed(factory = Y0.h_2(iconVisible, isLeft))
                )
            } else {
                app.elk.blocks.N()
            }
            p.endRestartGroup()?.d = Y0.f_2(modifier, iconVisible, isLeft, changed)
        }

        @JvmStatic
        fun backHandledContent(content: ComposableLambda, composer: Composer, changed: Int) {
            val p = composer as ComposerImpl
            app.elk.blocks.V(-653237079)
            if (app.elk.blocks.K(changed and 1, (changed and 3) != 2)) {
                var onBack = app.elk.blocks.H()
                if (onBack === Composer.Empty) {
                    onBack = nn.p_2(18)
                    p.updateRememberedValue(onBack)
                }
                ThemeUtils.backHandler(true, onBack as Function0<*>, p, 54, 0)
                AnimatedVisibility(
                    true,
                    null,
                    fadeIn(),
                    fadeOut(),
                    null,
                    rememberComposableLambda(1856283857, true, Ba.e_2(content, 4), p, 54),
                    p,
                    200070,
                    18
                )
            } else {
                app.elk.blocks.N()
            }
            p.endRestartGroup()?.d = Pe.m0_2(content, changed, 1)
        }

        @JvmStatic
        fun wishlist.event.WishlistState.swapLastLoadingItem(): wishlist.event.WishlistState {
            return copy(
                content = content.toMutableList().apply {
                    val emptyIndex = indexOfLast { it is EmptyItem }
                    if (emptyIndex >= 0) removeAt(emptyIndex)
                    add(LoadingItem())
                }
            )
        }

        @JvmStatic
        fun wishlist.event.WishlistState.swapLastEmptyItem(): wishlist.event.WishlistState {
            return copy(
                content = content.toMutableList().apply {
                    val loadingIndex = indexOfLast { it is LoadingItem }
                    if (loadingIndex >= 0) removeAt(loadingIndex)
                    add(EmptyItem())
                }
            )
        }

        @JvmStatic
        fun View?.addDrawListenerSafely(listener: r_2) {
            if (this != null && viewTreeObserver != null && viewTreeObserver.isAlive) {
                try {
                    viewTreeObserver.addOnDrawListener(listener)
                } catch (ise: IllegalStateException) {
                    // noop
                }
            }
        }

        @JvmStatic
        fun boxTypeIfNeeded(possiblyPrimitiveType: Any, needBoxedType: Boolean): Any {
            var type = possiblyPrimitiveType
            if (needBoxedType) {
                type = type as am.l_2
                if (type is am.k) {
                    val primitiveType = type.i
                    if (primitiveType != null) {
                        val internalName = pm.c_2.b(primitiveType.wrapperFqName).d()
                        type = am.g_2.d(internalName)
                    }
                }
            }
            return type
        }

        @JvmStatic
        fun resolveOptionAction(
            alfa: OptionSpecialAlfa,
            status: ClientInfo.ClientStatus?,
            isSelected: Boolean,
        ): OrderAction? {
            if (alfa.isStatusDependent()) {
                if (status is RestrictedClientStatus) {
                    return null
                }
                if (status is ApprovedClientStatus) {
                    return createOptionAction(alfa, isSelected)
                }
                return ClientStatusOption(alfa, status)
            }
            return createOptionAction(alfa, isSelected)
        }

        @JvmStatic
        fun PaymentCheckoutState.withSuccessState(): PaymentCheckoutState {
            return copy(loadingError = null, postPaymentUiState = LoadState.Success)
        }

        @JvmStatic
        @Throws(GeneralSecurityException::class)
        fun concatByteArrays(vararg arrays: ByteArray): ByteArray {
            var size = 0
            for (array in arrays) {
                // Checks for overflow.
                if (size > Int.MAX_VALUE - array.size) {
                    throw GeneralSecurityException("exceeded size limit")
                }
                size += array.size
            }
            val result = ByteArray(size)
            var pos = 0
            for (array in arrays) {
                System.arraycopy(array, 0, result, pos, array.size)
                pos += array.size
            }
            return result
        }

        @JvmStatic
        fun Serializable?.toLongArray(): LongArray? {
            return when (this) {
                is IntArray -> map { value -> value.toLong() }.toLongArray()
                is LongArray -> this
                else -> null
            }
        }

        // Renders into a shared bitmap that is reused while it is large enough
        @JvmStatic
        fun renderShadowBitmap(cacheScope: androidx.compose.ui.draw.CacheDrawScope, radius: Float): androidx.compose.ui.graphics.ImageBitmap {
            // The bitmap side is twice the radius rounded up, so radius 10.2 gives ceil 11 and a
            // side of 22.
            val size = ceil(radius.toDouble()).toFloat().toInt() * 2
            var bitmap = SharedHelpers.shadowBitmap
            var canvas = SharedHelpers.shadowCanvas
            var drawScope = SharedHelpers.shadowDrawScope
            // A new Alpha8 bitmap and canvas are created only when none are cached or the cached
            // bitmap is smaller than size in either dimension. A larger cached bitmap is reused as
            // it is.
            if (bitmap == null || canvas == null || size > bitmap.a.width || size > bitmap.a.height) {
                bitmap = ImageBitmap(size, size, ImageBitmapConfig.Alpha8)
                SharedHelpers.shadowBitmap = bitmap
                canvas = Canvas(bitmap)
                SharedHelpers.shadowCanvas = canvas
            }
            if (drawScope == null) {
                drawScope = androidx.compose.ui.graphics.drawscope.CanvasDrawScope()
                SharedHelpers.shadowDrawScope = drawScope
            }
            val layoutDirection = cacheScope.a.layoutDirection
            val image = bitmap.a
            val width = image.width.toFloat()
            val height = image.height.toFloat()
            // The bitmap's actual width and height are packed as float bits, width in the high 32
            // bits and height in the low 32. A reused bitmap larger than needed is therefore drawn
            // at its full size.
            val packedSize = (width.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xffffffffL)
            val drawParams = drawScope.a
            // Fields a to d of the shared draw scope are saved here, overwritten for this render
            // and restored after drawing. This leaves the cached CanvasDrawScope as it was found
            // for the next caller.
            val previousDensity = drawParams.a
            val previousLayoutDirection = drawParams.b
            val previousCanvas = drawParams.c
            val previousSize = drawParams.d
            drawParams.a = cacheScope
            drawParams.b = layoutDirection
            drawParams.c = canvas
            drawParams.d = packedSize
            canvas.h()
            androidx.compose.ui.graphics.drawscope.DrawScope.r(0.0f, 58, androidx.compose.ui.graphics.Color.c, drawScope.b(), drawScope)
            val black = Color(4278190080L)
            // Both halves of the packed value hold radius's bits, so the pair passed on carries
            // radius for both coordinates.
            val radiusBits = radius.toRawBits().toLong()
            androidx.compose.ui.graphics.drawscope.DrawScope.r(0.0f, 120, black, (radius.toRawBits().toLong() and 0xffffffffL) or (radiusBits shl 32), drawScope)
            androidx.compose.ui.graphics.drawscope.DrawScope.u(
                radius,
                120,
                Color(4278190080L),
                (radius.toRawBits().toLong() shl 32) or (radius.toRawBits().toLong() and 0xffffffffL),
                drawScope
            )
            canvas.p()
            drawParams.a = previousDensity
            drawParams.b = previousLayoutDirection
            drawParams.c = previousCanvas
            drawParams.d = previousSize
            return bitmap
        }

        @JvmStatic
        fun cn.d_2.applyFormat(format: cn.a_2) {
            if (format is app.padding.L_2) {
                n(format.a)
            }
        }

        @JvmStatic
        fun findHeaderValue(orderCard: OrderCardOptionBeta, headerName: String): String? {
            return orderCard.headers.find { it.name.lowercase() == headerName }?.value
        }

        @JvmStatic
        fun <T> getComponent(componentClass: Class<T>, holder: Any): T {
            if (holder is dagger.hilt.internal.GeneratedComponent) {
                return componentClass.cast(holder)
            }
            if (holder !is dagger.hilt.internal.GeneratedComponentManager) {
                throw IllegalStateException(
                    "Given component holder " + holder.javaClass + " does not implement " +
                            dagger.hilt.internal.GeneratedComponent::class.java + " or " + dagger.hilt.internal.GeneratedComponentManager::class.java
                )
            }
            return getComponent(componentClass, holder.generatedComponent())
        }

        @JvmStatic
        fun Context.resolveActionBarSize(): Int? {
            val typedValue = TypedValue()
            if (theme.resolveAttribute(android.R.attr.actionBarSize, typedValue, true)) {
                val value = TypedValue.complexToDimensionPixelSize(typedValue.data, resources.displayMetrics)
                return value
            }
            return null
        }

        @JvmStatic
        fun ContextThemeWrapper.resolveThemeAttribute(attr: Int): Int {
            val resolvedAttr = TypedValue()
            theme.resolveAttribute(attr, resolvedAttr, true)
            return resolvedAttr.data
        }

        @JvmStatic
        fun GradientSpec?.createContentPadding(type: GradientType): Insets {
            if (this is GradientSpec) {
                val paddingValue = when (type) {
                    GradientType.EXTRA_LARGE -> 16
                    GradientType.LARGE, GradientType.MEDIUM -> 12
                    GradientType.SMALL -> 8
                    else -> throw NoWhenBranchMatchedException()
                }
                return Insets(paddingValue, paddingValue, paddingValue, paddingValue)
            }
            val paddingValue = type.padding / 2
            return Insets(paddingValue, paddingValue, paddingValue, paddingValue)
        }

        @JvmStatic
        fun getIntOrThrow(bundle: Bundle, key: String): Int {
            val value = bundle.getInt(key, Int.MIN_VALUE)
            if (value == Int.MIN_VALUE && bundle.getInt(key, Int.MAX_VALUE) == Int.MAX_VALUE) {
                SharedHelpers.keyOrValueNotFound(key)
            }
            return value
        }
    }

}
