/*
 * Reads the arguments for a web destination back out of a Bundle: fromBundle takes the string
 * stored under url and builds WebArgs from it, and equality depends on that URL alone.
 */
package app.navigation4

import android.os.Bundle
import androidx.navigation.NavArgs

public class WebArgs(
  public val url: String,
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): WebArgs {
      val requiredValue = bundle.getString("url")
      // requireNotNull throws IllegalArgumentException when the key is missing or holds null, so a
      // destination opened without a url fails here.
      requireNotNull(requiredValue)
      return WebArgs(url = requiredValue)
    }
  }

  public override fun equals(other: Any?): Boolean {
    if (other === this) {
      return true
    }
    if (other !is WebArgs) {
      return false
    }
    return url == other.url
  }

  public override fun hashCode(): Int = url.hashCode()

  public override fun toString(): String = "NavWebArgs(url=$url)"
}
