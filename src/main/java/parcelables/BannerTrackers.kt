package parcelables

import android.os.Parcel
import android.os.Parcelable
import app.result3.RedesignResultScreenComponents
import com.valvotra.bnpl.data.local.entity.Banner
import com.valvotra.bnpl.data.local.entity.Notification
import com.valvotra.bnpl.data.local.entity.ui.config.modern.ButtonConfig
import com.valvotra.bnpl.data.local.entity.ui.config.modern.ImageConfig
import com.valvotra.bnpl.presentation.module.result.redesign.DialogResultScreenComponents
import com.valvotra.bnpl.presentation.module.result.redesign.PopupResultScreenComponents
import com.valvotra.bnpl.presentation.module.result.redesign.RedesignResultConfig
import com.valvotra.bnpl.presentation.module.resultUI.OnCloseCallbackParams
import com.valvotra.bnpl.screenconfig.api.domain.model.TextConfig
import app.loyalty.AlfaUnbinded
import app.loyalty.ParcelableCreator

// For the result screen config that holders/TaggedHolder.kt builds: the shared creator of the result screen's
// dialog (21), popup (22), config (23) and components (24), of start screen banners (27) and of the client status
// AlfaUnbinded (29, one int marker); each
// branch reads the fields in the order the class writes them.
class BannerTrackers<T>(private val kind: Int) : Parcelable.Creator<T> {

    @Suppress("UNCHECKED_CAST")
    override fun createFromParcel(parcel: Parcel): T = when (kind) {
        21 -> DialogResultScreenComponents(
            if (parcel.readInt() == 0) null else ImageConfig.CREATOR.createFromParcel(parcel),
            parcel.readParcelable(TextConfig::class.java.classLoader),
            parcel.readParcelable(TextConfig::class.java.classLoader),
            parcel.readParcelable(TextConfig::class.java.classLoader),
            if (parcel.readInt() == 0) null else ButtonConfig.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else ButtonConfig.CREATOR.createFromParcel(parcel)
        )
        22 -> PopupResultScreenComponents(
            parcel.readParcelable(TextConfig::class.java.classLoader),
            ButtonConfig.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else ButtonConfig.CREATOR.createFromParcel(parcel)
        )
        23 -> RedesignResultConfig(
            RedesignResultScreenComponents.CREATOR.createFromParcel(parcel) as RedesignResultScreenComponents,
            if (parcel.readInt() == 0) null
            else ParcelableCreator.creatorOf(OnCloseCallbackParams::class.java).createFromParcel(parcel)
        )
        24 -> RedesignResultScreenComponents(
            parcel.readString()!!,
            parcel.readLong(),
            parcel.readInt() != 0,
            if (parcel.readInt() == 0) null else PopupResultScreenComponents.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else DialogResultScreenComponents.CREATOR.createFromParcel(parcel)
        )
        27 -> Banner(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readInt() != 0,
            Notification.CREATOR.createFromParcel(parcel)
        )
        29 -> AlfaUnbinded.also { parcel.readInt() }
        else -> throw IllegalArgumentException("no parcelable class of kind $kind")
    } as T

    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<T?> = when (kind) {
        21 -> arrayOfNulls<DialogResultScreenComponents>(size)
        22 -> arrayOfNulls<PopupResultScreenComponents>(size)
        23 -> arrayOfNulls<RedesignResultConfig>(size)
        24 -> arrayOfNulls<RedesignResultScreenComponents>(size)
        27 -> arrayOfNulls<Banner>(size)
        29 -> arrayOfNulls<AlfaUnbinded>(size)
        else -> throw IllegalArgumentException("no parcelable class of kind $kind")
    } as Array<T?>
}
