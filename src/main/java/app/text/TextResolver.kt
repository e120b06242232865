package app.text

import app.config.ConfigList
import app.ui.state2.ContainerConfig
import app.ui.state2.StateConfig
import app.ui.state2.VersionedKey
import com.valvotra.bnpl.data.local.entity.ui.config.modern.ButtonConfig
import com.valvotra.bnpl.data.local.entity.ui.config.modern.ImageConfig
import com.valvotra.bnpl.screenconfig.api.domain.model.TextConfig
import placeholder.NoPlaceholderValue
import placeholder.PlaceholderResolver
import template.TemplateParser

/**
 * For the server-configured result screens (`app/result3/DialogResultScreenFactory.kt`,
 * `PopupResultScreenFactory.kt`): the elements of a server screen's config ([screenConfig]) at a path
 * ([ConfigList]), null where the screen has none. A text's `${key}` placeholders are filled from the first of
 * [providers] that has a value for the key on the given model; a placeholder none of them fills is left empty.
 */
class TextResolver(
    private val providers: List<PlaceholderResolver>,
    private val screenConfig: ContainerConfig,
) {

    fun resolveImage(path: ConfigList): ImageConfig? = find(path) as? ImageConfig

    fun resolveText(path: ConfigList, model: Any?): TextConfig? =
        (find(path) as? TextConfig)?.let { it.copy(text = fill(it.getText(), model)) }

    /**
     * For the order screens' configs (`app/options/`): the text at [path] with its placeholders filled from
     * whichever of [models] a provider takes, a hidden one where the screen has none.
     */
    fun resolveText(path: ConfigList, vararg models: Any?): TextConfig =
        (find(path) as? TextConfig)?.let { it.copy(text = fill(it.getText(), *models)) } ?: TextConfig(text = null, isVisible = false)

    /** For `cg/OrderDetailsBlock`: [resolveText] under the name it calls. */
    fun resolve(path: ConfigList, vararg models: Any?): TextConfig = resolveText(path, *models)

    /** An element the screen may lack: null then, as [resolveText] gives. */
    fun resolveOptionalText(path: ConfigList, model: Any?): TextConfig? = resolveText(path, model)

    fun resolveButton(path: ConfigList): ButtonConfig? = find(path) as? ButtonConfig

    fun resolveSecondaryButton(path: ConfigList): ButtonConfig? = resolveButton(path)

    /** For `app/resultscreen/ResultScreenContent.kt`: the text at [path], a hidden one where the screen has none. */
    fun textConfig(path: ConfigList, model: Any?): TextConfig = resolveText(path, model) ?: TextConfig(text = null, isVisible = false)

    /** The button at [path] with its text filled from [model], a hidden one where the screen has none. */
    fun buttonConfig(path: ConfigList, model: Any?): ButtonConfig =
        resolveButton(path)?.let { it.copy(text = fill(it.getText(), model)) } ?: ButtonConfig(text = null, isVisible = false)

    /** The image at [path], one without a picture where the screen has none. */
    @Suppress("UNUSED_PARAMETER")
    fun imageConfig(path: ConfigList, model: Any?): ImageConfig = resolveImage(path) ?: ImageConfig()

    /** Walks [path] from the screen: a state of the current container, a container of the current state, an item. */
    private fun find(path: ConfigList): Any? {
        var container: ContainerConfig? = screenConfig
        var state: StateConfig? = null
        for (ref in path.entries) {
            when (ref.kind) {
                2 -> state = container?.states?.get(ref.value)
                1 -> {
                    container = state?.content?.get(VersionedKey(ref.value, ref.version)) as? ContainerConfig
                    state = null
                }
                else -> return state?.content?.get(VersionedKey(ref.value, ref.version))
            }
        }
        return null
    }

    private fun fill(text: CharSequence?, vararg models: Any?): CharSequence? {
        val template = text?.let { TemplateParser.parse(it.toString())?.first } ?: return text
        val values = template.placeholders.map { placeholder ->
            providers.asSequence().flatMap { p -> models.asSequence().map { p.resolve(it, placeholder.key) } }
                .firstOrNull { it !== NoPlaceholderValue.INSTANCE }?.toString().orEmpty()
        }
        return template.template.format(*values.toTypedArray())
    }
}

/**
 * For `cg/OrderDetailsBlock` (a paid fine's texts): the text drops the colour its config gives and takes the
 * default on-surface colour.
 */
fun TextConfig.applyDefaultWithOnSurfaceColorId() {
    textColor = null
    defaultTextColor = com.valvotra.bnpl.R.color.on_surface
}
