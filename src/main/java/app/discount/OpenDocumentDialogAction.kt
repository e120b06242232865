/*
 * Navigation directions to the document dialog that carry only a URL; the eventName and eventStyle
 * arguments are always put as null.
 */
package app.discount

import android.os.Bundle
import androidx.navigation.NavDirections
import com.valvotra.bnpl.R

public class OpenDocumentDialogAction(
  public val url: String
) : NavDirections {
  override val actionId: Int = R.id.openDocumentDialog

  override val arguments: Bundle
    get() {
      // A new Bundle is built on every read of arguments, so each caller gets its own instance.
      val result = Bundle()
      result.putString("url", this.url)
      result.putString("eventName", null)
      result.putString("eventStyle", null)
      return result
    }

  /**
   * Equality uses only url, which matches what hashCode depends on.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is OpenDocumentDialogAction) return false
    if (this.url != other.url) return false
    return true
  }

  override fun hashCode(): Int {
    var result = this.url.hashCode()
    // eventName and eventStyle are always null and add nothing
    result = 31 * result
    result = 31 * result
    return result
  }

  override fun toString(): String {
    return "OpenDocumentDialog(url=${this.url}, eventName=null, eventStyle=null)"
  }
}
