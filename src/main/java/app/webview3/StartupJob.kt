package app.webview3

import navigation.DialogRequest

class StartupJob(private val viewModel: WebViewModel) {
    suspend fun run() {
        // This runs after the session reset in StateCollector; the argument is a resource id.
        viewModel.router.executeCommands(listOf(DialogRequest(2131362737)))
    }
}
