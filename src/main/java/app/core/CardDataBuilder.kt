package app.core

import app.ui.state2.ContainerConfig
import com.valvotra.bnpl.data.local.entity.ui.config.modern.ButtonConfig
import com.valvotra.bnpl.screenconfig.api.domain.model.TextConfig

/**
 * For `dordaro/LoadCardOptionsEffect`: the parts of the confirmation dialog's server screen [screenConfig],
 * read from its first state: the texts `title` and `message`, and its buttons in their order (the first the
 * confirming one, the second the cancelling one). [screenId] and [placeholders] are kept as the caller passes them.
 */
class CardDataBuilder(val screenId: String, screenConfig: ContainerConfig, val placeholders: List<Any?>) {
    private val items = screenConfig.states.values.firstOrNull()?.content.orEmpty().mapKeys { it.key.key }
    private val buttons = items.values.filterIsInstance<ButtonConfig>()

    fun title(): TextConfig? = items["title"] as? TextConfig

    fun message(): TextConfig? = items["message"] as? TextConfig

    fun deleteButton(): ButtonConfig? = buttons.getOrNull(0)

    fun cancelButton(): ButtonConfig? = buttons.getOrNull(1)
}
