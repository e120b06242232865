/*
 * Order state carrying a throwable; it prints as Error(throwable=...).
 */
package app.order

data class ErrorResult(val throwable: Throwable) : OrderState {
    override fun toString(): String = "Error(throwable=$throwable)"
}
