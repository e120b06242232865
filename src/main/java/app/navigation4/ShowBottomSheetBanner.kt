package app.navigation4

import android.os.Bundle
import android.os.Parcelable
import com.valvotra.bnpl.R
import com.valvotra.bnpl.data.local.entity.Banner
import H4.A_2
import java.io.Serializable

data class ShowBottomSheetBanner(
    val banner: Banner,
) : A_2 {
    override fun b(): Int = R.id.showBottomSheetBanner

    @Suppress("CyclomaticComplexMethod")
    override fun a(): Bundle =
        Bundle().apply {
            if (Parcelable::class.java.isAssignableFrom(Banner::class.java)) {
                putParcelable("banner", this@ShowBottomSheetBanner.banner as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Banner::class.java)) {
                putSerializable("banner", this@ShowBottomSheetBanner.banner as Serializable)
            } else {
                throw UnsupportedOperationException(
                    Banner::class.java.name + " must implement Parcelable or Serializable or must"
                        + " be an Enum.",
                )
            }
        }
}
