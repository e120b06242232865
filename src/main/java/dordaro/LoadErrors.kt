/*
 * Calls action for each store state whose data holder is a Failure.
 */
package dordaro

class LoadErrors(
    private val viewModel: DordaRoDialogViewModel,
    private val action: () -> Unit,
) {
    suspend operator fun invoke() {
        viewModel.errorFlow.collect { action() }
    }
}
