package app.seller.state

/**
 * Действие инициализации экрана
 * @param sellerId идентификатор продавца
 */
data class InitializeWithScreenInput(
    val sellerId: String,
) : SellerAction
