package app.qr.web

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import timber.log.Timber

// Case 21 of the merged TextStateUpdate (its lines moved here): opens [text] in a browser app.
class OpenUrlInBrowser(val text: String) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
            val context = p1 as FragmentActivity
            try {
                // The activity is started only if some app resolves the VIEW intent. Parse or
                // start failures are logged instead of crashing.
                val intent = Intent("android.intent.action.VIEW", Uri.parse(text))
                if (intent.resolveActivity(context.packageManager) != null) {
                    context.startActivity(intent)
                }
            } catch (e: Throwable) {
                Timber.e(e, "Cannot open web browser with url=$text or close app")
            }
            return Unit
    }
}
