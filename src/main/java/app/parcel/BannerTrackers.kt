package app.parcel

import android.os.Parcel
import android.os.Parcelable

// For the result screen config that holders/TaggedHolder.kt builds: the shared creator under the name the
// result screen's components use; it reads through [parcelables.BannerTrackers].
class BannerTrackers(kind: Int) : Parcelable.Creator<Any?> {
    private val creator = parcelables.BannerTrackers<Any?>(kind)

    override fun createFromParcel(parcel: Parcel): Any? = creator.createFromParcel(parcel)

    override fun newArray(size: Int): Array<Any?> = creator.newArray(size)
}
