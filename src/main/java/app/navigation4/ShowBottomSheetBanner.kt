/*
 * Navigation request for R.id.showBottomSheetBanner that carries one Banner under the key
 * "banner". It is stored as Parcelable or Serializable, depending on which interface Banner
 * implements.
 */
package app.navigation4

import android.os.Bundle
import android.os.Parcelable
import com.valvotra.bnpl.R
import com.valvotra.bnpl.data.local.entity.Banner
import androidx.navigation.NavDirections
import java.io.Serializable

data class ShowBottomSheetBanner(
    val banner: Banner,
) : NavDirections {
    override val actionId: Int get() = R.id.showBottomSheetBanner

    @Suppress("CyclomaticComplexMethod")
    override val arguments: Bundle get() =
        Bundle().apply {
            // banner is required, so when Banner implements neither interface, reading arguments
            // throws UnsupportedOperationException instead of omitting the key.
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
