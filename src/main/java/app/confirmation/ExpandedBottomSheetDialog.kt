/*
 * Opens a bottom sheet dialog with a preset behavior state and the collapsed state skipped,
 * stretches the content's parent to full height and pads the content's bottom by the sheet's
 * expanded offset.
 */
package app.confirmation

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialog

class ExpandedBottomSheetDialog(context: Context, theme: Int) : BottomSheetDialog(context, theme) {
    init {
        behavior.state = 3
        behavior.skipCollapsed = true
    }

    override fun setContentView(view: View) {
        super.setContentView(view)
        (view.parent as? View)?.layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
        view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, behavior.expandedOffset)
    }
}
