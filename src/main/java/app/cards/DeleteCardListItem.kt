/*
 * Builds a recycler list row that shows a card as a property view with a card-shaped icon
 * background, a title, a subtitle and a click action. createView inflates the item layout and
 * wraps it in a PropertyBinding, and bind then fills that view on every bind, including its
 * padding.
 */
package app.cards

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.PropertyBinding
import app.recycler.ViewItem
import app.listeners.ActionListener
import com.valvotra.bnpl.core.view.PropertyView

class DeleteCardListItem(
    private val title: String,
    private val subtitle: String,
    private val onClick: ActionListener,
) : ViewItem<PropertyBinding>() {
    /**
     * Holds a drawable resource used as the icon background, not a row identifier.
     */
    val itemId: Int = R.drawable.bg_credit_card_light
    val enabled: Boolean = true

    override fun bind(
        binding: PropertyBinding,
        payloads: List<Any?>,
    ) {
        val propertyView = binding.property

        propertyView.setIconRectangularBackground(itemId)

        propertyView.setTitle(title)

        propertyView.setSubtitle(subtitle)

        propertyView.setAction(0, onClick)

        propertyView.isEnabled = enabled

        // Paddings are read from dimension resources as pixel offsets, and the same horizontal
        // value goes on both sides.
        val horizontalPadding =
            propertyView.context.resources.getDimensionPixelOffset(com.valvotra.bnpl.core.R.dimen.value_4)
        val verticalPadding =
            propertyView.context.resources.getDimensionPixelOffset(com.valvotra.bnpl.core.R.dimen.value_6)
        propertyView.setPadding(
            horizontalPadding,
            verticalPadding,
            horizontalPadding,
            verticalPadding,
        )
    }

    override fun getViewType(): Int = 2131361867

    override fun createView(
        inflater: LayoutInflater,
        parent: ViewGroup,
    ): PropertyBinding {
        val view =
            inflater.inflate(R.layout.item_delete_card, parent, false)
                ?: throw NullPointerException("rootView")
        return PropertyBinding(view as PropertyView)
    }
}
