/*
 * Wraps offline QR order params as the single argument of the open_qr_web_offline action, stored
 * under the key "params". Equality and hashing delegate to the params object's own equals and
 * hashCode.
 */
package app.navigation4

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.valvotra.bnpl.R
import com.valvotra.bnpl.offline.data.local.models.QrWebOfflineOrderParams
import java.io.Serializable

public class OpenQrWebOffline(
  public val params: QrWebOfflineOrderParams,
) : NavDirections {
  public override val actionId: Int
    get() = R.id.open_qr_web_offline

  public override val arguments: Bundle
    get() {
      val result = Bundle()
      // Parcelable is tested first, so a type implementing both interfaces is stored with
      // putParcelable. A type with neither makes the getter throw UnsupportedOperationException on
      // each read.
      if (Parcelable::class.java.isAssignableFrom(QrWebOfflineOrderParams::class.java)) {
        result.putParcelable("params", this.params as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(QrWebOfflineOrderParams::class.java)) {
        result.putSerializable("params", this.params as Serializable)
      } else {
        throw UnsupportedOperationException(QrWebOfflineOrderParams::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || this::class != other::class) return false

    other as OpenQrWebOffline

    if (params != other.params) return false

    return true
  }

  public override fun hashCode(): Int {
    var result = params.hashCode()
    return result
  }

  public override fun toString(): String = "OpenQrWebOffline(" +
      "params=$params" +
      ")"
}
