package app.topappbar

import app.state.holder.Disposable

/**
 * For `app.chat.ChatSnackbarAction` (kind 0): an event of a screen's top app bar, carried as a UI event
 * in a `StateHolder`; the chat screen leaves on it as on a back press.
 */
interface TopAppBarEvent : Disposable
