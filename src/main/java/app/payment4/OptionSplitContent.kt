/*
 * Split option whose periodNumbers is nullable and paymentSchedule holds untyped elements.
 */
package app.payment4

internal data class OptionSplitContent(
    val id: Long,
    val price: Double,
    val code: String,
    val periodNumbers: Int?,
    val paymentSchedule: ArrayList<Any>,
)
