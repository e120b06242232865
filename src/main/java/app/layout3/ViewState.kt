/*
 * Captures a view's padding and margins at construction time into two ViewDimensions values so
 * snapshots can be compared; later changes to the view are not reflected.
 */
package app.layout3

import android.view.View
import android.view.ViewGroup

class ViewState(view: View) {

    @JvmField
    val paddings = ViewDimensions(
        view.paddingLeft,
        view.paddingTop,
        view.paddingRight,
        view.paddingBottom
    )

    @JvmField
    val margins = view.layoutParams.let {
        // A null or non-margin layoutParams fails this check, so such views get
        // ViewDimensions.EMPTY rather than an error.
        if (it is ViewGroup.MarginLayoutParams) {
            ViewDimensions(it.leftMargin, it.topMargin, it.rightMargin, it.bottomMargin)
        } else {
            ViewDimensions.EMPTY
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ViewState) {
            return false
        }
        if (paddings != other.paddings) {
            return false
        }
        if (margins != other.margins) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Uses the same two fields as equals, so equal snapshots hash equally.
        return margins.hashCode() + paddings.hashCode() * 31
    }

    override fun toString(): String {
        return "ViewState(paddings=$paddings, margins=$margins)"
    }
}
