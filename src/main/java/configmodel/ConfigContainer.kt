package configmodel

/**
 * For app/util/RegistrationTexts.kt (loadRegistrationTexts): one container of a screen's config, with
 * its named child containers and its items (containers or texts) keyed by name and version.
 */
class ConfigContainer(
    val children: Map<String, ConfigContainer>,
    val items: Map<ConfigKey, Any>,
)
