package app.chat

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.overlay.OverlayFragment
import app.state.holder.KeyTemplateSource
import app.state.holder.StateHolder
import app.ui.util.IndexedValue
import app.topappbar.TopAppBarEvent
import com.google.android.material.snackbar.SnackbarContentLayout
import com.valvotra.bnpl.R
import com.valvotra.bnpl.presentation.module.chat.ChatFragment

class ChatSnackbarAction(
    val fragment: ChatFragment,
    val kind: Int,
) : (Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?) {
        // Kind 0 reacts to top-app-bar events wrapped in a StateHolder. Any other kind shows a
        // text snackbar.
        when (kind) {
            0 -> {
                val uiEvent = p1 as KeyTemplateSource
                if (uiEvent is StateHolder && uiEvent.inner is TopAppBarEvent) {
                    fragment.execute()
                }
            }
            else -> {
                val text = p1 as String
                val host = p2 as IndexedValue<*>
                // Index 0 carries an activity and anchors the snackbar to its main view. Any other
                // index carries a ChatFragment, and a visible overlay fragment takes precedence
                // over that fragment's own view.
                val view = when (host.index) {
                    0 -> (host.value as FragmentActivity).findViewById<View>(R.id.main)
                    else -> {
                        val f = host.value as ChatFragment
                        val fragments = f.childFragmentManager.fragments
                        val parent = f.parentFragmentManager.fragments
                        val list = ArrayList<Fragment>(fragments.size + parent.size)
                        list.addAll(fragments)
                        list.addAll(parent)
                        val fragment = list.firstOrNull { it is OverlayFragment && it.isVisible }
                        (fragment ?: f).requireView()
                    }
                }
                val snackbarAttrs = com.google.android.material.snackbar.Snackbar.E
                val attrs = snackbarAttrs
                val startView = view
                // Walk up to the nearest CoordinatorLayout or the content frame, remembering the last FrameLayout seen
                val viewGroup: ViewGroup? = run {
                    var current: View? = startView
                    var result: ViewGroup? = null
                    // A CoordinatorLayout or the content frame stops the walk. Otherwise the last
                    // FrameLayout seen on the way up, which is the outermost one, is kept as a
                    // fallback.
                    do {
                        when (current) {
                            is CoordinatorLayout -> {
                                result = current
                                break
                            }
                            is FrameLayout -> {
                                if (current.id == android.R.id.content) {
                                    result = current
                                    break
                                } else {
                                    result = current
                                }
                            }
                        }
                        current = current?.parent as? View
                    } while (current != null)
                    result
                }
                val parentGroup = viewGroup
                // If no CoordinatorLayout or FrameLayout sits above the view, there is nowhere to
                // attach the snackbar, so this throws.
                if (parentGroup == null) {
                    throw IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.")
                }
                val context = parentGroup.context
                val layoutInflater = LayoutInflater.from(context)
                val styledAttributes = context.obtainStyledAttributes(attrs)
                val resourceId = styledAttributes.getResourceId(0, -1)
                val resourceId2 = styledAttributes.getResourceId(1, -1)
                // The typed array must be recycled once both resource ids are read. The layout
                // choice depends on whether both attributes resolve, with -1 meaning unresolved.
                styledAttributes.recycle()
                val snackbarContentLayout = layoutInflater.inflate(if (resourceId == -1 || resourceId2 == -1) {
                    2131558462
                } else {
                    2131558571
                }, parentGroup, false) as SnackbarContentLayout
                val snackbar = com.google.android.material.snackbar.Snackbar(context, parentGroup, snackbarContentLayout, snackbarContentLayout)
                val snackbarView = snackbar.i
                val snackbarContentLayout2 = snackbarView.getChildAt(0) as SnackbarContentLayout
                val textView = snackbarContentLayout2.messageView
                textView.text = text
                // The snackbar is shown for 5000 ms.
                snackbar.k_2 = 5000
                val anchorView = when (host.index) {
                    0 -> (host.value as FragmentActivity).findViewById<View>(R.id.chat_fab)
                    else -> null
                }
                // Any previous anchor is cleared before a new one is set, so its listeners don't
                // outlive it.
                val previousAnchor = snackbar.l
                if (previousAnchor != null) {
                    previousAnchor.a()
                }
                val anchor = if (anchorView == null) {
                    null
                } else {
                    val newAnchor = C7.i_2(snackbar, anchorView)
                    // A global layout listener is added only while the anchor view is attached.
                    // The attach-state listener covers later attach and detach.
                    if (anchorView.isAttachedToWindow) {
                        val viewTreeObserver = anchorView.getViewTreeObserver()
                        viewTreeObserver.addOnGlobalLayoutListener(newAnchor)
                    }
                    anchorView.addOnAttachStateChangeListener(newAnchor)
                    newAnchor
                }
                snackbar.l = anchor
                snackbarView.setBackgroundTintList(ColorStateList.valueOf(fragment.requireContext().getColor(2131099684)))
                val snackbarContentLayout4 = snackbarView.getChildAt(0) as SnackbarContentLayout
                val textView2 = snackbarContentLayout4.messageView
                // The message can wrap up to 7 lines before it is cut off.
                textView2.setMaxLines(7)
                snackbar.g()
            }
        }
    }
}
