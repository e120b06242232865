package app.navigation

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

/**
 * For app/rating/ReviewDialogFragment.kt: tells the screen under a dialog that the user cancelled it,
 * as the fragment result [CANCELLED] naming the dialog's class.
 */
object DialogResults {
    const val CANCELLED = "dialog_cancelled"

    fun notifyCancelled(dialog: Fragment) {
        dialog.parentFragmentManager.setFragmentResult(CANCELLED, bundleOf("dialog" to dialog::class.java.name))
    }
}
