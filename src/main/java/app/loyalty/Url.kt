/*
 * Makes a code and URL string pair Parcelable, so Special can nest it.
 */
package app.loyalty

import android.os.Parcel
import android.os.Parcelable

data class Url(val urlCode: String, val url: String) : Parcelable {
    override fun describeContents() = 0
    /**
     * Writes urlCode before url, and createFromParcel must read them in this same order.
     */
    override fun writeToParcel(dest: Parcel, i: Int) {
        dest.writeString(urlCode)
        dest.writeString(url)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Url> =
            object : Parcelable.Creator<Url> {
                override fun createFromParcel(parcel: Parcel): Url {
                    // The !! throws a NullPointerException if either string reads back as null.
                    return Url(parcel.readString()!!, parcel.readString()!!)
                }

                override fun newArray(i: Int): Array<Url?> {
                    return arrayOfNulls(i)
                }
            }
    }
}
