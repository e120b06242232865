package app.bio

import app.config3.ScreensConfigRepository
import app.environment.EnvironmentHolder
import app.ui.state2.ContainerConfig
import app.ui.state2.StateConfig
import app.ui.state2.StateItem
import app.ui.state2.VersionedKey
import configmodel.ConfigContainer
import javax.inject.Inject

/**
 * For `faq.FaqViewModel`: a screen's config by its name, from the screens-config file that the app loads
 * at its start ([ScreensConfigRepository]), as containers whose states hold texts, buttons and nested containers: a
 * container's children are its states, a child's items that state's content.
 */
class ConfigProvider @Inject constructor(
    private val screens: ScreensConfigRepository,
    private val environmentHolder: EnvironmentHolder,
) {

    /** Read once the app's first config load is done (a screen opened by a link at a cold start is made before it). */
    suspend fun loadConfig(name: String): ContainerConfig {
        environmentHolder.awaitFirstLoad()
        return container(name, 1, screens.getScreen(name))
    }

    private fun container(key: String, version: Int, config: ConfigContainer): ContainerConfig =
        ContainerConfig(key, version, key, config.children.mapValues { (state, child) ->
            StateConfig(state, child.items.entries.associate { (itemKey, item) ->
                VersionedKey(itemKey.name, itemKey.version) to
                    (item as? StateItem ?: container(itemKey.name, itemKey.version, item as ConfigContainer)) as StateItem
            })
        })
}
