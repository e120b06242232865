package app.ui.state2

import android.os.Parcel
import android.os.Parcelable
import parcel.ParcelCreator

/**
 * Представляет ссылку с текстом и URL-адресом.
 * 
 * @property text текст ссылки
 * @property link URL-адрес ссылки
 */
data class Link(
    val text: String,
    val link: String
) : Parcelable {
    override fun describeContents(): Int = 0
    
    /**
     * The text is written before the link, and CREATOR reads the two in that same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(text)
        dest.writeString(link)
    }
    
    companion object {
        /**
         * A null string for either field reads back as empty, so neither field can come back null.
         */
        @JvmField val CREATOR: Parcelable.Creator<Link> = ParcelCreator { parcel -> Link(parcel.readString() ?: "", parcel.readString() ?: "") }
    }
}
