package app.discount

import android.content.Context
import com.valvotra.bnpl.cards.api.domain.models.CardInfo
import com.valvotra.bnpl.cards.api.domain.models.SbpInfo
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/**
 * For `OrderPaymentViewModel` (its `cardFormatter`, handed on to `app/options/ScreenRegistry`, which names
 * it `app.ui.util2.CardFormatter`): the order screens' formatter, the texts of `cg/OrderDetailsBlock`'s payment-method
 * row: a card as its brand and last digits (none without a card), an SBP account by its number, a string resource.
 */
class CardFormatter @Inject constructor(@ApplicationContext val context: Context) {
    fun formatCard(card: CardInfo?): String = card?.let { "${it.brand} ···· ${it.number}" }.orEmpty()

    fun formatSbpInfo(sbp: SbpInfo): String = "···· ${sbp.number}"

    fun getString(id: Int): String = context.getString(id)
}
