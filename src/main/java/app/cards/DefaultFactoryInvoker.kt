/*
 * Bundles many unrelated zero-argument callbacks into one Function0, choosing the behaviour by
 * kind and reading its two operands from target and source. Most kinds resolve a ViewModel
 * provider factory for a fragment. The others build a packed drag position from a text selection
 * manager, drop a snackbar entry, detach accessibility listeners, update float state, run a
 * callback and then raise a flag, walk the occupied slots of a set, build an error message, or run
 * a SQLite statement. Each branch casts target and source to the types its kind expects, so a
 * wrongly paired construction can fail with ClassCastException, but only once invoke runs.
 */
package app.cards

import android.os.Build
import android.view.accessibility.AccessibilityManager
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.sqlite.db.SupportSQLiteQuery
import com.valvotra.bnpl.presentation.module.cards.AddCardFragment
import com.valvotra.bnpl.presentation.module.cards.CardsListFragment
import com.valvotra.bnpl.presentation.module.cards.alfa.AlfaFragment
import com.valvotra.bnpl.presentation.module.cards.select.SelectCardFragment
import com.valvotra.bnpl.presentation.module.chat.ChatFragment
import com.valvotra.bnpl.presentation.module.debug.DebugInfoFragment
import com.valvotra.bnpl.presentation.module.deeplink.DeeplinkLoaderFragment
import com.valvotra.bnpl.presentation.module.intro.IntroFragment
import com.valvotra.bnpl.presentation.module.login.LoginPhoneInputFragment
import com.valvotra.bnpl.presentation.module.login.confirm.AuthDataConfirmationFragment
import com.valvotra.bnpl.presentation.module.loyalty.LoyaltyPromoFragment
import com.valvotra.bnpl.presentation.module.loyalty.LoyaltyWebAlfaFragment
import com.valvotra.bnpl.presentation.module.loyalty.LoyaltyWebLandingFragment
import com.valvotra.bnpl.presentation.module.orders.OrdersFragment
import com.valvotra.bnpl.presentation.module.partnersdirectory.PartnerWebView
import com.valvotra.bnpl.presentation.module.rateapp.RateAppFragment
import com.valvotra.bnpl.presentation.module.rateapp.ReviewFragment
import com.valvotra.bnpl.presentation.module.result.redesign.RedesignResultFragment
import com.valvotra.bnpl.presentation.module.resultUI.ResultScreenUIFragment
import com.valvotra.bnpl.presentation.module.sbp.SbpBanksFragment
import kotlin.jvm.internal.Lambda
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.MutableFloatState

/**
 * Holds the branch selector and two untyped operands. Lambda(0) declares arity zero, so callers
 * treat it as a plain no-argument function.
 */
