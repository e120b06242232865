/*
 * Turns a deeplink route into order-details actions. The route type picks a branch, and the
 * route's option id, special id or type then finds an option in the order's optionsSpecialAlfa.
 * The matching action is dispatched through the ActionContext. Slider routes dispatch only for an
 * active order that passes further checks. Unknown types and unsupported special url codes only
 * log, and every branch ends by returning the context's state. The private optionAction helper
 * maps split, shift and restructuring options either to a selection action or to their input
 * action, depending on the route's displayPurchaseFirstAvailableOption flag.
 */
package app.payment2

import app.state2.ActionContext
import com.valvotra.bnpl.data.local.entity.option.Option
import com.valvotra.bnpl.data.local.entity.option.OptionDate
import com.valvotra.bnpl.data.local.entity.option.OptionRestructuring
import com.valvotra.bnpl.data.local.entity.option.OptionShift
import com.valvotra.bnpl.data.local.entity.option.OptionSpecialAlfa
import com.valvotra.bnpl.data.local.entity.option.OptionSplit
import timber.log.Timber

internal suspend fun ActionContext<*>.deeplinkNavigationContinuation(): Any? {
    val action = this.action as OrderDetailsDeeplinkAction
    val routeType = action.deeplinkRoute.type
    val optionId = action.deeplinkRoute.optionId
    val orderDetails = action.orderDetails

    when (routeType) {
        "special" -> {
            // Without an optionId a special option is never looked up.
            val specialOption = if (optionId != null) {
                // The first option in optionsSpecialAlfa with a matching id wins.
                orderDetails.optionsSpecialAlfa.find { it.id == optionId }
            } else null
            // опция подходит, только если совпадает id спецпредложения
            val option = specialOption?.takeIf { it.special?.id == action.deeplinkRoute.specialId }

            // A missing id, an unknown id and a special id mismatch all end here with an error log
            // and no dispatch.
            if (option == null) {
                Timber.e("Option not found for deeplink navigation, optionId = $optionId")
            } else {
                // Each known specialUrlCode dispatches a different parcel carrying the same
                // option. Any other code only logs a warning.
                when (action.deeplinkRoute.specialUrlCode) {
                    "anketa_url" -> dispatch(OptionStateParcel(option))
                    "requisites_replenishment_url" -> dispatch(AlfaPaymentParcel(option))
                    "requisites_add_card_url" -> dispatch(OptionDetailParcel(option))
                    "alfa_mobile_url" -> dispatch(OptionSelectionParcel(option))
                    "delivery_url" -> dispatch(AlfaSelectionParcel(option))
                    else -> Timber.w("Unsupported deeplink special url code. " + action.deeplinkRoute)
                }
            }
        }
        "restructuring", "change_date", "buy_option", "shift", "split" -> {
            // если id указан, ищем по id, иначе по коду услуги
            val option: Option? = if (optionId != null) {
                // Both lookups search only optionsSpecialAlfa, so an option outside that list is
                // never found.
                orderDetails.optionsSpecialAlfa.find { it.id == optionId }
            } else {
                // Without an id, the route type itself is compared with the option code. For
                // example, a "split" route matches an option whose code is "split".
                orderDetails.optionsSpecialAlfa.find { it.code == action.deeplinkRoute.type }
            }

            // Split, shift and restructuring options each build their action (optionAction below).
            // Restructuring also needs an available restructuring, otherwise nothing is
            // dispatched.
            val optionAction: OrderAction? = when (option) {
                is OptionSplit -> optionAction(option, action.deeplinkRoute.displayPurchaseFirstAvailableOption)
                is OptionShift -> optionAction(option, action.deeplinkRoute.displayPurchaseFirstAvailableOption)
                is OptionRestructuring -> if (orderDetails.findAvailableRestructuring() != null) {
                    optionAction(option, action.deeplinkRoute.displayPurchaseFirstAvailableOption)
                } else null
                is OptionDate -> SelectOptionAction(option.id)
                else -> null
            }

            // A missing option, or one that is none of the four matched types, leaves optionAction
            // null, so nothing is dispatched.
            if (optionAction != null) {
                dispatch(optionAction)
            }
        }
        "reduce" -> dispatch(OptionalTextInput(null, 3))
        "reduce_slider" -> {
            // Unlike "reduce", which dispatches unconditionally, this variant needs an active
            // order with no payable debt and a split option.
            if (orderDetails.isActive && !orderDetails.hasPayableDebt() && orderDetails.hasSplitOption()) {
                dispatch(OptionalTextInput(null, 3))
            }
        }
        "move" -> dispatch(OptionalInput(null, false, 1))
        "move_slider" -> {
            // Unlike "move", this variant needs an active order with no payable debt and a shift
            // or change-date option.
            if (orderDetails.isActive && !orderDetails.hasPayableDebt() && orderDetails.hasShiftOrChangeDate()) {
                dispatch(OptionalInput(null, false, 1))
            }
        }
        "restructuring_slider" -> {
            // Without an active order and an available restructuring the route is ignored, and no
            // log is written.
            if (orderDetails.isActive && orderDetails.findAvailableRestructuring() != null) {
                dispatch(DisplayRestructuringOptionsAction(null, false))
            }
        }
        "full_payment" -> {
            // When early repayment is not possible the route dispatches ResetAction. The second
            // argument is true only when sumFineUnpaidPayments is above zero.
            if (orderDetails.earlyRepaymentPossible) {
                dispatch(AnalyticsAction(null, orderDetails.sumFineUnpaidPayments() > 0, false, null, 20))
            } else dispatch(ResetAction.INSTANCE)
        }
        "early_repayment_slider" -> {
            if (orderDetails.isActive && orderDetails.earlyRepaymentPossible) {
                val firstPayment = orderDetails.findPaymentToPay()
                // If findPaymentToPay returns null, a null id is passed along with the whole order
                // details.
                dispatch(DateChangeAction(firstPayment?.id, orderDetails, false))
            }
        }
        "single_payment" -> {
            val firstPayment = orderDetails.findPaymentToPay()

            // Unlike "full_payment", this branch has no early repayment check. The flag is whether
            // the amount for the first payable payment's id (null if there is none) is above zero.
            dispatch(AnalyticsAction(firstPayment?.id, orderDetails.getAmountForPayment(firstPayment?.id) > 0, false, null, 20))
        }
        "default" -> Unit
        else -> {
            // Every type not matched above only logs a warning; "default" does nothing at all.
            Timber.w("Unsupported deeplink in order details. " + action.deeplinkRoute)
        }
    }
    // Every branch falls through to this return of the context's state.
    return state
}

/**
 * For the option routes' `X4/StatementUtils.createOptionActionForStatus` (in no file; the grab-bag's
 * `createOptionAction` beside it, now `X4/OptionActionFactory.kt`, shows the option named by its id): a route that asks to buy the first available option
 * opens its confirmation, as the chosen variant does; otherwise the option's info screen opens, as the order screen's
 * option rows open it (`app/status/PaymentActionMapper`).
 */
private fun optionAction(option: Option, select: Boolean): OrderAction = when (option) {
    is OptionSplit -> if (select) SelectSplitOptionAction(option, false) else OptionalTextInput(null, 3)
    is OptionShift -> if (select) SelectShiftOptionAction(option, false) else OptionalInput(null, true, 1)
    else -> if (select) RestructuringOptionAction(option as OptionRestructuring) else DisplayRestructuringOptionsAction(null, true)
}
