/*
 * Navigation action whose only argument is a URL, stored in the Bundle under the key url; equality
 * and hashing depend on that string alone, so two instances with the same URL compare equal.
 */
package app.navigation4

import android.os.Bundle
import androidx.navigation.NavDirections

public class OpenWebView(
  public val url: String,
) : NavDirections {

  public override val actionId: Int
    get() = 2131362576

  public override val arguments: Bundle
    get() {
      val result = Bundle()
      result.putString("url", this.url)
      return result
    }

  public override fun equals(other: Any?): Boolean {
    if (other === this) {
      return true
    }
    if (other !is OpenWebView) {
      return false
    }
    return url == other.url
  }

  public override fun hashCode(): Int = url.hashCode()

  public override fun toString(): String = "OpenWebView(url=$url)"
}
