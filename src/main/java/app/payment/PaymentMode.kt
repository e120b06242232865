package app.payment

/**
 * For the checkout's pay step (`app.auth.flow.ResolveMethodCoroutine` -> the view model's
 * `processOrderState(payload, mode)`, `PaymentService.confirmPayment(orderId, entry, ...)`): how a method other than a
 * card is paid, by the payment source named to the server's `register_payment` ([source]). [RecurringPaymentMode]'s
 * status is the bank's (`bank_pay/{id}/status`), the others' the SBP payment's (`payment_sbp/{id}/status`).
 */
sealed class PaymentMode(val source: String) : CacheEntry

object RecurringPaymentMode : PaymentMode("bank_pay")

object CacheEntryCredit : PaymentMode("credit")

object CacheEntrySplit : PaymentMode("split")

object CacheEntryOther : PaymentMode("sbp")

object CacheEntryInstallment : PaymentMode("installment")

object CacheEntryPending : PaymentMode("pending")
