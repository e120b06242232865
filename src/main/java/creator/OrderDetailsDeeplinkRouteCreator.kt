package creator

import android.os.Parcel
import android.os.Parcelable
import com.valvotra.bnpl.orderdetails.api.domain.OrderDetailsDeeplinkRoute

/**
 * Reads an OrderDetailsDeeplinkRoute back in the order writeToParcel writes it: type, optionId,
 * specialId, specialUrlCode, then the flag as an int. [kind] is the creator's number at its
 * declaration site.
 */
class OrderDetailsDeeplinkRouteCreator(val kind: Int) : Parcelable.Creator<OrderDetailsDeeplinkRoute> {

    override fun createFromParcel(source: Parcel): OrderDetailsDeeplinkRoute =
        OrderDetailsDeeplinkRoute(
            source.readString()!!,
            source.readString(),
            source.readString(),
            source.readString(),
            source.readInt() != 0,
        )

    override fun newArray(size: Int): Array<OrderDetailsDeeplinkRoute?> = arrayOfNulls(size)
}
