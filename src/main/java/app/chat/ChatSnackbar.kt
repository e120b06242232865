package app.chat

import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout
import com.valvotra.bnpl.R
import com.valvotra.bnpl.presentation.module.chat.ChatFragment

/**
 * The text snackbar of the merged ChatSnackbarAction (its kinds but 0), moved here: the chat screen's messages to
 * the client. Material's Snackbar finds the parent (the nearest CoordinatorLayout or the content frame) itself.
 */
class ChatSnackbar(val fragment: ChatFragment) {

    fun show(text: String, host: IndexedValue<*>) {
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
                val fragment = list.firstOrNull { it is DialogFragment && it.isVisible }
                (fragment ?: f).requireView()
            }
        }
        // The snackbar is shown for 5000 ms.
        val snackbar = Snackbar.make(view, text, 5000)
        val snackbarView = snackbar.view as ViewGroup
        val anchorView = when (host.index) {
            0 -> (host.value as FragmentActivity).findViewById<View>(R.id.chat_fab)
            else -> null
        }
        snackbar.anchorView = anchorView
        snackbarView.setBackgroundTintList(ColorStateList.valueOf(fragment.requireContext().getColor(2131099684)))
        val snackbarContentLayout4 = snackbarView.getChildAt(0) as SnackbarContentLayout
        val textView2 = snackbarContentLayout4.messageView
        // The message can wrap up to 7 lines before it is cut off.
        textView2.setMaxLines(7)
        snackbar.show()
    }
}
