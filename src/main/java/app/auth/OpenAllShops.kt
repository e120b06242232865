package app.auth

import android.net.Uri
import androidx.navigation.NavController
import androidx.navigation.NavDeepLinkRequest as DeepLinkRequest

// Kind 21 of the merged StateReducer (its lines moved here): opens the all-shops screen by its inner-app link.
class OpenAllShops : Function1<Any?, Any?> {

    override operator fun invoke(p1: Any?): Any? {
                p1 as NavController
                // Builds the same inner-app scheme and host as Navigator.productCardUriBuilder,
                // with path allshops.
                p1.navigate(DeepLinkRequest(Uri.parse("bnpl-inner-app://bnpl.example/allshops"), null, null))
                return Unit
    }
}
