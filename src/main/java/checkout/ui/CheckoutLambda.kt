/*
 * Implements one function object whose behaviour is picked by kind, with each branch casting the
 * seven untyped constructor fields to different types. Kind 0 turns an ItemPair into an
 * ItemUiState and keeps a float per id in a TranslationCache. Kind 1 fills a ButtonState's content
 * and config. Kind 2 reconciles a new TextState with the previous one through an optional
 * PageLoader. Any other kind adds settings rows to a LazyListScope. The secondary constructors fix
 * kind at 3 and 2, so kinds 0 and 1 come only from the primary constructor.
 */
package checkout.ui

import collection.TranslationCache
import app.ui.infocard.ItemPair
import app.ui.infocard.ItemUiState
import app.ui.infocard.ItemHeader
import app.ui.infocard.ItemIcon
import app.ui.infocard.ItemPrice
import app.ui.infocard.DefaultPriceState
import app.payment2.OrderDetailsViewModelState
import app.payment2.NoCardSelection
import app.options.ScreenRegistry
import app.options.OptionSelectionLambda
import app.textfield2.TextState
import app.loyalty.LoyaltyOptions
import app.loyalty.OrderDetails
import app.cards.analytics.Analytics
import app.screen2.ButtonState
import environment.EnvironmentType
import environment.EnvironmentConfig
import app.environment.CartMode
import config.ConfigFactory
import lists.ItemList
import app.collections.EditableList
import pages.PageResult
import pages.PageOffset
import paging.PageLoader
import autofill.PageController
import app.compose.webview.ComposeLambda
import app.auth2.SettingsItemContent
import app.auth2.EnvironmentScreens
import geometry.Duration
import state.ReadableValue
import state.MutableValue
import compose.KeyedLambda
import androidx.compose.foundation.lazy.LazyListScope
import cart.CartItem
import util.packOffset
import com.valvotra.bnpl.data.local.entity.option.OptionSpecialAlfa
import java.time.ZonedDateTime

