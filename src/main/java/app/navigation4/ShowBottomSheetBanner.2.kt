package app.navigation4

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.valvotra.bnpl.data.local.entity.Banner
import java.io.Serializable

/**
 * Same arguments as ShowBanner, but a different actionId, so it leads to a different destination.
 */
public class ShowBottomSheetBanner(
  public val banner: Banner,
) : NavDirections {

  public override val actionId: Int
    get() = 2131362717

  public override val arguments: Bundle
    get() {
      val result = Bundle()
      // Parcelable is preferred over Serializable. A Banner class that is neither fails on every
      // read of arguments, not at construction.
      if (Parcelable::class.java.isAssignableFrom(Banner::class.java)) {
        result.putParcelable("banner", this.banner as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(Banner::class.java)) {
        result.putSerializable("banner", this.banner as Serializable)
      } else {
        throw UnsupportedOperationException("${Banner::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }

  public override fun equals(other: Any?): Boolean {
    if (other === this) {
      return true
    }
    if (other !is ShowBottomSheetBanner) {
      return false
    }
    return banner == other.banner
  }

  public override fun hashCode(): Int = banner.hashCode()

  public override fun toString(): String = "ShowBottomSheetBanner(banner=$banner)"
}
