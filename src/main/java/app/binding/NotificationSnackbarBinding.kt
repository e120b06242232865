package app.binding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.valvotra.bnpl.R
import com.valvotra.bnpl.core.view.PieImageView

/**
 * For core/view/NotificationSnackbarView: the views of its layout `notification_snackbar`: the
 * title-and-button variant ([layout]) and the icon-and-message variant ([layout1]), each with its close button.
 */
class NotificationSnackbarBinding(
    val root: View,
    val layout: View,
    val titleView: TextView,
    val button: TextView,
    val secondaryCloseButton: PieImageView,
    val layout1: View,
    val icon: ImageView,
    val messageView: TextView,
    val closeButton: PieImageView,
) {
    companion object {
        fun bind(root: View) = NotificationSnackbarBinding(
            root, root.findViewById(R.id.layout), root.findViewById(R.id.titleView), root.findViewById(R.id.button),
            root.findViewById(R.id.secondaryCloseButton), root.findViewById(R.id.layout1), root.findViewById(R.id.icon),
            root.findViewById(R.id.messageView), root.findViewById(R.id.closeButton),
        )
    }
}
