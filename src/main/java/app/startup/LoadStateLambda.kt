/*
 * Suspending step that calls validAreas on viewModel.chatSession.a and discards the result.
 */
package app.startup

internal class LoadStateLambda(private val viewModel: MainViewModel) {

    suspend operator fun invoke() {
        viewModel.chatSession.a.validAreas()
    }
}
