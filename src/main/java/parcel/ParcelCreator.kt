package parcel

import android.os.Parcel
import android.os.Parcelable

/**
 * Parcelable.Creator built from one read function; arrays come back as untyped element slots.
 */
class ParcelCreator<T>(private val read: (Parcel) -> T) : Parcelable.Creator<T> {
    override fun createFromParcel(source: Parcel): T = read(source)

    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<T?> = arrayOfNulls<Any?>(size) as Array<T?>
}
