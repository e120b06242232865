/*
 * Pairs a list of card info with a nullable list of SBP info.
 */
package payment

import java.util.ArrayList

data class PaymentMethodsInfo(
    val cardInfo: ArrayList<Any>,
    val sbpInfo: ArrayList<Any>?,
    )
