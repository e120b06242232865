/*
 * An action holding a new review comment string; data class equality compares only that string.
 */
package app.rating

data class OnReviewCommentChanged(
    val newComment: String,
) : BluetoothScanTask
