/*
 * Issues navigation commands for payment option screens through the BaseSuspendAction execute
 * call. Each method builds one command, mostly an order modal from OrderModalFactory, and suspends
 * while it is executed. showSpecialInfoDialog also waits on awaitNavigation before returning.
 */
package app.payment2

import app.auth.Navigator
import app.features.TimeoutHolder
import app.navigation4.OpenWebCardDetails
import app.navigation4.OrderModalFactory
import app.navigation4.OrderNavigation
import app.ui.util.BaseSuspendAction
import com.valvotra.bnpl.cards.api.domain.models.CardInfo
import com.valvotra.bnpl.data.local.entity.option.OptionSpecialAlfa
import com.valvotra.bnpl.presentation.module.orderdetails.viewmodel.ZonedDateTimeWrapper
import java.time.ZonedDateTime

class OptionNavigator(
    private val propertiesProvider: TimeoutHolder,
    private val navigator: Navigator?
) : BaseSuspendAction(8) {

    suspend fun openScreen(
        orderId: String,
        extra: String? = null,
        optionValue: String? = null,
        date: ZonedDateTime? = null,
        screenName : String
    ) {
        // Only the screen name, order id, extra, option value and date vary here. The card info is
        // blank, the two string slots are empty, and both flags are false. A null date is still
        // wrapped, never skipped.
        execute(
            OrderModalFactory().createBaseOrderModal(
                screenName,
                CardInfo("", "", ""),
                orderId,
                extra,
                optionValue,
                ZonedDateTimeWrapper(date),
                "",
                "",
                false,
                false
            )
        )
    }

    suspend fun openSelectCard(
        orderId: String,
        cardInfo: CardInfo,
        alfa: Boolean = false,
        action: String? = null,
        back: Boolean
    ) {
        // An explicit action wins. Otherwise alfa picks the action and bank string: alfa=true with
        // no action gives "PAYMENT_BY_ALFA" and "alfabank"; alfa=false gives "PAYMENT" and an
        // empty string. The back flag is passed as given.
        execute(
            OrderModalFactory().createBaseOrderModal(
                "SelectCardFragment",
                cardInfo,
                orderId,
                null,
                null,
                null,
                action ?: if (alfa) "PAYMENT_BY_ALFA" else "PAYMENT",
                if (alfa) "alfabank" else "",
                alfa,
                back
            )
        )
    }

    /**
     * With a null URL nothing is executed and the result is null. The currency is passed as the
     * command's source.
     */
    suspend fun submitSpecialOption(urlFort: String?, alfa: OptionSpecialAlfa, currency: String, orderId: String) =
        urlFort?.let {
            execute(
                OpenWebCardDetails(
                    url = it,
                    optionSpecial = alfa,
                    orderId = orderId,
                    source = currency
                )
            )
        }

    suspend fun showSpecialInfoDialog() {
        execute(OrderNavigation.showSpecialInfo())
        // After issuing the dialog command, the method suspends in awaitNavigation, so the caller
        // resumes only once that call returns.
        awaitNavigation()
    }
}
