/*
 * Describes the open_loyalty_web_alfa action with a url and a back stack id. Each read of
 * arguments writes both into a fresh Bundle under "url" and "returnToBackStackId". Two instances
 * are equal when both values match.
 */
package app.navigation4

import android.os.Bundle
import androidx.navigation.NavDirections
import com.valvotra.bnpl.R

public class OpenLoyaltyWebAlfa(
  public val url: String,
  public val returnToBackStackId: Int,
) : NavDirections {
  public override val actionId: Int
    get() = R.id.open_loyalty_web_alfa

  public override val arguments: Bundle
    get() {
      val result = Bundle()
      result.putString("url", this.url)
      result.putInt("returnToBackStackId", this.returnToBackStackId)
      return result
    }

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || this::class != other::class) return false

    other as OpenLoyaltyWebAlfa

    if (url != other.url) return false
    if (returnToBackStackId != other.returnToBackStackId) return false

    return true
  }

  public override fun hashCode(): Int {
    var result = url.hashCode()
    // Mixes with a multiplier of 31: a url hash of 5 and an id of 2 give 31*5+2 = 157.
    result = 31 * result + returnToBackStackId
    return result
  }

  public override fun toString(): String = "OpenLoyaltyWebAlfa(" +
      "url=$url, " +
      "returnToBackStackId=$returnToBackStackId" +
      ")"
}
