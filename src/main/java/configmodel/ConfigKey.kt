package configmodel

/** For app/util/RegistrationTexts.kt: the key of an item of a [ConfigContainer]. */
data class ConfigKey(val name: String, val version: Int)
