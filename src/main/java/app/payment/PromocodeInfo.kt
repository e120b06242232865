/*
 * Pairs a NewOrderInfo with a promocode id string.
 */
package app.payment

data class PromocodeInfo(
    val newOrderInfo: NewOrderInfo,
    val promocodeId: String
) {

}
