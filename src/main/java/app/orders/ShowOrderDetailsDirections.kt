/*
 * Navigation action to order details whose Bundle holds the id, type, optional deeplink route and
 * a flag.
 */
package app.orders

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.valvotra.bnpl.orderdetails.api.domain.OrderDetailsDeeplinkRoute
import com.valvotra.bnpl.orderdetails.api.domain.OrderType
import java.io.Serializable

public data class ShowOrderDetails(
  public val orderId: String,
  public val orderType: OrderType,
  public val deeplink: OrderDetailsDeeplinkRoute?,
  public val existNextNavAction: Boolean = false,
) : NavDirections {
  public override val actionId: Int = R.id.showOrderDetails

  public override val arguments: Bundle
    get() {
      val result = Bundle()
      result.putString("orderId", this.orderId)
      // The bundle entry type depends on whether OrderType is Parcelable or Serializable; if it is
      // neither, no orderType entry is written.
      if (Parcelable::class.java.isAssignableFrom(OrderType::class.java)) {
        result.putParcelable("orderType", this.orderType as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(OrderType::class.java)) {
        result.putSerializable("orderType", this.orderType as Serializable)
      }
      if (Parcelable::class.java.isAssignableFrom(OrderDetailsDeeplinkRoute::class.java)) {
        // A null deeplink is still stored under its key, so the entry exists with a null value.
        result.putParcelable("deeplink", this.deeplink as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(OrderDetailsDeeplinkRoute::class.java)) {
        result.putSerializable("deeplink", this.deeplink as Serializable?)
      }
      // This flag is written on every call, so the key is present even when it is false.
      result.putBoolean("existNextNavAction", this.existNextNavAction)
      return result
    }
}
