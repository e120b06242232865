/*
 * Looks up the value for a template placeholder key in one model object, with an integer code
 * picking which model class the resolver handles. getType reports that class, and resolveValue
 * casts the incoming model to a class picked by the same code before matching the key. Most keys
 * read a model field directly; a few values are rebuilt first, such as reformatted dates, joined
 * item lists or upper-cased names. Keys a branch does not know resolve to the NoPlaceholderValue
 * sentinel rather than null.
 */
package com.valvotra.bnpl.presentation.module.resultUI

import app.auth.AuthInfo
import app.client.info.ClientInfo
import com.valvotra.bnpl.cards.api.domain.models.CardInfo
import com.valvotra.bnpl.data.local.entity.option.OptionDiscount
import com.valvotra.bnpl.data.local.entity.option.OptionDiscountRollback
import com.valvotra.bnpl.data.local.entity.option.OptionShift
import com.valvotra.bnpl.data.local.entity.option.OptionSpecialAlfa
import com.valvotra.bnpl.data.local.entity.option.OptionSplit
import app.format.shortDateFormat
import app.format.DateTimeZoneConverter
import java.time.LocalDate
import java.time.ZonedDateTime
import kotlin.reflect.KClass
import app.loyalty.DatedAmount
import app.loyalty.Loyalty
import app.loyalty.MainPaymentInfo
import app.loyalty.OrderDetails
import app.loyalty.PaymentSummary
import app.order.Order
import placeholder.AbstractPlaceholderResolver
import placeholder.NoPlaceholderValue.INSTANCE as NoPlaceholderValue
import app.remoteconfig.CoreProperties
import app.result3.EntitiesDataWrapper
import util.getParcelableCompat
import util.getSerializableCompat

// Resolves placeholder values for one of several model types, chosen by [type].
class ResultPlaceholderProvider(private val type: Int) : AbstractPlaceholderResolver() {

    /**
     * Codes 0 to 13 each name a different class, and any other code reports ResultScreenUIConfig.
     * Codes 9 and 12 are two separate ClientInfo classes: the imported one and the one in
     * app.loyalty.
     */
    override fun getType(): KClass<*> = when (type) {
            0 -> ResultScreenUIConfig::class
            1 -> AuthInfo::class
            2 -> CardInfo::class
            3 -> MainPaymentInfo::class
            4 -> OptionDiscountRollback::class
            5 -> OptionDiscount::class
            6 -> OrderDetails::class
            7 -> Order::class
            8 -> PaymentSummary::class
            9 -> ClientInfo::class
            10 -> DatedAmount::class
            11 -> EntitiesDataWrapper::class
            12 -> app.loyalty.ClientInfo::class
            13 -> Loyalty::class
            else -> ResultScreenUIConfig::class
        }


