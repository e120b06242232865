/*
 * Display data for one order: merchant info, nullable amounts and step counts, a status, and four
 * flags for permitted actions.
 */
package selritor

data class SelriTorContentItem(
    val id: String,
    val merchantName: String,
    val merchantIconUrl: String?,
    val nextPaymentAmount: Double?,
    val leftToPayAmount: Double?,
    val totalAmount: Double?,
    val status: OrderStatus,
    val currentStep: Int?,
    val totalSteps: Int?,
    val canPay: Boolean,
    val canPostpone: Boolean,
    val canReduce: Boolean,
    val canRestructure: Boolean,
)
