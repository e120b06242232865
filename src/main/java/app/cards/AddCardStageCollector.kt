package app.cards

import android.view.View
import android.webkit.WebView
import com.valvotra.bnpl.presentation.module.cards.AddCardViewModel
import databinding.FragmentWebViewBinding
import databinding.showLoading
import kotlinx.coroutines.flow.FlowCollector

/**
 * The add-card screen's load-stage renderer: kind 12 of the merged `app.flow.FlowCollectorHandler` (moved here).
 * While the address or the page loads the stub shows its progress; once the page is ready the web view shows.
 */
class AddCardStageCollector(
    private val owner: FragmentWebViewBinding,
    private val receiver: WebView,
) : FlowCollector<AddCardViewModel.LoadStage> {
    override suspend fun emit(value: AddCardViewModel.LoadStage) {
        val stage = value
        val stubView = owner.stubView
        when (stage) {
            AddCardViewModel.LoadStage.ApiLoading, AddCardViewModel.LoadStage.WebLoading -> stubView.showLoading()
            // Ready hides the stub, which in turn makes the web view visible on the next
            // line.
            AddCardViewModel.LoadStage.Ready -> stubView.visibility = View.GONE
        }
        receiver.visibility = if (stubView.visibility != View.VISIBLE) View.VISIBLE else View.GONE
    }
}
