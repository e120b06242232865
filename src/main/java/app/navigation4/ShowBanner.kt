/*
 * Navigation action that passes one Banner to its destination under the key banner; arguments
 * rebuilds the Bundle on every read, and equality defers to Banner's own equals and hashCode.
 */
package app.navigation4

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.valvotra.bnpl.data.local.entity.Banner
import java.io.Serializable

public class ShowBanner(
  public val banner: Banner,
) : NavDirections {

  public override val actionId: Int
    get() = 2131362716

  public override val arguments: Bundle
    get() {
      val result = Bundle()
      // Parcelable wins when Banner implements both interfaces; when it implements neither, every
      // read of arguments throws UnsupportedOperationException, whatever the banner value.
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
    if (other !is ShowBanner) {
      return false
    }
    return banner == other.banner
  }

  public override fun hashCode(): Int = banner.hashCode()

  public override fun toString(): String = "ShowBanner(banner=$banner)"
}
