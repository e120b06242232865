package offline.dialog

import android.app.Dialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * Закрывает [dialog], когда колбэк срабатывает для [fragment], и отписывается от дальнейших событий.
 */
class DialogDismissCallback(
    private val fragment: Fragment,
    private val dialog: Dialog,
) : FragmentManager.FragmentLifecycleCallbacks() {

    override fun onFragmentStarted(
        fm: FragmentManager,
        f: Fragment,
    ) {
        // Events for other fragments are ignored.
        if (f != fragment) {
            return
        }

        // The callback unregisters before dismissing, so it fires at most once.
        fragment.parentFragmentManager.unregisterFragmentLifecycleCallbacks(this)

        dialog.dismiss()
    }
}
