package banner

import app.config3.ScreensConfigRepository
import app.events.EventStream
import app.events.EventsHandler
import app.text2.TextUiConfig
import app.ui.component.Content
import app.ui.component.Subtitle
import app.ui.component.Title
import com.valvotra.bnpl.screenconfig.api.domain.model.TextConfig
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * Gap filled for `banner/BannerViewModel.kt` (`BannerInteractor`): what the banner's store does outside its state.
 * The banner's content is the screen config of its notification's screen (`title`, `subtitle`), as the app's screens
 * config gives it; the commands sent for the banner's fragment wait in [eventsHandler] until the fragment is bound.
 */
class BannerInteractor @Inject constructor(
    private val screensConfig: ScreensConfigRepository,
) {
    private val pending = Channel<Any?>(Channel.UNLIMITED)
    private val commandChannel = Channel<BannerCommand>(Channel.UNLIMITED)

    val commands: Flow<BannerCommand> = commandChannel.receiveAsFlow()

    val eventsHandler: EventsHandler = object : EventsHandler {
        override suspend fun awaitEvents(): List<Any?> {
            val events = mutableListOf(pending.receive())
            while (true) events += pending.tryReceive().getOrNull() ?: break
            return events
        }

        override fun events() = EventStream(pending.receiveAsFlow())

        override suspend fun handleEvents(events: List<Any?>) {
            events.filterIsInstance<BannerCommand>().forEach { commandChannel.send(it) }
        }
    }

    fun events(): EventStream = eventsHandler.events()

    /** The banner's texts: its screen's title and subtitle, in that order; a screen without them has none. */
    fun loadContent(screenId: String): List<Content> {
        val texts = screensConfig.getScreen(screenId).items.entries
            .filter { it.value is TextConfig }
            .associate { it.key.name to (it.value as TextConfig) }
        return listOfNotNull(
            texts["title"]?.let { Title(TextUiConfig(it.key, it.getText().toString())) },
            texts["subtitle"]?.let { Subtitle(TextUiConfig(it.key, it.getText().toString())) },
        )
    }
}
