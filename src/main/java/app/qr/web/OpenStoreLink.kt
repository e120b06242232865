package app.qr.web

import android.net.Uri
import androidx.navigation.NavDeepLinkRequest
import store.detail.DetailedStoreInput as StoreArgs

// Kind 5 of the merged LocationReceiver (its lines moved here): opens the store screen by its inner-app link.
class OpenStoreLink(private val receiver: Any) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
                val navController = p1 as androidx.navigation.NavController
                // The id is appended without encoding, so an id holding "/" or "?" changes the
                // path or query of the parsed URI.
                val uri = Uri.parse("sample-inner-app://app.example/store/" + (receiver as StoreArgs).storeId)
                navController.navigate(NavDeepLinkRequest(uri, null, null))
                return Unit
    }
}
