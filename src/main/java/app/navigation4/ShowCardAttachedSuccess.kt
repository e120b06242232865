/*
 * Navigation action carrying a single OptionSpecialAlfa under the key option; arguments creates a
 * new Bundle on each read, and equals and hashCode defer to the option's own implementations.
 */
package app.navigation4

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.valvotra.bnpl.data.local.entity.option.OptionSpecialAlfa
import java.io.Serializable

public class ShowCardAttachedSuccess(
  public val option: OptionSpecialAlfa,
) : NavDirections {

  public override val actionId: Int
    get() = 2131362715

  public override val arguments: Bundle
    get() {
      val result = Bundle()
      // The branch depends only on the OptionSpecialAlfa class: Parcelable is tried first, then
      // Serializable, and otherwise reading arguments throws UnsupportedOperationException.
      if (Parcelable::class.java.isAssignableFrom(OptionSpecialAlfa::class.java)) {
        result.putParcelable("option", this.option as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(OptionSpecialAlfa::class.java)) {
        result.putSerializable("option", this.option as Serializable)
      } else {
        throw UnsupportedOperationException("${OptionSpecialAlfa::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }

  public override fun equals(other: Any?): Boolean {
    if (other === this) {
      return true
    }
    if (other !is ShowCardAttachedSuccess) {
      return false
    }
    return option == other.option
  }

  public override fun hashCode(): Int = option.hashCode()

  public override fun toString(): String = "ShowSyroDorSuccessfully(option=$option)"
}
