/*
 * Runs one of many small bodies picked by case on the stored obj, and each body first casts obj to
 * the type that case expects. Some bodies return obj itself as a fragment or geometry value, and
 * some unwrap another SwitchSupplier's result as a ViewModelStoreOwner. Some run side effects on
 * UI objects and return Unit or true, and others build a new object such as a scroller position,
 * input connection, IntOffset or SharedPreferences. Both fields are fixed at construction, so
 * every invoke on one instance takes the same branch.
 */
package banner

import android.content.Context
import android.content.SharedPreferences
import android.view.View
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.ViewModelStoreOwner
import com.valvotra.bnpl.presentation.module.banners.BannerDialogFragment
import com.valvotra.bnpl.presentation.module.cards.AddCardFragment
import com.valvotra.bnpl.presentation.module.cards.CardsListFragment
import com.valvotra.bnpl.presentation.module.cards.alfa.AlfaFragment
import com.valvotra.bnpl.presentation.module.cards.select.SelectCardFragment
import com.valvotra.bnpl.presentation.module.chat.ChatFragment
import androidx.compose.foundation.text.TextFieldScrollerPosition
import androidx.compose.runtime.State
import kotlin.jvm.internal.Ref
import androidx.compose.ui.node.invalidateDraw
import androidx.compose.ui.node.invalidateMeasurement
import androidx.compose.ui.node.invalidateSemantics
import kotlinx.coroutines.cancel

