/*
 * Dispatches a value to the store. Kind 0 wraps a String in OnReviewCommentChanged, and other
 * kinds cast it to BluetoothScanTask.
 */
package app.rating

class ReviewScreenHandler(
    val viewModel: RateAppViewModel,
    val kind: Int
) : Function1<Any?, Unit> {
    override operator fun invoke(value: Any?) {
        when (kind) {
            0 -> viewModel.store.dispatch(OnReviewCommentChanged(value as String))
            else -> viewModel.store.dispatch(value as BluetoothScanTask)
        }
    }
}
