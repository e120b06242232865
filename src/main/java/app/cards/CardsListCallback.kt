/*
 * Turns a one-argument callback into store actions: key 0 expects a Throwable and opens the error
 * screen, any other key expects a CardInfo and deletes that card by id.
 */
package app.cards

import com.valvotra.bnpl.cards.api.domain.models.CardInfo

/** One-argument callbacks of the cards list screen; [key] selects the behaviour. */
class CardsListCallback(
    val viewModel: CardsListViewModel,
    val key: Int,
) : Function1<Any?, Unit> {
    override fun invoke(x: Any?) {
        when (key) {
            0 -> {
                val it = x as Throwable
                // The current effect is reset before the error action is sent.
                viewModel.store.dispatch(ResetEffect.INSTANCE)
                viewModel.store.dispatch(ShowErrorScreenAction(it))
            }

            else -> {
                val it = x as CardInfo
                viewModel.store.dispatch(DeleteCardAction(it.id))
            }
        }
    }
}
