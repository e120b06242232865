/*
 * Passes a Banner as the only argument of the show_banner action, under the key "banner". The
 * arguments getter picks putParcelable or putSerializable based on the Banner class itself, and
 * throws if neither applies. equals and hashCode rest on Banner's own.
 */
package app.navigation4

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.valvotra.bnpl.R
import com.valvotra.bnpl.data.local.entity.Banner
import java.io.Serializable

public class ShowBanner2(
  public val banner: Banner,
) : NavDirections {
  public override val actionId: Int
    get() = R.id.show_banner

  public override val arguments: Bundle
    get() {
      val result = Bundle()
      // The test is on Banner::class, not on the runtime instance, so a subclass implementing
      // other interfaces still takes this branch.
      if (Parcelable::class.java.isAssignableFrom(Banner::class.java)) {
        result.putParcelable("banner", this.banner as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(Banner::class.java)) {
        result.putSerializable("banner", this.banner as Serializable)
      } else {
        throw UnsupportedOperationException(Banner::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || this::class != other::class) return false

    other as ShowBanner2

    if (banner != other.banner) return false

    return true
  }

  public override fun hashCode(): Int {
    var result = banner.hashCode()
    return result
  }

  /**
   * The printed name is ShowBanner, without the 2.
   */
  public override fun toString(): String = "ShowBanner(" +
      "banner=$banner" +
      ")"
}
