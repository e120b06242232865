/*
 * Carries confirmed bank data as the one argument of the handle_bankId_auth_result action. The
 * arguments getter packs it into a new Bundle under "confirmedBankData", trying Parcelable before
 * Serializable. Equality, hash and string form depend only on that value.
 */
package app.navigation4

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.valvotra.bnpl.R
import com.valvotra.bnpl.data.local.entity.ConfirmedBankData
import java.io.Serializable

public class HandleBankIdAuthResult(
  public val confirmedBankData: ConfirmedBankData,
) : NavDirections {
  public override val actionId: Int
    get() = R.id.handle_bankId_auth_result

  public override val arguments: Bundle
    get() {
      val result = Bundle()
      // The check runs on the ConfirmedBankData class, not the instance, so the branch is fixed
      // for the type. If the class implements neither interface, every read of arguments throws.
      if (Parcelable::class.java.isAssignableFrom(ConfirmedBankData::class.java)) {
        result.putParcelable("confirmedBankData", this.confirmedBankData as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(ConfirmedBankData::class.java)) {
        result.putSerializable("confirmedBankData", this.confirmedBankData as Serializable)
      } else {
        throw UnsupportedOperationException(ConfirmedBankData::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || this::class != other::class) return false

    other as HandleBankIdAuthResult

    if (confirmedBankData != other.confirmedBankData) return false

    return true
  }

  public override fun hashCode(): Int {
    var result = confirmedBankData.hashCode()
    return result
  }

  public override fun toString(): String = "HandleBankIdAuthResult(" +
      "confirmedBankData=$confirmedBankData" +
      ")"
}
