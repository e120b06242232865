/*
 * Rebuilds a SavedState from a parcel: the SavedState constructor consumes the parent state, then
 * each following int is read as true when nonzero, in the order writeToParcel wrote them.
 */
package app.confirmation

import android.os.Parcel
import android.os.Parcelable

public class SavedStateCreator : Parcelable.Creator<SavedState> {
    override fun createFromParcel(source: Parcel): SavedState? {
        val savedState = SavedState(source)
        savedState.expanded = source.readInt() != 0
        savedState.dismissable = source.readInt() != 0
        savedState.cancelable = source.readInt() != 0
        savedState.keyboardShown = source.readInt() != 0
        savedState.animated = source.readInt() != 0
        return savedState
    }

    override fun newArray(size: Int): Array<SavedState?> {
        return arrayOfNulls<SavedState>(size)
    }

}
