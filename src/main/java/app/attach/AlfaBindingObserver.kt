/*
 * Feeds each value of the repository's captchaApi flow to an ActionCollector built with code 14.
 */
package app.attach

class AlfaBindingObserver(
    private val viewModel: AttachCardViewModel,
) {
    suspend fun observe() {
        viewModel.repository.api.captchaApi.collect(ActionCollector(viewModel, 14))
    }
}
