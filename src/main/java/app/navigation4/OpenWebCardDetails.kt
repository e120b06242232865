/*
 * Navigation action for a destination that needs a URL, an OptionSpecialAlfa, an order id and a
 * source string. Each read of arguments builds a fresh Bundle and picks the Parcelable or
 * Serializable put method for the option by checking its class. equals and hashCode compare all
 * four fields.
 */
package app.navigation4

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.valvotra.bnpl.data.local.entity.option.OptionSpecialAlfa
import java.io.Serializable

public class OpenWebCardDetails(
  public val url: String,
  public val optionSpecial: OptionSpecialAlfa,
  public val orderId: String,
  public val source: String,
) : NavDirections {

  public override val actionId: Int
    get() = 2131362575

  public override val arguments: Bundle
    get() {
      val result = Bundle()
      result.putString("url", this.url)
      // The check is made on the declared class, not on the runtime object, so every instance
      // takes the same branch; Parcelable is preferred when the class implements both, and if it
      // implements neither, reading arguments throws UnsupportedOperationException.
      if (Parcelable::class.java.isAssignableFrom(OptionSpecialAlfa::class.java)) {
        result.putParcelable("optionSpecial", this.optionSpecial as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(OptionSpecialAlfa::class.java)) {
        result.putSerializable("optionSpecial", this.optionSpecial as Serializable)
      } else {
        throw UnsupportedOperationException("${OptionSpecialAlfa::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
      }
      result.putString("orderId", this.orderId)
      result.putString("source", this.source)
      return result
    }

  public override fun equals(other: Any?): Boolean {
    if (other === this) {
      return true
    }
    if (other !is OpenWebCardDetails) {
      return false
    }
    return url == other.url
        && optionSpecial == other.optionSpecial
        && orderId == other.orderId
        && source == other.source
  }

  public override fun hashCode(): Int {
    var result = url.hashCode()
    result = 31 * result + optionSpecial.hashCode()
    result = 31 * result + orderId.hashCode()
    result = 31 * result + source.hashCode()
    return result
  }

  public override fun toString(): String =
      "OpenWebAlfaCard(url=$url, optionSpecial=$optionSpecial, orderId=$orderId, source=$source)"
}
