package app.options

import app.config.ConfigFactory
import app.galvetec.VersionedRef
import app.config.ConfigList
import app.loyalty.OrderDetails
import app.optionutils.optionStatusName
import app.optionutils.optionVariant
import placeholder.OptionPlaceholderResolver
import placeholder.PlaceholderResolver
import app.ui.state2.ContainerConfig
import app.text.TextResolver
import com.valvotra.bnpl.data.local.entity.option.OptionGroupType
import com.valvotra.bnpl.data.local.entity.option.OptionSpecialAlfa
import com.valvotra.bnpl.presentation.module.resultUI.ResultPlaceholderProvider
import com.valvotra.bnpl.screenconfig.api.domain.model.TextConfig

class MoveScreenConfig(config: ContainerConfig) : ScreenResolver {

    /**
     * Placeholders are resolved by these providers in list order.
     */
    val textResolver = TextResolver(
        listOf<PlaceholderResolver>(
            ResultPlaceholderProvider(6),
            OptionPlaceholderResolver(0),
            ResultPlaceholderProvider(8),
        ),
        config,
    )

    val layout = ArrayList<VersionedRef>().let {
        ConfigFactory.create("order_move_screen", 1, it, it)
    }

    /**
     * Adds the small-card path to the base screen descriptors; a null base layout gives just the
     * three new entries.
     */
    fun createSmallCardLayout(alfa: OptionSpecialAlfa): ConfigList? {
        val list = ArrayList<VersionedRef>()
        val base = layout
        if (base != null) {
            list.addAll(base.entries)
        }
        list.add(VersionedRef("smallCard", 1, 1))
        list.add(VersionedRef("optionSmallCard", 1, 2))
        list.add(VersionedRef("format", 1, 1))
        // The result key depends on the option variant.
        return ConfigFactory.create(optionVariant(alfa), 1, list, list)
    }

    /**
     * Order matters: the path goes from option card through the variant's small card to the status
     * card.
     */
    fun createOptionCardLayout(alfa: OptionSpecialAlfa, order: OrderDetails): ConfigList? {
        val list = ArrayList<VersionedRef>()
        val base = layout
        if (base != null) {
            list.addAll(base.entries)
        }
        list.add(VersionedRef("optionCard", 1, 1))
        list.add(VersionedRef("option", 1, 2))
        list.add(VersionedRef("format", 1, 1))
        list.add(VersionedRef(optionVariant(alfa), 1, 2))
        list.add(VersionedRef("statusCard", 1, 1))
        // Only MOVE group options go into the key; each option must be an OptionSpecialAlfa or the
        // cast throws.
        val moveOptions = (order.optionsSpecialAlfa as Iterable<*>).filter {
            (it as OptionSpecialAlfa).group == OptionGroupType.MOVE
        }
        return ConfigFactory.create(optionStatusName(alfa, moveOptions), 1, list, list)
    }

    /**
     * Appends the key as a final descriptor and resolves the text with the given args filling its
     * placeholders.
     */
    fun formatText(base: ConfigList, key: String, vararg args: Any?): TextConfig {
        val list = ArrayList<VersionedRef>()
        list.addAll(base.entries)
        list.add(VersionedRef(key, 1, 0))
        return textResolver.resolveText(ConfigList(list), *args)
    }

    companion object
}
