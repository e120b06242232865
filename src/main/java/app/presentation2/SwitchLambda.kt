/*
 * A single zero-argument lambda class that chooses one of many unrelated actions by caseIndex and
 * applies it to target, returning Unit, a computed value, or the target itself. The cases cover
 * Compose work (traced position dispatch, toggling a boolean state, draw invalidation, grouping
 * pending keys, resuming a recomposer frame awaiter), releasing a DataStore file, input-method
 * lookups, parser error messages, and fragment providers. Seven cases cast target to another
 * SwitchLambda, invoke it and cast the result to ViewModelStoreOwner, so one instance can supply a
 * fragment that another exposes as an owner. A target of the wrong type for its index fails with
 * ClassCastException.
 */
package app.presentation2

import android.os.Trace
import android.view.View
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.ViewModelStoreOwner
import com.valvotra.bnpl.presentation.module.debug.DebugInfoFragment
import com.valvotra.bnpl.presentation.module.deeplink.DeeplinkLoaderFragment
import com.valvotra.bnpl.presentation.module.intro.IntroFragment
import com.valvotra.bnpl.presentation.module.login.LoginPhoneInputFragment
import com.valvotra.bnpl.presentation.module.orders.OrdersFragment
import com.valvotra.bnpl.presentation.module.partnersdirectory.PartnerWebView
import com.valvotra.bnpl.presentation.module.rateapp.RateAppFragment
import com.valvotra.bnpl.presentation.module.rateapp.ReviewFragment
import java.io.File
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CancellableContinuationImpl
import androidx.compose.runtime.Recomposer
import androidx.datastore.core.FileStorage
import androidx.compose.ui.node.invalidateDraw

