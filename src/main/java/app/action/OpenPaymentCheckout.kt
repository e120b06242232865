package app.action

import android.net.Uri
import androidx.navigation.NavController
import androidx.navigation.NavDeepLinkRequest as ActionBarBinding

// Kind 0 of the merged ActionHandler (its lines moved here): opens the payment checkout by its inner-app link.
class OpenPaymentCheckout(
  private val first: String,
  private val second: String,
) : (Any?) -> Any? {
  override operator fun invoke(input: Any?): Any? {
      val navigator = input as NavController
      // The first value becomes a path segment and the second becomes the raw query string, both
      // inserted without encoding.
      navigator.navigate(
        ActionBarBinding(
          Uri.parse("shop-inner-app://shop.example/paymentCheckout/$first?$second"),
          null,
          null,
        ),
      )
      return Unit
  }
}
