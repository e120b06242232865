package app.payment

/**
 * A payment option of the checkout (split or discount), read through its id, code and price.
 */
interface PaymentOption {
    fun getId(): Long

    fun getPrice(): Double

    fun getCode(): String
}
