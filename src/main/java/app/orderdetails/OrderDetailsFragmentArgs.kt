/*
 * Builds the order-details screen's navigation arguments from either a fragment argument Bundle or
 * a SavedStateHandle, with the same defaults in both. A missing orderId becomes an empty string, a
 * missing orderType becomes ACTIVE, a missing deeplink becomes null, and a missing
 * existNextNavAction becomes false. A key that is present but holds null throws
 * IllegalArgumentException for orderId and orderType, while deeplink accepts the null. The two
 * factories differ only in how a stored null existNextNavAction is treated.
 */
package app.orderdetails

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.valvotra.bnpl.orderdetails.api.domain.OrderDetailsDeeplinkRoute
import com.valvotra.bnpl.orderdetails.api.domain.OrderType
import java.io.Serializable

data class OrderDetailsFragmentArgs(
    val orderId: String,
    val orderType: OrderType,
    val deeplink: OrderDetailsDeeplinkRoute?,
    val existNextNavAction: Boolean,
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OrderDetailsFragmentArgs {
            // The class loader is set before any read so the Bundle can unmarshal the Parcelable
            // or Serializable values of orderType and deeplink with this module's classes.
            bundle.classLoader = OrderDetailsFragmentArgs::class.java.classLoader
            val string: String
            if (bundle.containsKey("orderId")) {
                string = bundle.getString("orderId")
                    ?: throw IllegalArgumentException("Argument \"orderId\" is marked as non-null but was passed a null value.")
            } else string = ""
            val type: OrderType
            if (bundle.containsKey("orderType")) {
                // This guards the cast below against a type a Bundle cannot hold. Every Java enum
                // is Serializable, so an enum type passes.
                if (!Parcelable::class.java.isAssignableFrom(OrderType::class.java)
                    && !Serializable::class.java.isAssignableFrom(OrderType::class.java)
                ) {
                    throw UnsupportedOperationException(OrderType::class.java.getName().toString() + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A stored null reaches the elvis and throws IllegalArgumentException. A stored
                // object of another type fails earlier, in the cast itself, with
                // ClassCastException.
                type = bundle.get("orderType") as OrderType?
                    ?: throw IllegalArgumentException("Argument \"orderType\" is marked as non-null but was passed a null value.")
            } else type = OrderType.ACTIVE
            val route: OrderDetailsDeeplinkRoute?
            if (bundle.containsKey("deeplink")) {
                if (!Parcelable::class.java.isAssignableFrom(
                        OrderDetailsDeeplinkRoute::class.java
                    ) &&
                    !Serializable::class.java.isAssignableFrom(
                        OrderDetailsDeeplinkRoute::class.java
                    )
                ) {
                    throw UnsupportedOperationException(
                        OrderDetailsDeeplinkRoute::class.java.getName()
                            .toString() + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                // Unlike orderType, a deeplink key that is present but null is kept as null rather
                // than rejected.
                route = bundle.get("deeplink") as OrderDetailsDeeplinkRoute?
            } else route = null
            return OrderDetailsFragmentArgs(
                string,
                type,
                route,
                if (bundle.containsKey("existNextNavAction")) {
                    // getBoolean falls back to false when the stored value is null or not a
                    // Boolean, so this path never throws for this argument.
                    bundle.getBoolean("existNextNavAction")
                } else false
            )
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): OrderDetailsFragmentArgs {
            val s: String
            if (savedStateHandle.contains("orderId")) {
                s = savedStateHandle.get<String>("orderId")
                    ?: throw IllegalArgumentException("Argument \"orderId\" is marked as non-null but was passed a null value")
            } else s = ""
            val type: OrderType
            if (savedStateHandle.contains("orderType")) {
                if (!Parcelable::class.java.isAssignableFrom(OrderType::class.java)
                    && !Serializable::class.java.isAssignableFrom(OrderType::class.java)
                ) {
                    throw UnsupportedOperationException(OrderType::class.java.getName().toString() + " must implement Parcelable or Serializable or must be an Enum.")
                }
                type = savedStateHandle.get<OrderType>("orderType")
                    ?: throw IllegalArgumentException("Argument \"orderType\" is marked as non-null but was passed a null value")
            } else type = OrderType.ACTIVE
            val route: OrderDetailsDeeplinkRoute?
            if (savedStateHandle.contains("deeplink")) {
                if (!Parcelable::class.java.isAssignableFrom(OrderDetailsDeeplinkRoute::class.java) &&
                    !Serializable::class.java.isAssignableFrom(OrderDetailsDeeplinkRoute::class.java)
                ) {
                    throw UnsupportedOperationException(
                        OrderDetailsDeeplinkRoute::class.java.getName()
                            .toString() + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                route = savedStateHandle.get<OrderDetailsDeeplinkRoute>("deeplink")
            } else route = null
            val b: Boolean
            if (savedStateHandle.contains("existNextNavAction")) {
                // Here a stored null throws, whereas fromBundle reads the same case as false.
                b = savedStateHandle.get<Boolean>("existNextNavAction")
                    ?: throw IllegalArgumentException("Argument \"existNextNavAction\" of type boolean does not support null values")
            } else b = false
            return OrderDetailsFragmentArgs(s, type, route, b)
        }
    }
}
