package savedstate

import android.os.Parcel
import android.view.View

/**
 * For app/loyalty/ParcelableCreator.kt (kind 20): a view's saved state that carries one
 * flag after the super state; the creator reads the super state through this constructor and then
 * the flag byte.
 */
class ParcelFlag(parcel: Parcel) : View.BaseSavedState(parcel) {
    var flag: Boolean = false

    override fun writeToParcel(out: Parcel, flags: Int) {
        super.writeToParcel(out, flags)
        out.writeByte(if (flag) 1 else 0)
    }
}
