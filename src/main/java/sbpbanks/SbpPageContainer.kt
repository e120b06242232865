package sbpbanks

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.webkit.WebView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.findFragment
import app.binding.WebViewBinding
import app.cards.CardWebViewClient
import app.state2.Ready
import app.state2.Resource
import com.valvotra.bnpl.R
import com.valvotra.bnpl.presentation.module.sbp.SbpBanksFragment

/**
 * For `SbpBanksFragment` (`FragmentSbpBanksBinding.pageContainer`): the SBP bank list page. It shows
 * progress until the page's address is ready, then loads the page in its web view with the bank list's client
 * (`CardWebViewClient`), which hands a picked bank to the bank's app.
 */
class SbpPageContainer(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    fun setState(state: Resource) {
        val web = findViewById<WebView>(R.id.sbpBanksWeb)
        findViewById<View>(R.id.sbpBanksProgress).visibility = if (state is Ready) View.GONE else View.VISIBLE
        if (state is Ready && web.url != state.data) {
            val fragment = findFragment<SbpBanksFragment>()
            fragment.webView = web
            web.settings.javaScriptEnabled = true
            web.webViewClient = CardWebViewClient(fragment, WebViewBinding(this, web), 1)
            web.loadUrl(state.data as String)
        }
        web.visibility = if (state is Ready) View.VISIBLE else View.INVISIBLE
    }
}
