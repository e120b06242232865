package app.payment2

/**
 * An option of an order's payment (loyalty points payment or delivery).
 */
interface OptionItem : OrderAction
