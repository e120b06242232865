package app.payment2

/**
 * For `app/orderdetails/OrderInfoResultListener` (an Alfa card attached while the order is still
 * unpaid): the store's request to reload the order details; its handler is in `OrderActions`.
 */
object OrderDetailsReload : OrderAction
