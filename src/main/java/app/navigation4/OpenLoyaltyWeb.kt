/*
 * Navigation action that carries a URL and a back-stack id to its destination: arguments packs
 * both into a new Bundle under the keys url and returnToBackStackId, and equality and hashing
 * cover both fields.
 */
package app.navigation4

import android.os.Bundle
import androidx.navigation.NavDirections

public class OpenLoyaltyWeb(
  public val url: String,
  public val returnToBackStackId: Int,
) : NavDirections {

  public override val actionId: Int
    get() = 2131362569

  public override val arguments: Bundle
    get() {
      val result = Bundle()
      result.putString("url", this.url)
      result.putInt("returnToBackStackId", this.returnToBackStackId)
      return result
    }

  public override fun equals(other: Any?): Boolean {
    if (other === this) {
      return true
    }
    if (other !is OpenLoyaltyWeb) {
      return false
    }
    return url == other.url
        && returnToBackStackId == other.returnToBackStackId
  }

  public override fun hashCode(): Int {
    var result = url.hashCode()
    // Uses the usual 31-multiplier fold; for example, a url hash of 5 and an id of 7 give 31 * 5 +
    // 7 = 162.
    result = 31 * result + returnToBackStackId
    return result
  }

  public override fun toString(): String =
      "OpenLoyaltyWebAlfa(url=$url, returnToBackStackId=$returnToBackStackId)"
}