public class SwitchLambda(private val caseIndex: Int, private val target: Any?, p2: Any?) : kotlin.jvm.internal.Lambda<Any?>(0), kotlin.jvm.functions.Function0<Any?> {
    /**
     * Takes target first and index second, and leaves the third argument null.
     */
    public constructor(target: Any?, caseIndex: Int) : this(caseIndex, target, null)
    public override fun invoke(): Any? {
        when (caseIndex) {
            0 -> {
                val target = this.target as a2.b_2
                // Clears g before calling a(). The trace section is ended in finally, so it is
                // closed even when a() throws.
                target.g = null
                Trace.beginSection("OnPositionedDispatch")
                try {
                    target.a()
                } finally {
                    Trace.endSection()
                }
                return kotlin.Unit
            }
            1 -> {
                val target = this.target as b1.a_2
                // Reads the state as a Boolean and writes back its negation; a value that is not a
                // Boolean throws ClassCastException.
                val toggled = !(target.j.value as Boolean)
                target.j.value = toggled
                return kotlin.Unit
            }
            2 -> {
                (this.target as b1.b_2).invalidateDraw()
                return kotlin.Unit
            }
            3 -> {
                val target = this.target as androidx.compose.material3.BottomSheetScaffoldState
                return target.a.c.p()
            }
            4 -> {
                (this.target as S1.y0).invoke()
                // Always reports true once the target has been invoked.
                return true
            }
            5 -> {
                return (this.target as androidx.compose.ui.unit.Density).V(125)
            }
            6 -> {
                return this.target as DebugInfoFragment
            }
            7 -> {
                return (this.target as SwitchLambda).invoke() as ViewModelStoreOwner
            }
            8 -> {
                return this.target as DeeplinkLoaderFragment
            }
            9 -> {
                return (this.target as SwitchLambda).invoke() as ViewModelStoreOwner
            }
            10 -> {
                // Removes the file's absolute path from the active set while holding FileStorage's
                // lock, so the removal does not race other code that takes the same lock.
                val lock = FileStorage.activeFilesLock
                val file = this.target as File
                synchronized(lock) {
                    FileStorage.activeFiles.remove(file.absolutePath)
                }
                return kotlin.Unit
            }
            11 -> {
                return this.target as IntroFragment
            }
            12 -> {
                return (this.target as SwitchLambda).invoke() as ViewModelStoreOwner
            }
            13 -> {
                return this.target as OrdersFragment
            }
            14 -> {
                return (this.target as SwitchLambda).invoke() as ViewModelStoreOwner
            }
            15 -> {
                val target = this.target as fo.a_2
                val session = target.f
                // Launches only when the preference flag is true; a missing key reads as false, so
                // nothing is started.
                if (target.c.getBoolean("sber_id_session_id_app_enabled_key", false)) {
                    val holder = target.a
                    ((holder.d as bo.c_2).b()).launch(EmptyCoroutineContext, CoroutineStart.DEFAULT, c.a_2(holder, session, null))
                }
                return kotlin.Unit
            }
            16 -> {
                // This index always throws when invoked.
                throw NullPointerException()
            }
            17 -> {
                // Groups the entries by their joined key; repeated keys collect their entries into a list.
                val target = this.target as androidx.compose.runtime.Pending
                val map = C0.L_2<Any, Any>(target.a.size)
                val entries = target.a
                for (i in 0 until entries.size) {
                    val entry = entries[i] as androidx.compose.runtime.KeyInfo
                    var value: Any = entry
                    // An entry with a non-null b is keyed by a JoinedKey of a and b, otherwise by
                    // a alone, so entries with equal a but different b fall into separate groups.
                    val key: Any = if (entry.b != null) androidx.compose.runtime.JoinedKey(entry.a, entry.b) else entry.a
                    val index = map.f(key)
                    // A negative result from f marks an absent key, and index.inv() gives the slot
                    // to insert at: for example, -3 becomes 2.
                    val inserting = index < 0
                    val existing: Any? = if (inserting) null else map.c[index]
                    // The first duplicate replaces the single entry with a two-element list
                    // [first, second], and later duplicates are appended. For example, three
                    // entries under key K end as one list of all three.
                    if (existing != null) {
                        if (existing is C0.G_2<*>) {
                            (existing as C0.G_2<Any>).a(value)
                            value = existing
                        } else {
                            val list = C0.G_2<Any>(2)
                            list.a(existing)
                            list.a(value)
                            value = list
                        }
                    }
                    if (inserting) {
                        val insertIndex = index.inv()
                        map.b[insertIndex] = key
                        map.c[insertIndex] = value
                    } else {
                        map.c[index] = value
                    }
                }
                return i1.a_2(map)
            }
            18 -> {
                val target = this.target as androidx.compose.runtime.Recomposer
                val continuation: CancellableContinuation<kotlin.Unit>?
                synchronized(target.b) {
                    // The continuation is taken under the lock before the state check. If the
                    // state is at or below ShuttingDown, this throws with target.d as the cause
                    // and nothing is resumed.
                    continuation = target.u()
                    if ((target.t.value as Recomposer.State).compareTo(Recomposer.State.ShuttingDown) <= 0) {
                        throw CancellationException("Recomposer shutdown; frame clock awaiter will never resume", target.d)
                    }
                }
                // Resumption happens after the synchronized block, so resumed code never runs
                // while target.b is held.
                if (continuation != null) {
                    (continuation as CancellableContinuationImpl<kotlin.Unit>).resumeWith(Result.success(kotlin.Unit))
                }
                return kotlin.Unit
            }
            19 -> {
                return this.target as PartnerWebView
            }
            20 -> {
                return (this.target as SwitchLambda).invoke() as ViewModelStoreOwner
            }
            21 -> {
                val target = this.target as gn.g_2
                return "Unexpected end of input: yet to parse " + target.b()
            }
            22 -> {
                val target = this.target as gn.q
                return "Unexpected end of input: yet to parse '" + target.a + '\''
            }
            23 -> {
                val target = this.target as Xl.d_2
                // Gets the input method service through the context of the View held in b.
                val systemService = (target.b as View).context.getSystemService("input_method")
                return systemService as InputMethodManager
            }
            24 -> {
                val target = this.target as h2.B_2
                // Passing false creates a connection that is not a full editor for the view in a.
                return BaseInputConnection(target.a, false)
            }
            25 -> {
                return this.target as LoginPhoneInputFragment
            }
            26 -> {
                return (this.target as SwitchLambda).invoke() as ViewModelStoreOwner
            }
            27 -> {
                return this.target as RateAppFragment
            }
            28 -> {
                return (this.target as SwitchLambda).invoke() as ViewModelStoreOwner
            }
            else -> {
                // Any index outside 0 to 28, negatives included, returns target as a
                // ReviewFragment.
                return this.target as ReviewFragment
            }
        }
    }
}