class DefaultFactoryInvoker(
    val kind: Int,
    val target: Any?,
    val source: Any?
) : Lambda<Any?>(0), Function0<Any?> {

    /**
     * Fixes kind 2, with producer stored as target and owner as source. This matches the casts in
     * branch 2.
     */
    constructor(producer: Function0<*>, owner: androidx.compose.ui.node.NodeCoordinator) : this(2, producer, owner)

    /**
     * Any kind outside 0 to 28, including a negative one, falls to the last branch and is treated
     * as the SbpBanksFragment factory case.
     */
    override fun invoke(): Any? =
        when (kind) {
            // Reading source's value forces the Lazy to initialize. If that value implements
            // HasDefaultViewModelProviderFactory, its factory wins; otherwise the fragment in
            // target supplies its own. Every factory branch below follows this pattern with a
            // different fragment type.
            0 -> (((source as Lazy<*>).value as? HasDefaultViewModelProviderFactory)?.let { it.defaultViewModelProviderFactory } ?: (target as AddCardFragment).defaultViewModelProviderFactory)
            1 -> (((source as Lazy<*>).value as? HasDefaultViewModelProviderFactory)?.let { it.defaultViewModelProviderFactory } ?: (target as CardsListFragment).defaultViewModelProviderFactory)
            // A non-null result from the target producer wins. Only when target is null or returns
            // null, and it.N0().n_2 is true on the coordinator, is a fallback built from its c.
            // Otherwise the result is null.
            2 -> (target as Function0<*>?)?.invoke()
                ?: (source as androidx.compose.ui.node.NodeCoordinator).takeIf { it.N0().n_2 }?.let { nq.z_2.d(0L, nq.c_2.y(it.c)) }
            3 -> (((source as Lazy<*>).value as? HasDefaultViewModelProviderFactory)?.let { it.defaultViewModelProviderFactory } ?: (target as AlfaFragment).defaultViewModelProviderFactory)
            // Starts from the unspecified value and overwrites it only when every lookup below
            // succeeds and the horizontal check passes.
            4 -> run {
                val size = ((source as MutableState<*>).value as androidx.compose.ui.unit.IntSize).a
                val manager = target as androidx.compose.foundation.text.selection.TextFieldSelectionManager
                val position = manager.g()
                // Packed x/y of the dragged handle; stays unspecified when it cannot be placed
                var packed = 9205357640488583168L
                if (position != null) {
                    val currentText = manager.d?.let { it.a.a }
                    // Empty or missing text leaves the position unset, so later offset lookups
                    // never run against zero-length text.
                    if (currentText != null && currentText.b.length != 0) {
                        val handle = manager.r.value as androidx.compose.foundation.text.Handle?
                        val index = if (handle == null) -1 else Y0.T_2.`$SwitchMap$U0$W_2`[handle.ordinal]
                        // An index of -1 means no handle is being dragged, so the position stays
                        // unset.
                        if (index != -1) {
                            val handleOffset = when (index) {
                                // For indexes 1 and 2 the handle offset is the upper 32 bits of
                                // the packed value; for index 3 it is the lower 32 bits.
                                1, 2 -> manager.k().b shr 32
                                3 -> manager.k().b and 0xffffffffL
                                else -> throw NoWhenBranchMatchedException()
                            }.toInt()
                            val layout = manager.d?.d()
                            val text = manager.d?.let { it.a.a }
                            if (layout != null && text != null) {
                                // The offset is passed through manager.b.p and then bounded by 0
                                // and the text length. This keeps the line lookup inside the text.
                                val transformedOffset = q5.q.m(manager.b.p(handleOffset), 0, text.b.length)
                                val x = Float.fromBits((layout.d(position.a) shr 32).toInt())
                                val textLayout = layout.a
                                val paragraph = textLayout.b
                                val line = paragraph.d(transformedOffset)
                                val lineLeft = textLayout.f(line)
                                val lineRight = textLayout.g(line)
                                // The lower and upper bounds are ordered with min and max, so the
                                // clamp works whichever of the two line values is larger.
                                val clampedX = q5.q.l(x, min(lineLeft, lineRight), max(lineLeft, lineRight))
                                // Half of the upper 32 bits of the size is the tolerance. With 100
                                // there, the limit is 50: an x of 130 clamped to 70 differs by 60
                                // and is rejected, while a difference of 40 is accepted.
                                if (androidx.compose.ui.unit.IntSize.a(size, 0L) ||
                                    !(abs(x - clampedX) > ((size shr 32).toInt() / 2).toFloat())
                                ) {
                                    val lineTop = paragraph.f(line)
                                    // The midpoint between paragraph.f(line) and
                                    // paragraph.b(line): with 20 and 40 the result is 30.
                                    val centerY = (paragraph.b(line) - lineTop) / 2 + lineTop
                                    // The clamped x goes in the high 32 bits and the y in the low
                                    // 32 bits, each as raw float bits.
                                    packed = (centerY.toRawBits().toLong() and 0xffffffffL) or
                                        (clampedX.toRawBits().toLong() shl 32)
                                }
                            }
                        }
                    }
                }
                // Wraps the packed bits, so callers get either the computed point or the unchanged
                // initial value.
                androidx.compose.ui.geometry.Offset(packed)
            }
            5 -> (((source as Lazy<*>).value as? HasDefaultViewModelProviderFactory)?.let { it.defaultViewModelProviderFactory } ?: (target as SelectCardFragment).defaultViewModelProviderFactory)
            6 -> (((source as Lazy<*>).value as? HasDefaultViewModelProviderFactory)?.let { it.defaultViewModelProviderFactory } ?: (target as ChatFragment).defaultViewModelProviderFactory)
            7 -> run {
                val holder = source as androidx.compose.material3.FadeInFadeOutState
                val current = holder.a
                val value = target as androidx.compose.material3.SnackbarData
                // Nothing changes when the given data is already the current one.
                if (value != current) {
                    // Removes the entries matching the built predicate from holder.b. The call on
                    // node.b then runs only when holder.c is set.
                    holder.b.removeAll(c1.W1_2(value, 1))
                    val node = holder.c
                    if (node != null) {
                        node.b?.q(node, null)
                    }
                }
                Unit
            }
            8 -> (((source as Lazy<*>).value as? HasDefaultViewModelProviderFactory)?.let { it.defaultViewModelProviderFactory } ?: (target as DebugInfoFragment).defaultViewModelProviderFactory)
            9 -> run {
                // Unregisters the listener from the manager, then the extra listeners it carries,
                // each only when present.
                val listener = target as d1.E
                val manager = source as AccessibilityManager
                manager.removeAccessibilityStateChangeListener(listener)
                val touchListener = listener.b
                if (touchListener != null) {
                    manager.removeTouchExplorationStateChangeListener(touchListener)
                }
                // The listener stored in c is removed only on API level 33 and newer.
                if (Build.VERSION.SDK_INT >= 33) {
                    val servicesListener = listener.c
                    if (servicesListener != null) {
                        d1.B_2.b(manager, J3.a_2.m(servicesListener))
                    }
                }
                Unit
            }
            10 -> run {
                val state = target as J5.q
                val holder = state.n as d1.r_2
                // A NaN distance skips the state updates, but state.r(source) still runs after
                // them in every case.
                val distance = state.f().d(source)
                if (!distance.isNaN()) {
                    val inner = holder.a
                    (inner.j as MutableFloatState).i(distance)
                    (inner.k as MutableFloatState).i(0f)
                    state.s(null)
                }
                state.r(source)
                Unit
            }
            11 -> (((source as Lazy<*>).value as? HasDefaultViewModelProviderFactory)?.let { it.defaultViewModelProviderFactory } ?: (target as DeeplinkLoaderFragment).defaultViewModelProviderFactory)
            12 -> (((source as Lazy<*>).value as? HasDefaultViewModelProviderFactory)?.let { it.defaultViewModelProviderFactory } ?: (target as IntroFragment).defaultViewModelProviderFactory)
            13 -> (((source as Lazy<*>).value as? HasDefaultViewModelProviderFactory)?.let { it.defaultViewModelProviderFactory } ?: (target as OrdersFragment).defaultViewModelProviderFactory)
            // The flag is set to true only after the target callback returns without throwing.
            14 -> {
                (target as Function0<*>).invoke()
                (source as MutableState<Boolean>).value = true
                Unit
            }
            15 -> run {
                // Visits every occupied slot of the set
                val set = target as C0.M_2
                val elements = set.b
                val metadata = set.a
                // Metadata is read in 8-byte groups of one Long each. The last group index is two
                // below the array size, and an array shorter than 2 visits nothing.
                val lastIndex = metadata.size - 2
                if (lastIndex >= 0) {
                    var group = 0
                    while (true) {
                        var slots = metadata[group]
                        // Groups failing this mask test are skipped without reading their slots.
                        if (((slots.inv() shl 7) and slots and -9187201950435737472L) != -9187201950435737472L) {
                            // Gives 8 slots for groups before the last. On the last group, group
                            // minus lastIndex is 0, its inverse is -1, and shifting right by 31
                            // yields 1, so only 7 slots are read.
                            val count = 8 - ((group - lastIndex).inv() ushr 31)
                            var slot = 0
                            while (slot < count) {
                                // A low byte under 128 marks an occupied slot. Its element sits at
                                // group times 8 plus the slot number.
                                if ((slots and 255L) < 128L) {
                                    (source as g1.v_2).y(elements[(group shl 3) + slot])
                                }
                                slots = slots shr 8
                                slot++
                            }
                            // Only the last group has a count other than 8, so this ends the walk
                            // after it.
                            if (count != 8)
                                return@run Unit
                        }
                        if (group == lastIndex)
                            return@run Unit
                        group++
                    }
                }
                Unit
            }
            16 -> (((source as Lazy<*>).value as? HasDefaultViewModelProviderFactory)?.let { it.defaultViewModelProviderFactory } ?: (target as PartnerWebView).defaultViewModelProviderFactory)
            // Builds the message text only; nothing is thrown here.
            17 -> "Only found ${(target as kotlin.jvm.internal.Ref.IntRef).element} digits in a row, but need to parse ${(source as gn.g_2).b()}"
            18 -> (((source as Lazy<*>).value as? HasDefaultViewModelProviderFactory)?.let { it.defaultViewModelProviderFactory } ?: (target as LoginPhoneInputFragment).defaultViewModelProviderFactory)
            19 -> (((source as Lazy<*>).value as? HasDefaultViewModelProviderFactory)?.let { it.defaultViewModelProviderFactory } ?: (target as RateAppFragment).defaultViewModelProviderFactory)
            20 -> (((source as Lazy<*>).value as? HasDefaultViewModelProviderFactory)?.let { it.defaultViewModelProviderFactory } ?: (target as ReviewFragment).defaultViewModelProviderFactory)
            21 -> {
                (target as io.sentry.android.sqlite.e_2).a.execSQL("INSERT OR REPLACE INTO `Preference` (`key`, `long_value`) VALUES (@key, @long_value)", source as Array<Any?>)
                Unit
            }
            // Returns the cursor from the query unchanged; closing it is left to the caller.
            22 -> (target as io.sentry.android.sqlite.e_2).a.query(source as SupportSQLiteQuery)
            23 -> (((source as Lazy<*>).value as? HasDefaultViewModelProviderFactory)?.let { it.defaultViewModelProviderFactory } ?: (target as AuthDataConfirmationFragment).defaultViewModelProviderFactory)
            24 -> (((source as Lazy<*>).value as? HasDefaultViewModelProviderFactory)?.let { it.defaultViewModelProviderFactory } ?: (target as RedesignResultFragment).defaultViewModelProviderFactory)
            25 -> (((source as Lazy<*>).value as? HasDefaultViewModelProviderFactory)?.let { it.defaultViewModelProviderFactory } ?: (target as ResultScreenUIFragment).defaultViewModelProviderFactory)
            26 -> (((source as Lazy<*>).value as? HasDefaultViewModelProviderFactory)?.let { it.defaultViewModelProviderFactory } ?: (target as LoyaltyPromoFragment).defaultViewModelProviderFactory)
            27 -> (((source as Lazy<*>).value as? HasDefaultViewModelProviderFactory)?.let { it.defaultViewModelProviderFactory } ?: (target as LoyaltyWebAlfaFragment).defaultViewModelProviderFactory)
            28 -> (((source as Lazy<*>).value as? HasDefaultViewModelProviderFactory)?.let { it.defaultViewModelProviderFactory } ?: (target as LoyaltyWebLandingFragment).defaultViewModelProviderFactory)
            else -> (((source as Lazy<*>).value as? HasDefaultViewModelProviderFactory)?.let { it.defaultViewModelProviderFactory } ?: (target as SbpBanksFragment).defaultViewModelProviderFactory)
        }

}
