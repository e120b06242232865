package deeplink

import app.ui.accessibility.singletonListOf

private val OpenEmptyScreenLambda: suspend (DeeplinkViewModel) -> Unit = { viewModel: DeeplinkViewModel ->
    viewModel.interactor.reduce(singletonListOf(DeeplinkScreen("")))
}
