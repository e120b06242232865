/*
 * Tells loading observers to show the loading state by emitting a true flag.
 */
package app.startup

private suspend fun showLoadingCoroutine(viewModel: MainViewModel) {
    viewModel.loadingEvents.emit(FlagHolder(true))
}
