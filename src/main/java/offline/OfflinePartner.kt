/*
 * Hand-written Parcelable that carries a partner's id, title, optional link and logo URL,
 * addresses and priority between Android components.
 */
package offline

import android.os.Parcel
import android.os.Parcelable

data class OfflinePartner(
    val id: Long,
    val title: String,
    val link: String?,
    val addresses: List<String>,
    val logoUrl: String?,
    val priority: Int
) : Parcelable {

    override fun describeContents() = 0

    /**
     * Fields are written in a fixed order that createFromParcel reads back in the same order, so
     * any added or reordered field must change both methods.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeLong(id)
            writeString(title)
            writeString(link)
            writeStringList(addresses)
            writeString(logoUrl)
            writeInt(priority)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<OfflinePartner> = object : Parcelable.Creator<OfflinePartner> {
            // The not-null assertions hold for parcels made by writeToParcel, because title and
            // addresses are never null there.
            override fun createFromParcel(source: Parcel) = OfflinePartner(
                source.readLong(),
                source.readString()!!,
                source.readString(),
                source.createStringArrayList()!!,
                source.readString(),
                source.readInt()
            )

            override fun newArray(size: Int) = arrayOfNulls<OfflinePartner>(size)
        }

    }

}
