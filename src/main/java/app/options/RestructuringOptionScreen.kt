package app.options

import builder.ConfigFactory
import com.valvotra.bnpl.presentation.module.resultUI.ResultPlaceholderProvider
import components.arrayListOfAll
import config.ConfigList
import core.TextResolver
import placeholder.OptionPlaceholderResolver
import app.galvetec.VersionedRef
import app.ui.state2.ContainerConfig

internal class RestructuringOptionScreen(screenConfig: ContainerConfig) : OptionScreen {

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
        screenParams = ConfigFactory.create("order_restructuring_option_screen", 1, screenKeys, screenKeys)
        // Each level copies the previous one: optionCardParams holds the screen keys plus two, and
        // statusCardParams holds those plus two more.
        val optionCardKeys = arrayListOfAll(screenKeys)
        optionCardKeys.add(VersionedRef("optionCard", 1, 1))
        optionCardKeys.add(VersionedRef("default", 1, 2))
        optionCardParams = ConfigList(optionCardKeys)
        val statusCardKeys = arrayListOfAll(optionCardKeys)
        statusCardKeys.add(VersionedRef("statusCard", 1, 1))
        statusCardKeys.add(VersionedRef("optionAvailable", 1, 2))
        statusCardParams = ConfigList(statusCardKeys)
    }

    companion object
}
