package parcel

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import action.ButtonType
import com.valvotra.bnpl.data.local.entity.ui.config.modern.ActionConfig
import com.valvotra.bnpl.data.local.entity.ui.config.modern.ButtonConfig
import com.valvotra.bnpl.data.local.entity.ui.config.modern.ImageConfig
import navigation.DeepLinkTemplate
import template.UrlTemplate

// Gap filled for the result screen config that holders/TaggedHolder.kt builds: the shared creator of the result screen's
// action (16), button (17) and image (18) configs; each branch reads the fields in the order the
// class writes them.
class IndexedCreator<T>(private val kind: Int) : Parcelable.Creator<T> {

    @Suppress("UNCHECKED_CAST")
    override fun createFromParcel(parcel: Parcel): T = when (kind) {
        16 -> ActionConfig(
            if (parcel.readInt() == 0) null else creatorOf(UrlTemplate::class.java).createFromParcel(parcel),
            if (parcel.readInt() == 0) null else ButtonType.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else creatorOf(DeepLinkTemplate::class.java).createFromParcel(parcel),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString()
        )
        17 -> ButtonConfig(
            parcel.readString()!!,
            parcel.readInt(),
            TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
            null,
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else ActionConfig.CREATOR.createFromParcel(parcel),
            parcel.readInt() != 0
        )
        18 -> ImageConfig(
            parcel.readString()!!,
            parcel.readInt(),
            TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
            parcel.readParcelable(ImageConfig::class.java.classLoader),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt()
        )
        else -> throw IllegalArgumentException("no parcelable class of kind $kind")
    } as T

    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<T?> = when (kind) {
        16 -> arrayOfNulls<ActionConfig>(size)
        17 -> arrayOfNulls<ButtonConfig>(size)
        18 -> arrayOfNulls<ImageConfig>(size)
        else -> throw IllegalArgumentException("no parcelable class of kind $kind")
    } as Array<T?>

    companion object {
        /** The creator that the parcelize plugin generates for [type]. */
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun <P> creatorOf(type: Class<P>): Parcelable.Creator<P> =
            type.getField("CREATOR").get(null) as Parcelable.Creator<P>
    }
}