    /**
     * Each branch casts the model with `as`, so a model of another class throws ClassCastException
     * instead of producing a value. Inside the 0 branch, the `return` statements leave
     * resolveValue directly. Values that are null in a model field are passed back as null, not as
     * the sentinel.
     */
    override fun resolveValue(model: Any, placeholderKey: String): Any? {
        return when (type) {
            0 -> {
                model as ResultScreenUIConfig
                // The screen id picks which bundle entries are read, and an unknown screen id
                // yields NoPlaceholderValue for every key.
                when(model.screenId){
                    "split_buy_screen_completed_popup" -> {
                        // data is nullable, so a missing bundle and a missing or mistyped entry
                        // both end in NoPlaceholderValue through the elvis operator. Both option
                        // keys below give the same displayName.
                        val optionSplit = model.data?.getParcelableCompat("universalOptionSplit",
                            OptionSplit::class.java)
                        return when (placeholderKey) {
                            "options.name" -> optionSplit?.displayName ?: NoPlaceholderValue
                            "options.special.name" -> optionSplit?.displayName ?: NoPlaceholderValue
                            else -> NoPlaceholderValue
                        }
                    }
                    "shift_buy_screen_completed_popup" -> {
                        // The option and the new date are both read before the key is checked,
                        // even when the key needs only one of them.
                        val optionShift = model.data?.getParcelableCompat("optionShift", OptionShift::class.java)
                        val newPaymentDate = model.data?.getSerializableCompat("newPaymentDate", ZonedDateTime::class.java)
                        return when (placeholderKey) {
                            "options.name" -> optionShift?.displayName ?: NoPlaceholderValue
                            "options.special.name" -> optionShift?.displayName ?: NoPlaceholderValue
                            "payment.paymentDate" -> newPaymentDate ?: NoPlaceholderValue
                            else -> NoPlaceholderValue
                        }
                    }
                    "date_buy_screen_completed_popup" -> {
                        // The same "newPaymentDate" bundle entry as in the shift popup is exposed
                        // here under a different placeholder key, "option.newPaymentDate".
                        val newPaymentDate = model.data?.getSerializableCompat("newPaymentDate", ZonedDateTime::class.java)
                        return when (placeholderKey) {
                            "option.newPaymentDate" -> newPaymentDate ?: NoPlaceholderValue
                            else -> NoPlaceholderValue
                        }
                    }

                    else -> return  NoPlaceholderValue
                }
            }
            1 -> {
                model as AuthInfo

                when (placeholderKey) {
                    "clientId" -> model.clientId
                    else -> NoPlaceholderValue
                }
            }

            2 -> {
                model as CardInfo
                when (placeholderKey) {
                    "cards.cardsInfo.cardNumber" -> model.number
                    else -> NoPlaceholderValue
                }
            }
            3 -> {
                model as MainPaymentInfo
                // PaymentSummary (code 8) answers the same paymentSchedule keys, apart from
                // paymentDiscountedAmount. The code the resolver was built with decides which
                // model fills them.
                when (placeholderKey) {
                    "paymentSchedule.paymentDateFact" -> model.dateFact
                    "paymentSchedule.paymentDatePlan" -> model.datePlan
                    "paymentSchedule.paymentDiscountedAmount" -> model.discountedAmount
                    "paymentSchedule.paymentAmount" -> model.amount
                    else -> NoPlaceholderValue
                }
            }
            4 -> {
                model as OptionDiscountRollback
                when (placeholderKey) {
                    "options.name" -> model.name
                    "options.dateFact" -> model.dateFact
                    "options.datePlan" -> model.datePlan
                    "options.price" -> model.price
                    else -> NoPlaceholderValue
                }
            }
            5 -> {
                model as OptionDiscount
                // notificationText is reached through the nullable special, so a missing special
                // gives null for this key rather than the sentinel.
                when (placeholderKey) {
                    "options.name" -> model.displayName
                    "options.dateFact" -> model.dateFact
                    "options.special.notificationText" -> model.special?.notificationText

                    "options.price" -> model.price
                    else -> NoPlaceholderValue
                }
            }
            6 -> {
                model as OrderDetails
                val partner = model.partner
                // partner is read once, before the key is known, and feeds both partner keys.
                // "order.sourceId" is filled from number, and "order.amount" from
                // orderTotalAmount.
                when (placeholderKey) {
                    "order.amountDiscounted" -> model.amountDiscounted
                    "order.partner.logoUrl" -> partner.logoUrl
                    "order.sourceId" -> model.number
                    "order.amount" -> model.orderTotalAmount
                    "order.date" -> model.purchaseDate
                    "order.partner.name" -> partner.name
                    "order.unpaidSumPayments" -> model.unpaidSumPayments
                    else -> NoPlaceholderValue
                }
            }
            7 -> {
                model as Order
                val partner = model.partner
                // "orders.items" joins stuff with a comma and no space. For example, ["cup",
                // "lid"] gives "cup,lid", and an empty list gives an empty string.
                when (placeholderKey) {
                    "orders.date" -> model.date
                    "amount" -> model.totalAmount
                    "orders.items" -> model.stuff.joinToString(",")
                    "shopLogo" -> partner.logoUrl
                    "shopName" -> partner.name
                    "lostAmount" -> model.remainingAmount
                    else -> NoPlaceholderValue
                }
            }
            8 -> {
                model as PaymentSummary
                when (placeholderKey) {
                    "paymentSchedule.paymentAmount" -> model.amount
                    "paymentSchedule.paymentDatePlan" -> model.datePlan
                    "paymentSchedule.paymentDateFact" -> model.dateFact
                    else -> NoPlaceholderValue
                }
            }
            9 -> {
                model as ClientInfo
                when (placeholderKey) {
                    "clientInfo.birthdate" -> {
                        // The stored birthdate string is parsed with the converter's ISO formatter
                        // and rebuilt as a string in shortDateFormat, so this key returns text and
                        // not a date. A string the formatter rejects makes LocalDate.parse throw
                        // DateTimeParseException.
                        LocalDate.parse(model.birthdate, DateTimeZoneConverter.isoDateFormatter)
                            .format(
                                shortDateFormat
                            )
                    }
                    "clientInfo.email" -> model.email
                    "clientInfo.phone" -> model.phone
                    "clientInfo.firstName" -> model.firstName
                    "clientInfo.middleName" -> model.middleName
                    "clientInfo.lastName" -> model.lastName
                    else -> NoPlaceholderValue
                }
            }
            10 -> {
                model as DatedAmount
                // A DatedAmount fills the refund keys: its date becomes the refund date, and its
                // amount becomes the total refunded.
                when (placeholderKey) {
                    "refund.refundDate" -> model.date
                    "refund.totalRefundedAmount" -> model.amount
                    else -> NoPlaceholderValue
                }
            }
            11 -> {
                model as EntitiesDataWrapper
                // "options.name" comes from the "optionSpecialAlfa" map entry through an `as?`
                // cast. If the entry is absent or of another type, the result is
                // NoPlaceholderValue.
                when (placeholderKey) {
                    "options.name" -> (model.entities["optionSpecialAlfa"] as? OptionSpecialAlfa)?.displayName ?: NoPlaceholderValue
                    else -> NoPlaceholderValue
                }
            }
            12 -> {
                model as app.loyalty.ClientInfo
                // Names are upper-cased with the locale taken from CoreProperties, so the case
                // mapping does not follow the device's default locale.
                when (placeholderKey) {
                    "clientInfo.firstName" -> model.firstName.uppercase(CoreProperties.russianLocale)
                    "clientInfo.lastName" -> model.lastName.uppercase(CoreProperties.russianLocale)
                    else -> NoPlaceholderValue
                }
            }
            else -> {
                // Every code outside 0 to 12 lands in this branch, including 13, and the model is
                // cast to Loyalty.
                model as Loyalty
                when (placeholderKey) {
                    "loyalty.balance" -> model.balance
                    else -> NoPlaceholderValue
                }
            }
        }
    }

}
