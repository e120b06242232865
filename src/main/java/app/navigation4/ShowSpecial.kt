/*
 * Navigation action that passes an OptionSpecialAlfa and a ClientStatus under the keys option and
 * clientStatus; it has the same argument shape as ShowDiscountDialog but a different option type
 * and its own action id. Each read of arguments builds a new Bundle, and equals and hashCode
 * compare both values.
 */
package app.navigation4

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.valvotra.bnpl.data.local.entity.ClientStatus
import com.valvotra.bnpl.data.local.entity.option.OptionSpecialAlfa
import java.io.Serializable

public class ShowSpecial(
  public val option: OptionSpecialAlfa,
  public val clientStatus: ClientStatus,
) : NavDirections {

  public override val actionId: Int
    get() = 2131362748

  public override val arguments: Bundle
    get() {
      val result = Bundle()
      // Each value is routed by its declared class, with Parcelable tried before Serializable; a
      // class implementing neither makes every read of arguments throw
      // UnsupportedOperationException.
      if (Parcelable::class.java.isAssignableFrom(OptionSpecialAlfa::class.java)) {
        result.putParcelable("option", this.option as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(OptionSpecialAlfa::class.java)) {
        result.putSerializable("option", this.option as Serializable)
      } else {
        throw UnsupportedOperationException("${OptionSpecialAlfa::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
      }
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
    if (other !is ShowSpecial) {
      return false
    }
    return option == other.option
        && clientStatus == other.clientStatus
  }

  /**
   * Uses the same 31-based fold as ShowDiscountDialog, with the option hashed first; for example,
   * hashes of 1 and 4 give 31 * 1 + 4 = 35.
   */
  public override fun hashCode(): Int {
    var result = option.hashCode()
    result = 31 * result + clientStatus.hashCode()
    return result
  }

  public override fun toString(): String =
      "ShowSpecial(option=$option, clientStatus=$clientStatus)"
}
