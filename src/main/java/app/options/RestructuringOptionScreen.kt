package app.options

import app.config.ConfigFactory
import com.valvotra.bnpl.presentation.module.resultUI.ResultPlaceholderProvider
import app.config.ConfigList
import app.text.TextResolver
import placeholder.OptionPlaceholderResolver
import app.galvetec.VersionedRef
import app.ui.state2.ContainerConfig

class RestructuringOptionScreen(screenConfig: ContainerConfig) : ScreenResolver {

    val screenModel: TextResolver = TextResolver(
        listOf(
            ResultPlaceholderProvider(6),
            OptionPlaceholderResolver(0),
        ),
        screenConfig,
    )

    val screenParams: ConfigList

    val optionCardParams: ConfigList

    val statusCardParams: ConfigList

    init {
        val screenKeys = ArrayList<VersionedRef>()
        // screenKeys is passed to create and then copied, so screenParams is built from the list
        // before any card keys are added.
        screenParams = ConfigFactory.forScreen("order_restructuring_option_screen", 1, screenKeys, screenKeys)
        // Each level copies the previous one: optionCardParams holds the screen keys plus two, and
        // statusCardParams holds those plus two more.
        val optionCardKeys = ArrayList(screenKeys)
        optionCardKeys.add(VersionedRef("optionCard", 1, 1))
        optionCardKeys.add(VersionedRef("default", 1, 2))
        optionCardParams = ConfigList(optionCardKeys)
        val statusCardKeys = ArrayList(optionCardKeys)
        statusCardKeys.add(VersionedRef("statusCard", 1, 1))
        statusCardKeys.add(VersionedRef("optionAvailable", 1, 2))
        statusCardParams = ConfigList(statusCardKeys)
    }

    companion object
}
