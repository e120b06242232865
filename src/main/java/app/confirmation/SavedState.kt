/*
 * Keeps five boolean flags across view state saving, on top of the parent state handled by
 * BaseSavedState. writeToParcel stores each flag as an int, 1 or 0, after the parent data in the
 * fixed order expanded, dismissable, cancelable, keyboardShown, animated, and SavedStateCreator
 * reads them back in that same order, so both sides must change together.
 */
package app.confirmation

import android.os.Parcel
import android.os.Parcelable
import android.view.View

public class SavedState : View.BaseSavedState {
    public var expanded: Boolean = false
    public var dismissable: Boolean = false
    public var cancelable: Boolean = false
    public var keyboardShown: Boolean = false
    public var animated: Boolean = false
    /**
     * Reads only the parent state; SavedStateCreator fills the flags from the parcel afterwards.
     */
    public constructor(parcel: Parcel) : super(parcel)
    public constructor(parcelable: Parcelable) : super(parcelable)
    public override fun writeToParcel(out: Parcel, flags: Int) {
        super.writeToParcel(out, flags)
        out.writeInt(if (this.expanded) 1 else 0)
        out.writeInt(if (this.dismissable) 1 else 0)
        out.writeInt(if (this.cancelable) 1 else 0)
        out.writeInt(if (this.keyboardShown) 1 else 0)
        out.writeInt(if (this.animated) 1 else 0)
    }

    public companion object {
        @JvmField
        public val CREATOR: SavedStateCreator = SavedStateCreator()
    }

}
