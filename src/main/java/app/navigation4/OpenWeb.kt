/*
 * Builds directions for the open_web action carrying one url string, put in the Bundle under
 * "url". Equality and hash use only that url.
 */
package app.navigation4

import android.os.Bundle
import androidx.navigation.NavDirections
import com.valvotra.bnpl.R

public class OpenWeb(
  public val url: String,
) : NavDirections {
  public override val actionId: Int
    get() = R.id.open_web

  public override val arguments: Bundle
    get() {
      val result = Bundle()
      result.putString("url", this.url)
      return result
    }

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || this::class != other::class) return false

    other as OpenWeb

    if (url != other.url) return false

    return true
  }

  public override fun hashCode(): Int {
    // Equals url.hashCode(), which agrees with equals comparing url alone.
    var result = url.hashCode()
    return result
  }

  public override fun toString(): String = "OpenWeb(" +
      "url=$url" +
      ")"
}
