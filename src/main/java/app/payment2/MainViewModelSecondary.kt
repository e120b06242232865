package app.payment2

import com.valvotra.bnpl.cards.api.domain.models.PaymentMethodInfo

/**
 * For `app/orderdetails/OrderInfoResultListener` (a card or SBP account chosen as the order's default,
 * selection type `DEFAULT`): the action, with the member `app/payment2/PaymentMethodSubmitCoroutine` reads.
 */
class MainViewModelSecondary(val paymentMethod: PaymentMethodInfo) : OrderAction
