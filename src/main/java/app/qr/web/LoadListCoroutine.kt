/*
 * Loads the partner configuration from the view model's data source and applies listTransform of
 * it as a state update.
 */
package app.qr.web

internal class LoadListCoroutine(private val viewModel: ScreenViewModel) {

    suspend operator fun invoke() {
        val list = viewModel.dataSource.loadOffPartnerConfig()

        viewModel.update(
            listTransform(
                list = list
            )
        )
    }
}
