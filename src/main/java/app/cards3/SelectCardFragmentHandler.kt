/*
 * One function object whose job is picked by i. With 0 it reports the current event on close and
 * returns false. With 1 it turns a payment option into its list item. Any other value attaches the
 * fragment's adapter to the list and makes the continue button call attach.
 */
package app.cards3

import app.binding.ShellCommands
import app.cards.AddCardOption
import app.cards.CardOption
import app.cards.DeleteCardListItem
import app.cards.PaymentOption
import app.cards.SbpPaymentOption
import com.valvotra.bnpl.presentation.module.cards.select.SelectCardFragment
import com.valvotra.bnpl.presentation.module.resultUI.OnCloseCallbackParams

class SelectCardFragmentHandler(
    val fragment: SelectCardFragment,
    private val i: Int,
) : Function1<Any?, Any?> {
    override fun invoke(e: Any?): Any? {
        return when(i){
            0 -> {
                // Each branch casts its argument, so passing the wrong type for i throws
                // ClassCastException.
                e as OnCloseCallbackParams
                fragment.viewModel.reportCurrentEvent()
                false
            }
            1 -> {
                e as PaymentOption
                when (e) {
                    is CardOption -> CardItem(e)
                    is AddCardOption -> {
                        // the list helper has to be initialized before the item is built
                        fragment.cardsListUiHelper
                        // The add-card option uses DeleteCardListItem with the add-card title and
                        // description, and a click opens the attach-new-card screen.
                        DeleteCardListItem(
                            title = fragment.getString(R.string.add_card_option_title),
                            subtitle = fragment.getString(R.string.add_card_option_description),
                            onClick = fragment::navigateToAttachNewCard
                        )
                    }
                    is SbpPaymentOption -> SbpPaymentItem(e)
                }
            }
            else -> {
                e as ShellCommands
                e.recyclerView.adapter = fragment.cardsFastAdapter
                // The listener calls attach on every click.
                e.button.setOnClickListener {
                    fragment.viewModel.attach()
                }
                // Returns Unit so all branches fit the Any? return type.
                Unit
            }
        }
    }
}
