package banner

import androidx.navigation.NavDirections
import androidx.navigation.fragment.NavHostFragment
import app.config3.ScreensConfigRepository
import app.deeplink.DeeplinkParser
import app.deeplink.DeeplinkResolver
import app.deeplink.PushPayloadHolder
import app.events.EventStream
import app.events.EventsHandler
import app.text2.ContextTextProvider
import app.text2.TextUiConfig
import app.ui.component.ContentSection
import app.ui.component.FirstButton
import app.ui.component.HorizontalButtons
import app.ui.component.HorizontalFirstButton
import app.ui.component.HorizontalSecondButton
import app.ui.component.SecondButton
import app.ui.component.Subtitle
import app.ui.component.Title
import app.ui.component.VerticalButtons
import com.valvotra.bnpl.data.local.entity.ui.config.modern.ButtonConfig
import com.valvotra.bnpl.screenconfig.api.domain.model.TextConfig
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * For `banner/BannerViewModel.kt` (`BannerInteractor`): what the banner's store does outside its state.
 * The banner's content is the screen config of its notification's screen (`title`, `subtitle` and the buttons
 * `firstButton`, `secondButton`, `horizontalFirstButton`, `horizontalSecondButton`), as the app's screens config
 * gives it; the commands sent for the banner's fragment wait in [eventsHandler] until the fragment is bound.
 */
class BannerInteractor @Inject constructor(
    private val screensConfig: ScreensConfigRepository,
    private val configProvider: ContextTextProvider,
    private val deeplinkParser: DeeplinkParser,
    private val deeplinkHolder: PushPayloadHolder,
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

    /** The banner's fragment navigates to [directions] once it is bound. */
    fun navigate(directions: NavDirections) {
        pending.trySend(BannerCommand { NavHostFragment.findNavController(it).navigate(directions) })
    }

    /**
     * A button's deep link, as a stored notification's link opens (`OpenDeeplinkLambda`): the payload waits in the
     * app's deep-link holder for the deep-link screen; a link that waits there already keeps its place and this one
     * is dropped. False when no route of the app takes the link.
     */
    fun openDeeplink(link: String): Boolean {
        val payload = DeeplinkResolver.resolve(deeplinkParser, link) ?: return false
        if (deeplinkHolder.pushPayload == null) {
            deeplinkHolder.pushPayload = payload
            navigate(androidx.navigation.ActionOnlyNavDirections(com.valvotra.bnpl.R.id.to_dashboard_screen))
        }
        return true
    }

    /**
     * The banner's content as `BannerContentBuilder` makes it with this kit: its screen's title and subtitle, in that
     * order, then its visible buttons, the vertical pair and the horizontal pair, each tap going to [processAction].
     * No button gets a loading generator (the builder's `BannerNavigationActions.from` is in no file), so the section
     * is never marked as one that needs deep-link data.
     */
    fun loadContent(screenId: String, processAction: ProcessButtonAction): ContentSection {
        val items = screensConfig.getScreen(screenId).items.entries.associate { it.key.name to it.value }
        val texts = items.filterValues { it is TextConfig }.mapValues { it.value as TextConfig }
        // A button the config marks as not visible is treated exactly like a missing one.
        fun button(name: String) = (items[name] as? ButtonConfig)?.takeIf { it.isVisible }
        val buttons = ButtonConfigs(button("firstButton"), button("secondButton"), button("horizontalFirstButton"),
            button("horizontalSecondButton"), processAction)
        val body = listOfNotNull(
            buttons.takeIf { it.hasEnabledVerticalButton() }?.run { VerticalButtons(
                firstButtonConfig?.let { FirstButton(configProvider.createDefaultButton(it), ButtonClickAction(this, it, 2), null) },
                secondButtonConfig?.let { SecondButton(configProvider.createDefaultButton(it), ButtonClickAction(this, it, 3), null) },
            ) },
            buttons.takeIf { it.hasEnabledHorizontalButton() }?.run { HorizontalButtons(
                horizontalFirstButtonConfig?.let { HorizontalFirstButton(configProvider.createDefaultButton(it), ButtonClickAction(this, it, 4), null) },
                horizontalSecondButtonConfig?.let { HorizontalSecondButton(configProvider.createDefaultButton(it), ButtonClickAction(this, it, 5), null) },
            ) },
        )
        val header = listOfNotNull(
            texts["title"]?.let { Title(TextUiConfig(it.key, it.getText().toString())) },
            texts["subtitle"]?.let { Subtitle(TextUiConfig(it.key, it.getText().toString())) },
        )
        return ContentSection(header, body, false)
    }
}
