package app.options

import app.config.ConfigFactory
import com.valvotra.bnpl.data.local.entity.option.OptionGroupType
import com.valvotra.bnpl.data.local.entity.option.OptionSplit
import com.valvotra.bnpl.presentation.module.resultUI.ResultPlaceholderProvider
import com.valvotra.bnpl.screenconfig.api.domain.model.TextConfig
import app.config.ConfigList
import app.text.TextResolver
import app.optionutils.optionCardAlias
import app.optionutils.smallCardAlias
import app.loyalty.OrderDetails
import placeholder.OptionPlaceholderResolver
import app.galvetec.VersionedRef
import app.ui.state2.ContainerConfig

class UniversalOptionScreen(screenConfig: ContainerConfig) : ScreenResolver {

    val screenModel: TextResolver = TextResolver(
        listOf(
            ResultPlaceholderProvider(6),
            OptionPlaceholderResolver(0),
            ResultPlaceholderProvider(8),
        ),
        screenConfig,
    )

    val screenParams: ConfigList = ArrayList<VersionedRef>().let { params ->
        ConfigFactory.forScreen("order_universal_option_screen", 1, params, params)
    }

    fun buildSmallCardsConfig(feature: OptionSplit): ConfigList {
        val smallCardsParams = ArrayList<VersionedRef>()
        // The list starts with every screen-level entry, so card keys are appended after the
        // screen ones and inherit their order.
        screenParams?.let { smallCardsParams.addAll(it.entries) }
        smallCardsParams.add(VersionedRef("smallCard", 1, 1))
        smallCardsParams.add(VersionedRef("optionSmallCard", 1, 2))
        smallCardsParams.add(VersionedRef("format", 1, 1))
        // The same list is passed twice; ConfigFactory.create receives one shared instance for
        // both arguments.
        return ConfigFactory.create(smallCardAlias(feature), 1, smallCardsParams, smallCardsParams)
    }

    /**
     * Builds on screenParams the same way as buildSmallCardsConfig, then adds card, format, the
     * card config name and status entries in that fixed order.
     */
    fun buildMoveOptionsConfig(feature: OptionSplit, orderDetails: OrderDetails): ConfigList {
        val cardSettingsList = ArrayList<VersionedRef>()
        screenParams?.let { cardSettingsList.addAll(it.entries) }
        cardSettingsList.add(VersionedRef("optionCard", 1, 1))
        cardSettingsList.add(VersionedRef("option", 1, 2))
        cardSettingsList.add(VersionedRef("format", 1, 1))
        cardSettingsList.add(VersionedRef(smallCardAlias(feature), 1, 2))
        cardSettingsList.add(VersionedRef("statusCard", 1, 1))
        // Only special options whose group type is MOVE take part in the move config name; an
        // empty filter result still produces a name.
        val specialAlfaOptions = orderDetails.optionsSpecialAlfa.filter {
            it.group == OptionGroupType.MOVE
        }
        return ConfigFactory.create(
            optionCardAlias(feature, specialAlfaOptions), 1, cardSettingsList, cardSettingsList,
        )
    }

    /**
     * textKey is always appended last, at version 1 and 0, after a copy of screenSettings.entries,
     * so screenSettings itself is not modified.
     */
    fun buildTextConfig(screenSettings: ConfigList, textKey: String, vararg params: Any): TextConfig {
        val allParams = ArrayList<VersionedRef>().apply {
            addAll(screenSettings.entries)
            add(VersionedRef(textKey, 1, 0))
        }
        // params are forwarded unchanged to the placeholder providers given to screenModel.
        return screenModel.textConfig(ConfigList(allParams), params.firstOrNull())
    }

    companion object
}
