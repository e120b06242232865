/*
 * Reads the orders screen arguments from a Bundle; source is optional but may not be null.
 */
package app.orders

import android.os.Bundle
import androidx.navigation.NavArgs

public data class OrdersFragmentArgs(
  public val source: String = "",
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): OrdersFragmentArgs {
      // The class loader is set before any value is read, so entries in the bundle resolve against
      // this class's loader.
      bundle.classLoader = OrdersFragmentArgs::class.java.classLoader
      val __source : String?
      if (bundle.containsKey("source")) {
        __source = bundle.getString("source")
        // A key that is present with a null value is rejected rather than defaulting to empty.
        if (__source == null) {
          throw IllegalArgumentException("Argument \"source\" is marked as non-null but was passed a null value.")
        }
      } else {
        __source = ""
      }
      return OrdersFragmentArgs(__source)
    }
  }
}
