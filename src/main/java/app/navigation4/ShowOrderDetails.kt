/*
 * Navigation request for R.id.showOrderDetails that names an order and its type, with an optional
 * deeplink route and a flag. arguments writes each value into a new Bundle under its property
 * name.
 */
package app.navigation4

import android.os.Bundle
import android.os.Parcelable
import com.valvotra.bnpl.R
import com.valvotra.bnpl.orderdetails.api.domain.OrderDetailsDeeplinkRoute
import com.valvotra.bnpl.orderdetails.api.domain.OrderType
import androidx.navigation.NavDirections
import java.io.Serializable

data class ShowOrderDetails(
    val source: String?,
    val orderId: String,
    val orderType: OrderType,
    val deeplink: OrderDetailsDeeplinkRoute? = null,
    val existNextNavAction: Boolean = false,
) : NavDirections {
    override val actionId: Int get() = R.id.showOrderDetails

    override val arguments: Bundle get() =
        Bundle().apply {
            // source is nullable and is stored as a null entry when absent.
            putString("source", this@ShowOrderDetails.source)
            putString("orderId", this@ShowOrderDetails.orderId)
            // orderType is never null, but if OrderType implements neither interface, the key is
            // simply left out rather than throwing.
            if (Parcelable::class.java.isAssignableFrom(OrderType::class.java)) {
                putParcelable("orderType", this@ShowOrderDetails.orderType as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(OrderType::class.java)) {
                putSerializable("orderType", this@ShowOrderDetails.orderType as Serializable)
            }
            // A null deeplink passes through the nullable cast and is stored as a null value.
            if (Parcelable::class.java.isAssignableFrom(
                    OrderDetailsDeeplinkRoute::class.java,
                )
            ) {
                putParcelable("deeplink", this@ShowOrderDetails.deeplink as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(
                    OrderDetailsDeeplinkRoute::class.java,
                )
            ) {
                putSerializable("deeplink", this@ShowOrderDetails.deeplink as Serializable?)
            }
            putBoolean("existNextNavAction", this@ShowOrderDetails.existNextNavAction)
        }
}
