/*
 * Navigation action that passes an OptionDiscount and a ClientStatus under the keys option and
 * clientStatus. arguments writes them in that order into a new Bundle and picks, for each value,
 * the Parcelable or Serializable put method from its declared class. Equality and hashing combine
 * both values.
 */
package app.navigation4

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.valvotra.bnpl.data.local.entity.ClientStatus
import com.valvotra.bnpl.data.local.entity.option.OptionDiscount
import java.io.Serializable

public class ShowDiscountDialog(
  public val option: OptionDiscount,
  public val clientStatus: ClientStatus,
) : NavDirections {

  public override val actionId: Int
    get() = 2131362724

  public override val arguments: Bundle
    get() {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(OptionDiscount::class.java)) {
        result.putParcelable("option", this.option as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(OptionDiscount::class.java)) {
        result.putSerializable("option", this.option as Serializable)
      } else {
        throw UnsupportedOperationException("${OptionDiscount::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
      }
      // ClientStatus is checked on its own: if the option passes but ClientStatus implements
      // neither interface, the exception comes after option was already put, and the half-filled
      // Bundle is never returned.
      if (Parcelable::class.java.isAssignableFrom(ClientStatus::class.java)) {
        result.putParcelable("clientStatus", this.clientStatus as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(ClientStatus::class.java)) {
        result.putSerializable("clientStatus", this.clientStatus as Serializable)
      } else {
        throw UnsupportedOperationException("${ClientStatus::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }

  public override fun equals(other: Any?): Boolean {
    if (other === this) {
      return true
    }
    if (other !is ShowDiscountDialog) {
      return false
    }
    return option == other.option
        && clientStatus == other.clientStatus
  }

  public override fun hashCode(): Int {
    var result = option.hashCode()
    // The option is folded in first; for example, hashes of 2 and 3 give 31 * 2 + 3 = 65.
    result = 31 * result + clientStatus.hashCode()
    return result
  }

  public override fun toString(): String =
      "ShowDiscountAlfaDialog(option=$option, clientStatus=$clientStatus)"
}
