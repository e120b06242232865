package app.options

import app.config.ConfigFactory
import app.galvetec.VersionedRef as FormatDescriptor
import app.config.ConfigList
import app.loyalty.OrderDetails as Order
import app.optionutils.optionCardAlias
import app.optionutils.smallCardAlias
import placeholder.OptionPlaceholderResolver
import placeholder.PlaceholderResolver
import app.ui.state2.ContainerConfig as DiscountResolver
import app.text.TextResolver as ScreenTextResolver
import com.valvotra.bnpl.data.local.entity.option.OptionGroupType
import com.valvotra.bnpl.data.local.entity.option.OptionSpecialAlfa
import com.valvotra.bnpl.presentation.module.resultUI.ResultPlaceholderProvider
import com.valvotra.bnpl.screenconfig.api.domain.model.TextConfig

class MoveScreenConfig(screenConfig: DiscountResolver) : ScreenResolver {

    /**
     * Placeholders are resolved by these providers in list order.
     */
    val textResolver = ScreenTextResolver(
        listOf<PlaceholderResolver>(
            ResultPlaceholderProvider(6),
            OptionPlaceholderResolver(0),
            ResultPlaceholderProvider(8),
        ),
        screenConfig,
    )

    val layout = ArrayList<FormatDescriptor>().let {
        ConfigFactory.forScreen("order_move_screen", 1, it, it)
    }

    /**
     * Adds the small-card path to the base screen descriptors; a null base layout gives just the
     * three new entries.
     */
    fun createSmallCardLayout(alfa: OptionSpecialAlfa): ConfigList? {
        val list = ArrayList<FormatDescriptor>()
        val base = layout
        if (base != null) {
            list.addAll(base.entries)
        }
        list.add(FormatDescriptor("smallCard", 1, 1))
        list.add(FormatDescriptor("optionSmallCard", 1, 2))
        list.add(FormatDescriptor("format", 1, 1))
        // The result key depends on the option variant.
        return ConfigFactory.create(smallCardAlias(alfa), 1, list, list)
    }

    /**
     * Order matters: the path goes from option card through the variant's small card to the status
     * card.
     */
    fun createOptionCardLayout(alfa: OptionSpecialAlfa, order: Order): ConfigList? {
        val list = ArrayList<FormatDescriptor>()
        val base = layout
        if (base != null) {
            list.addAll(base.entries)
        }
        list.add(FormatDescriptor("optionCard", 1, 1))
        list.add(FormatDescriptor("option", 1, 2))
        list.add(FormatDescriptor("format", 1, 1))
        list.add(FormatDescriptor(smallCardAlias(alfa), 1, 2))
        list.add(FormatDescriptor("statusCard", 1, 1))
        // Only MOVE group options go into the key.
        val moveOptions = order.optionsSpecialAlfa.filter {
            it.group == OptionGroupType.MOVE
        }
        return ConfigFactory.create(optionCardAlias(alfa, moveOptions), 1, list, list)
    }

    /**
     * Appends the key as a final descriptor and resolves the text with the given args filling its
     * placeholders.
     */
    fun formatText(base: ConfigList, key: String, vararg args: Any?): TextConfig {
        val list = ArrayList<FormatDescriptor>()
        list.addAll(base.entries)
        list.add(FormatDescriptor(key, 1, 0))
        return textResolver.textConfig(ConfigList(list), args.firstOrNull())
    }

    companion object
}
