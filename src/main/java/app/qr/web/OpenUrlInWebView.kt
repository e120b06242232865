package app.qr.web

import androidx.navigation.NavController as Navigator
import app.navigation4.AppDirections

// Case 22 of the merged TextStateUpdate (its lines moved here): opens [text] in the app's web view screen.
class OpenUrlInWebView(val text: String) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
            (p1 as Navigator).navigate(
                AppDirections.openWebView(
                    url = text,
                )
            )
            return Unit
    }
}
