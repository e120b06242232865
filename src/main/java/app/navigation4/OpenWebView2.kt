/*
 * Builds the open_web_view action's arguments from a url, an optional event name and style, and
 * shop and loader flags. A fixed isDocument flag of false is added to them. Null event values are
 * still put as keys holding null, not left out of the Bundle.
 */
package app.navigation4

import android.os.Bundle
import androidx.navigation.NavDirections
import com.valvotra.bnpl.R

public class OpenWebView2(
  public val url: String,
  public val eventName: String?,
  public val eventStyle: String?,
  public val isShops: Boolean,
  public val showLoader: Boolean,
) : NavDirections {
  public override val actionId: Int
    get() = R.id.open_web_view

  public override val arguments: Bundle
    get() {
      val result = Bundle()
      result.putString("url", this.url)
      result.putString("eventName", this.eventName)
      result.putString("eventStyle", this.eventStyle)
      // isDocument has no backing property, yet this key is written in every Bundle with the value
      // false.
      result.putBoolean("isDocument", false)
      result.putBoolean("isShops", this.isShops)
      result.putBoolean("showLoader", this.showLoader)
      return result
    }

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || this::class != other::class) return false

    other as OpenWebView2

    if (url != other.url) return false
    if (eventName != other.eventName) return false
    if (eventStyle != other.eventStyle) return false
    if (isShops != other.isShops) return false
    if (showLoader != other.showLoader) return false

    return true
  }

  public override fun hashCode(): Int {
    var result = url.hashCode()
    // A null event name counts as 0. Null and a string whose hash is 0 therefore mix the same way,
    // though equals still tells them apart.
    result = 31 * result + (eventName?.hashCode() ?: 0)
    result = 31 * result + (eventStyle?.hashCode() ?: 0)
    // isDocument is always false
    result = 31 * result + false.hashCode()
    result = 31 * result + isShops.hashCode()
    result = 31 * result + showLoader.hashCode()
    return result
  }

  /**
   * The printed name is OpenWebView, not the class name OpenWebView2.
   */
  public override fun toString(): String = "OpenWebView(" +
      "url=$url, " +
      "eventName=$eventName, " +
      "eventStyle=$eventStyle, " +
      "isDocument=false, " +
      "isShops=$isShops, " +
      "showLoader=$showLoader" +
      ")"
}
