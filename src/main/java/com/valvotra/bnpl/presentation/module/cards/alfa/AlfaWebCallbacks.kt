package com.valvotra.bnpl.presentation.module.cards.alfa

import web.WebViewState

/** For `AlfaFragment`: what the partner bank's page asks of the screen (through `AlfaJsWebEventProcessor`). */
interface AlfaWebCallbacks {
    fun attachCard()

    fun detachCard()

    fun retry()

    fun close()

    fun updateState(block: (WebViewState) -> WebViewState)
}
