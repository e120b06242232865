/*
 * Carries an id and a list of Url values across a Parcel. Writing and reading follow one fixed
 * layout, and both sides must keep the same order.
 */
package app.loyalty

import android.os.Parcel
import android.os.Parcelable

data class Special(val id: String, val urls: List<Url>) : Parcelable {
    override fun describeContents() = 0
    /**
     * Writes the id, then the list size, then each Url in turn, so the reader knows how many Url
     * records follow.
     */
    override fun writeToParcel(dest: Parcel, i: Int) {
        dest.writeString(id)
        dest.writeInt(urls.size)
        urls.forEach {
            it.writeToParcel(dest, i)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Special> =
            object : Parcelable.Creator<Special> {
                override fun createFromParcel(parcel: Parcel): Special {
                    // Reads back in write order: the id, then a count, then that many Url records
                    // via Url.CREATOR.
                    return Special(parcel.readString() + "", mutableListOf<Url>().also { urls ->
                        repeat(parcel.readInt()) {
                            // The index `it` always equals the current list size, so each Url is
                            // appended and the order is kept.
                            urls.add(it, Url.CREATOR.createFromParcel(parcel))
                        }
                    })
                }

                override fun newArray(i: Int): Array<Special?> {
                    return arrayOfNulls(i)
                }
            }
    }
}
