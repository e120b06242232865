/*
 * Sends the current page URL from eventNameFlow to webAuthScriptUseCase and, only on success,
 * publishes the String result on eventStyleFlow.
 */
package app.webview3

class LoadPageCoroutine(private val viewModel: WebViewModel2) {
    suspend operator fun invoke() {
        val webLoadedPageUrl = viewModel.eventNameFlow.value
        val result = viewModel.webAuthScriptUseCase(PageUrlParam(webLoadedPageUrl))
        if (result.isFailure) return
        viewModel.eventStyleFlow.value = result.getOrNull() as String
    }
}