// Several no-argument callbacks sharing one class; [case] selects which body runs on [obj].
class SwitchSupplier(
    val obj: Any?,
    val case: Int
): Function0<Any?> {
    /**
     * Reads obj once into a local, and each branch casts it to its own type, so an obj that does
     * not fit its case throws ClassCastException.
     */
    override fun invoke(): Any? {
        val unit = Unit
        val obj = obj
        when (case) {
            0 -> {

                return (obj as Bk.u_2).invoke() as ViewModelStoreOwner
            }
            1 -> {

                return obj as BannerDialogFragment
            }
            2 -> {

                // Unwraps an inner supplier and casts whatever it returns to ViewModelStoreOwner;
                // for example, an inner SwitchSupplier with case 14 yields its AddCardFragment as
                // the owner. Cases 15, 17, 21, 26 and 28 do the same.
                return (obj as SwitchSupplier).invoke() as ViewModelStoreOwner
            }
            3 -> {

                val manager = obj as androidx.compose.ui.modifier.ModifierLocalManager
                manager.f = false
                // This is a set, so a node reached from several entries is passed to J0 only once
                // in the final loop.
                val toUpdate = HashSet<androidx.compose.ui.node.BackwardsCompatNode>()
                val layoutNodes = manager.d
                val layoutNodeItems = layoutNodes.a
                val layoutNodeCount = layoutNodes.c
                // Walks the first c items of d and pairs each with the entry at the same index in
                // e's array; a head goes on to b only when its n_2 is true.
                for (index in 0 until layoutNodeCount) {
                    val layoutNode = layoutNodeItems[index] as androidx.compose.ui.node.LayoutNode
                    val key = manager.e.a[index] as androidx.compose.ui.modifier.ModifierLocal
                    val head = layoutNode.F.f as androidx.compose.ui.Modifier.Node
                    if (head.n_2) {
                        androidx.compose.ui.modifier.ModifierLocalManager.b(head, key, toUpdate)
                    }
                }
                layoutNodes.g()
                manager.e.g()
                val nodes = manager.b
                val nodeItems = nodes.a
                val nodeCount = nodes.c
                // The second pass does the same over b, taking keys from c at matching indexes.
                for (index in 0 until nodeCount) {
                    val node = nodeItems[index] as androidx.compose.ui.node.BackwardsCompatNode
                    val key = manager.c.a[index] as androidx.compose.ui.modifier.ModifierLocal
                    if (node.n_2) {
                        androidx.compose.ui.modifier.ModifierLocalManager.b(node, key, toUpdate)
                    }
                }
                nodes.g()
                manager.c.g()
                // J0 runs only after both passes and their g calls, once for each distinct
                // collected node.
                for (node in toUpdate) {
                    node.J0()
                }

                return unit
            }
            4 -> {

                return obj as androidx.compose.ui.geometry.Rect
            }
            5 -> {
                val layoutNode = obj as androidx.compose.ui.node.LayoutNode
                val delegate = layoutNode.u()
                delegate.p.z = true
                // q may be null, so its flag is set only when present, while p's flag is always
                // set.
                delegate.q?.t = true

                return unit
            }
            6 -> {
                val owner = obj as androidx.compose.ui.platform.AndroidPlatformTextInputSession
                // A null cause cancels with a default CancellationException.
                owner.c.cancel(
                    null
                )

                return unit
            }
            7 -> {
                (obj as androidx.compose.ui.platform.AndroidTextToolbar).b = null

                return unit
            }
            8 -> {

                val callbackRef = (obj as Ref.ObjectRef<*>)
                // The callback is read from the ref when invoke runs, so whatever element holds at
                // that moment is what gets called.
                val callback = callbackRef.element as Function0<*>

                callback.invoke()

                return unit
            }
            9 -> {

                return obj as androidx.compose.ui.text.AnnotatedString
            }
            10 -> {

                t8.u0_2.q(obj as H0.o_2)

                return unit
            }
            11 -> {

                val controller = (
                        obj as androidx.compose.foundation.text.LegacyTextFieldState)
                return controller.d()
            }
            12 -> {

                val source = obj as androidx.compose.foundation.gestures.Orientation
                // The scroller starts at offset 0 with the given orientation.
                return TextFieldScrollerPosition(source, 0.0f)
            }
            13 -> {

                val holder = obj as androidx.compose.ui.unit.IntRect
                val value = holder.c()
                return androidx.compose.ui.unit.IntOffset(value)
            }
            14 -> {

                return obj as AddCardFragment
            }
            15 -> {

                return (obj as SwitchSupplier).invoke() as ViewModelStoreOwner
            }
            16 -> {

                return obj as CardsListFragment
            }
            17 -> {

                return (obj as SwitchSupplier).invoke() as ViewModelStoreOwner
            }
            18 -> {
                val viewHolder = obj as W0.p_2
                val view = viewHolder.b as View
                val viewContext = view.getContext()
                // The literal is the Context.INPUT_METHOD_SERVICE key; the cast throws if the
                // context returns no service.
                val systemService = viewContext.getSystemService("input_method")

                return systemService as InputMethodManager
            }
            19 -> {
                val connectionHolder = obj as W0.v_2
                val targetView = connectionHolder.a

                // Passing false creates the connection in non-full-editor mode.
                return BaseInputConnection(targetView, false)

            }
            20 -> {

                return obj as AlfaFragment
            }
            21 -> {

                return (obj as SwitchSupplier).invoke() as ViewModelStoreOwner
            }
            22 -> {

                val node = obj as androidx.compose.foundation.text.modifiers.TextAnnotatedStringNode
                // The reference is cleared before the three R1.f_2 calls; case 23 repeats the same
                // sequence for androidx.compose.foundation.text.modifiers.TextStringSimpleNode.
                node.D = null
                node.invalidateSemantics()
                node.invalidateMeasurement()
                node.invalidateDraw()

                // This case and case 23 return true; no other case returns a Boolean.
                return true
            }
            23 -> {

                val node = obj as androidx.compose.foundation.text.modifiers.TextStringSimpleNode
                node.z = null
                node.invalidateSemantics()
                node.invalidateMeasurement()
                node.invalidateDraw()

                return true
            }
            24 -> {
                Y0.B_2.a
                val state = obj as State
                // A new Offset is built from the State's current value on each invoke, so the
                // result follows later changes to the State.
                val value = (state.getValue() as androidx.compose.ui.geometry.Offset).a
                return androidx.compose.ui.geometry.Offset(value)
            }
            25 -> {

                return obj as SelectCardFragment
            }
            26 -> {

                return (obj as SwitchSupplier).invoke() as ViewModelStoreOwner
            }
            27 -> {

                return obj as ChatFragment
            }
            28 -> {

                return (obj as SwitchSupplier).invoke() as ViewModelStoreOwner
            }
            else -> {
                // Reached for any case outside 0 to 28, including negative values.
                val holder = obj as Zn.c_2
                val context: Context = holder.a
                // The file name is the package name with config_store appended and no separator,
                // e.g. com.example.app gives com.example.appconfig_store; mode 0 is
                // Context.MODE_PRIVATE.
                val suffix = "config_store"
                val mode = 0
                val sharedPreferences: SharedPreferences =
                    context.getSharedPreferences(context.getPackageName() + suffix, mode)
                return sharedPreferences
            }
        }
    }
}
