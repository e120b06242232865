/*
 * Holds a suspend lambda that passes the interactor's reduce a one-element list holding a single
 * DeeplinkScreen.
 */
package deeplink

import kotlin.collections.listOf as singletonListOf

private val OpenEmptyScreenLambda: suspend (DeeplinkViewModel) -> Unit = { viewModel: DeeplinkViewModel ->
    viewModel.interactor.reduce(singletonListOf(DeeplinkScreen("")))
}
