/*
 * Base bottom sheet dialog for the rating flow, whose view is a Compose tree. Subclasses supply
 * Content, and the shared frame in ReviewScreenContentRoot draws it under a close button. A cancel
 * is reported to DialogResults, and the sheet skips its collapsed state.
 */
package app.rating

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import app.navigation.DialogResults
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

abstract class ReviewDialogFragment : BottomSheetDialogFragment() {

    @Composable
    abstract fun Content()

    open fun onClosed() {}

    final override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        DialogResults.notifyCancelled(this)
    }

    final override fun onCreate(bundle: Bundle?) {
        // setStyle must run before super.onCreate, so that the dialog built afterwards picks up
        // this style resource.
        setStyle(STYLE_NORMAL, 2132082702)
        super.onCreate(bundle)
    }

    override fun onCreateDialog(bundle: Bundle?): Dialog {
        val dialog = super.onCreateDialog(bundle)

        if (dialog is BottomSheetDialog) {
            // With the collapsed state skipped, dragging the sheet down hides it instead of
            // stopping at a half height.
            val behavior = dialog.behavior
            behavior.skipCollapsed = true
        }
        return dialog
    }

    final override fun onCreateView(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?
    ): View? {
        val context: Context = requireContext()
        return ComposeView(context).apply {
            setContent {
                ReviewScreenContentRoot(target = this@ReviewDialogFragment)
            }
        }
    }

}
