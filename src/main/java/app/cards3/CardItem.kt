/*
 * A recycler item that shows one card option. It inflates a Compose container binding without
 * attaching it to the parent, and on every bind replaces that container's content with
 * ScreenContent built from this item, ignoring payloads.
 */
package app.cards3

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.currentComposer
import app.binding.ComposeContainerBinding
import app.cards.CardOption
import app.recycler.ViewItem

class CardItem(@JvmField val card: CardOption) : ViewItem<ComposeContainerBinding>() {
    /**
     * SbpPaymentItem returns this same id, so both item types share one view type.
     */
    override fun getViewType(): Int = R.id.composeContainerView

    override fun createView(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): ComposeContainerBinding =
        ComposeContainerBinding.inflate(inflater, parent, false)

    override fun bind(view: ComposeContainerBinding, payloads: List<Any>) {
        view.root.setContent {
            ScreenContent(this, 0).invoke(currentComposer, 0)
        }
    }
}
