/*
 * Gathers factory functions that build navigation directions, each one pairing an action id with
 * its Bundle arguments. The private constructor leaves only the companion functions usable.
 */
package app.navigation4

import androidx.navigation.ActionOnlyNavDirections
import com.valvotra.bnpl.R
import com.valvotra.bnpl.orderdetails.api.domain.OrderDetailsDeeplinkRoute
import com.valvotra.bnpl.orderdetails.api.domain.OrderType

public class AppDirections private constructor() {
  public companion object {
    public fun emptyDirection(): ActionOnlyNavDirections = ActionOnlyNavDirections(R.id.emptyDirection)

    public fun openDefault(): OpenDefault = OpenDefault()

    public fun openWeb(url: String): OpenWeb = OpenWeb(url)

    public fun openWebView(
      url: String,
      eventName: String? = null,
      eventStyle: String? = null,
      isShops: Boolean = false,
      showLoader: Boolean = true,
    ): OpenWebView2 = OpenWebView2(url, eventName, eventStyle, isShops, showLoader)

    /**
     * Always passes OrderType.ACTIVE, so callers cannot pick another order type here. source
     * defaults to an empty string rather than null.
     */
    public fun openOrderDetails(
      source: String? = "",
      orderId: String,
      route: OrderDetailsDeeplinkRoute?,
    ): ShowOrderDetails = ShowOrderDetails(source, orderId, OrderType.ACTIVE, route)
  }
}