class CheckoutLambda(
    val items: Any?,
    val config: Any?,
    val mapper: Any?,
    val currentId: Any?,
    val time: Any?,
    val dataFlow: Any?,
    val stateHolder: Any?,
    val kind: Int
) : (Any?) -> Any? {

    /**
     * Builds the list-building lambda (kind 3); the argument order differs from the primary
     * constructor, so the ItemList lands in items and the EditableList in config.
     */
    constructor(
        items: ItemList,
        stateHolder: MutableValue<Any?>,
        config: EditableList,
        currentId: MutableValue<Any?>,
        time: MutableValue<Any?>,
        mapper: (Any?) -> Any?,
        dataFlow: () -> Any?
    ) : this(items, config, mapper, currentId, time, dataFlow, stateHolder, 3)

    /**
     * Builds the text-paging lambda (kind 2): config holds the optional PageLoader, mapper the
     * last result, time the stored selection, dataFlow the enabled flag and stateHolder the
     * previous TextState.
     */
    constructor(
        stateHolder: MutableValue<Any?>,
        items: PageController,
        config: PageLoader?,
        mapper: MutableValue<Any?>,
        currentId: String,
        time: MutableValue<Any?>,
        dataFlow: MutableValue<Any?>
    ) : this(items, config, mapper, currentId, time, dataFlow, stateHolder, 2)

    override fun invoke(p: Any?): Any? {
        val a1 = Unit
        val g = dataFlow
        val d = mapper
        val f = time
        val e = currentId
        val c = config
        val h1 = stateHolder
        val b3 = items
        when (kind) {
            0 -> {
                val s = p as ItemPair
                // Only pairs whose initial entry is in the dataFlow list get real content; any
                // other pair gets the none header and icon, the initial price and 0.0f.
                val contains = ((g as ReadableValue<*>).value as List<*>).contains(s.initial())
                var f1 = 0.0f
                val result: ItemUiState
                if (contains) {
                    val f2 = (s.initial() as CartItem).id
                    val e1 = b3 as TranslationCache
                    // Reads the float stored for the initial id; a missing id is stored as 0.0f so
                    // later lookups find it.
                    val c1 = e1.indexOf(f2)
                    if (c1 >= 0) {
                        f1 = e1.values[c1]
                    } else {
                        e1.set(f2, 0.0f)
                    }
                    // When the pair moves to a different id, the value rises by one unless the
                    // navigator is busy or stateHolder is true, in which case it falls by one;
                    // e.g. stored 2.0, not busy and flag false gives 3.0.
                    if ((s.target() as CartItem).id != (s.initial() as CartItem).id) {
                        f1 = if (!((c as CartNavigator).busy.value as Boolean) && !((h1 as MutableValue<*>).value as Boolean)) {
                            f1 + 1.0f
                        } else {
                            f1 - 1.0f
                        }
                    }
                    // Writing under the target id lets the next pair that starts from this target
                    // continue from the new value.
                    e1.set((s.target() as CartItem).id, f1)
                    // Here mapper, currentId and time are called as functions of the pair, not
                    // read as values.
                    val x = (d as (Any?) -> Any?).invoke(s) as ItemHeader
                    val y = (e as (Any?) -> Any?).invoke(s) as ItemIcon
                    val j = (f as (Any?) -> Any?).invoke(s) as ItemPrice
                    result = ItemUiState(x, y, f1, j)
                } else {
                    val b1 = ItemHeader.none
                    val b2 = ItemIcon.none
                    val f2 = DefaultPriceState.initial
                    val j = ItemPrice(f2)
                    result = ItemUiState(b1, b2, 0.0f, j)
                }
                return result
            }
            1 -> {
                val d2 = p as ButtonState
                val d1 = b3 as ScreenRegistry
                // The button text is built from the move confirmation config: its part list, which
                // is empty if configList is null, is passed twice to ConfigFactory, and the result
                // is formatted with alfa and the order details.
                val t = d1.getMoveConfirmationConfig()
                val n = c as OrderDetails
                val alfa = d as OptionSpecialAlfa
                val list = ArrayList<Any?>()
                val b31 = t.configList
                if (b31 != null) {
                    list.addAll(b31.parts)
                }
                val q1 = ConfigFactory.create("buttonPay", 1, list, list)
                val os = arrayOf<Any?>(alfa, n)
                d2.content = t.formatter.format(q1, os)
                val i = (h1 as OrderDetailsViewModelState).paymentMethod
                // A null payment method falls back to NoCardSelection, so OptionSelectionLambda
                // receives a selection in every case.
                val k2 = i ?: NoCardSelection
                val t1 = n.clientInfo
                val i0 = g as Analytics
                val time2 = f as ZonedDateTime
                val d3 = n.loyalty
                val t1b = e as LoyaltyOptions
                d2.config = OptionSelectionLambda(alfa, d1, t1, d3, t1b, i0, k2, time2)
                return a1
            }
            2 -> {
                val k1 = p as TextState
                val a = b3 as PageController
                val booleanValue = (g as MutableValue<*>).value as Boolean
                val a2 = a.textState
                val x = h1 as MutableValue<Any?>
                val a1p = c as PageLoader?
                val x1 = d as MutableValue<Any?>
                val x2 = f as MutableValue<Any?>
                // Without a loader, the new text and selection pass through unchanged and any
                // earlier result is cleared; the controller's text is written only when it already
                // holds a value.
                if (a1p == null) {
                    val b1 = k1.selection
                    x2.value = Duration(b1)
                    if (a2.value != null) {
                        a2.value = k1.content.text
                    }
                    x1.value = null
                } else {
                    val b1 = (x.value as TextState).content.text
                    val b2 = (x.value as TextState).selection
                    // The selection packs start in the high 32 bits and end in the low 32 bits
                    val i = (b2 and 0xffffffffL).toInt()
                    val bOff = PageOffset((b2 shr 32).toInt(), i)
                    val b3s = k1.content.text
                    val b4 = k1.selection
                    // The new selection is unpacked the same way as the previous one; e.g. a
                    // packed value of 0x0000000300000007 gives PageOffset(3, 7).
                    var a3: PageResult = a1p.process(b1, bOff, b3s, PageOffset((b4 shr 32).toInt(), (b4 and 0xffffffffL).toInt()))
                    // A page equal to currentId is replaced by PageResult.empty when the
                    // controller is disabled or the flag is false.
                    if ((!a.enabled || !booleanValue) && a3.page.value == (e as String)) {
                        a3 = PageResult.empty
                    }
                    if (a2.value != null) {
                        a2.value = a3.page.value
                    }
                    val b5 = a3.offset
                    // The result's offset is packed back into one value before being stored as a
                    // Duration, mirroring the unpacking above.
                    val e1 = packOffset(b5.start, b5.end)
                    x2.value = Duration(e1)
                    x1.value = a3
                }
                // Saving the new state last makes it the previous state for the next call, in both
                // branches.
                x.value = k1
                return a1
            }
            else -> {
                val scope = p as LazyListScope
                // Each EnvironmentConfig in items gets its own row first, then the fixed rows
                // follow in the order written here, which is the order the list shows them.
                val iterator = (b3 as ItemList).iterator()
                val x = h1 as MutableValue<Any?>
                while (iterator.hasNext()) {
                    val u = iterator.next() as EnvironmentConfig
                    scope.item(null, null, KeyedLambda(ComposeLambda(8, u, x), -211056570, true))
                }
                scope.item(null, null, KeyedLambda(SettingsItemContent(x, 5), 1831059850, true))
                scope.item(null, null, KeyedLambda(SettingsItemContent(x, 6), -537809791, true))
                scope.item(null, null, KeyedLambda(SettingsItemContent(x, 7), -361481534, true))
                val a = c as EditableList
                scope.item(null, null, KeyedLambda(ComposeLambda(10, x, a), -185153277, true))
                // This row appears only when the current config's cart mode is BRC.
                if ((x.value as EnvironmentConfig).cartMode == CartMode.BRC) {
                    scope.item(null, null, KeyedLambda(SettingsItemContent(x, 8), 287135653, true))
                }
                scope.item(null, null, KeyedLambda(SettingsItemContent(x, 9), -8825020, true))
                scope.item(null, null, KeyedLambda(SettingsItemContent(x, 10), 167503237, true))
                scope.item(null, null, KeyedLambda(SettingsItemContent(x, 11), 343831494, true))
                scope.item(null, null, KeyedLambda(SettingsItemContent(x, 12), 520159751, true))
                scope.item(null, null, KeyedLambda(SettingsItemContent(x, 0), 696488008, true))
                scope.item(null, null, KeyedLambda(SettingsItemContent(x, 1), 872816265, true))
                scope.item(null, null, KeyedLambda(SettingsItemContent(x, 2), -1719349693, true))
                scope.item(null, null, EnvironmentScreens.fixedItem)
                // This row is bound to currentId instead of stateHolder.
                val x1 = e as MutableValue<Any?>
                scope.item(null, null, KeyedLambda(SettingsItemContent(x1, 3), -1366693179, true))
                // The row bound to time is left out for PROD environments.
                if ((x.value as EnvironmentConfig).type != EnvironmentType.PROD) {
                    val x2 = f as MutableValue<Any?>
                    scope.item(null, null, KeyedLambda(SettingsItemContent(x2, 4), 1809721308, true))
                }
                // The last row receives mapper and dataFlow as functions for ComposeLambda.
                val k1 = d as (Any?) -> Any?
                val a1p = g as () -> Any?
                scope.item(null, null, KeyedLambda(ComposeLambda(9, k1, a1p), -1190364922, true))
                return a1
            }
        }
    }
}
