/*
 * Builds the two navigation requests with some values fixed: BaseOrderModal always gets
 * THEME_MODE_DEFAULT, and DisplaySbpBanks always gets isByPayNowButtonClick set to false. The
 * factory holds no state, so one instance can be reused for any number of calls.
 */
package app.navigation4

import com.valvotra.bnpl.cards.api.domain.models.CardInfo
import com.valvotra.bnpl.core.view.ThemeMode
import com.valvotra.bnpl.presentation.module.orderdetails.viewmodel.ZonedDateTimeWrapper

class OrderModalFactory {

    /**
     * optionLoyalty is not accepted here, so the built modal keeps its null default.
     */
    fun createBaseOrderModal(
        source: String,
        paymentMethodInfo: CardInfo,
        orderId: String,
        paymentId: String? = null,
        optionId: String? = null,
        newDate: ZonedDateTimeWrapper? = null,
        cardType: String = "",
        bankName: String = "",
        disableAttachNewCardAction: Boolean = false,
        isSbpPossible: Boolean = false,
    ): BaseOrderModal {
        return BaseOrderModal(
            source = source,
            paymentMethodInfo = paymentMethodInfo,
            orderId = orderId,
            paymentId = paymentId,
            optionId = optionId,
            newDate = newDate,
            cardType = cardType,
            bankName = bankName,
            disableAttachNewCardAction = disableAttachNewCardAction,
            themeMode = ThemeMode.THEME_MODE_DEFAULT,
            isSbpPossible = isSbpPossible,
        )
    }

    /**
     * bindingId is not accepted here, so it stays null. Callers that need it, or a true pay-now
     * flag, have to construct DisplaySbpBanks directly.
     */
    fun createDisplaySbpBanks(
        orderId: String,
        paymentId: String? = null,
        isWithFines: Boolean = false,
        optionId: String = "",
        newPaymentDate: ZonedDateTimeWrapper? = null,
        specialId: String? = null,
        isFromOptions: Boolean = false,
    ): DisplaySbpBanks {
        return DisplaySbpBanks(
            orderId = orderId,
            paymentId = paymentId,
            isByPayNowButtonClick = false,
            isWithFines = isWithFines,
            optionId = optionId,
            newPaymentDate = newPaymentDate,
            specialId = specialId,
            isFromOptions = isFromOptions,
        )
    }
}
