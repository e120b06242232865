/*
 * Calls action for each store state with a non-null second button action.
 */
package dordaro

class LoadScreensConfig(
    private val viewModel: DordaRoDialogViewModel,
    private val action: () -> Unit,
) {
    suspend operator fun invoke() {
        viewModel.screensConfigFlow.collect { action() }
    }
}
