package app.startup

import app.ui.util.BaseSuspendAction
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel

// For app/startup/MainViewModel.kt: the startup view model's navigator. Its commands (back,
// screens opened on top of the start) wait in [channel] until the screen that collects the view model's
// flow2 takes them.
class MainStore @Inject constructor() : BaseSuspendAction(8) {

    val channel: Channel<Any> get() = queueConsumer
}

/** What the startup view model's stores are built from: its navigator. */
class MainStoreHolder @Inject constructor(val store: MainStore)
