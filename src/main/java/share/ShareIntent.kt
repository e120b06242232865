package share

import android.content.Intent

/** For `app.ads.ProductCardViewModel`'s share: the system's share sheet for [text]. */
fun createShareIntent(text: String): Intent =
    Intent.createChooser(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text), null)
