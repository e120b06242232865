package app.syrodor

/** For [SyroDorViewModel.finish]: leaves the dialog through the view model's navigator. */
internal class FinishLambda(private val viewModel: SyroDorViewModel) {
    suspend fun run() = viewModel.process()
}
