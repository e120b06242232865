/*
 * Holds a MaterialButton's checked flag on top of the base view state. writeToParcel writes the
 * superclass data first and then the flag as an int, and the Parcel constructor reads them back in
 * that same order.
 */
package app.ui.button;

import parcels.SavedStateCreator;
import viewstate.SavedStateBase;

import android.os.Parcel;
import android.os.Parcelable;

public final class MaterialButtonSavedState extends SavedStateBase {
    public static final Parcelable.Creator<MaterialButtonSavedState> CREATOR = new SavedStateCreator(8);
    public boolean checked;

    public MaterialButtonSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        if (classLoader == null) {
            MaterialButtonSavedState.class.getClassLoader();
        }
        // Only 1 reads as true. Any other stored int reads as false.
        this.checked = parcel.readInt() == 1;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeInt(this.checked ? 1 : 0);
    }

    public MaterialButtonSavedState(Parcelable parcelable) {
        super(parcelable);
    }
}
