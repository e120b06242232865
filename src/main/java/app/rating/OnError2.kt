/*
 * An action holding a throwable; its string form reads OnError(throwable=...), not OnError2.
 */
package app.rating

data class OnError2(
    val throwable: Throwable,
) : BluetoothScanTask {
    override fun toString(): String = "OnError(throwable=$throwable)"
}
