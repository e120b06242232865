/*
 * A recycler item that shows the SBP payment option. It inflates the same Compose container as
 * CardItem and, on each bind, runs the base bind first and then replaces the content with
 * ScreenBody built from this item.
 */
package app.cards3

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.currentComposer
import app.binding.ComposeContainerBinding
import app.cards.SbpPaymentOption
import app.recycler.ViewItem

class SbpPaymentItem(@JvmField val sbpPayment: SbpPaymentOption) : ViewItem<ComposeContainerBinding>() {
    override fun getViewType(): Int = R.id.composeContainerView

    override fun createView(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): ComposeContainerBinding = ComposeContainerBinding.inflate(inflater, parent, false)

    override fun bind(
        view: ComposeContainerBinding,
        payloads: List<Any>
    ) {
        // Unlike CardItem, the base class bind runs before the content is set.
        super.bind(view, payloads)
        view.root.setContent {
            ScreenBody(this, 0).invoke(currentComposer, 0)
        }
    }
}
