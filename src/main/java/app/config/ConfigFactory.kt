package app.config

import app.galvetec.VersionedRef

/**
 * For `app.faq.SelectQuestion` and `SelectQuestionItem`'s `toString`: appends [value] and [suffix] to
 * [builder] and returns its text.
 */
object ConfigFactory {
    @JvmStatic
    fun appendValue(value: Int, suffix: String, builder: StringBuilder): String =
        builder.append(value).append(suffix).toString()

    /**
     * For the server-configured result screens (`app/result3/DialogResultScreenFactory.kt`,
     * `PopupResultScreenFactory.kt`): the path of the element [key] (a component of [version]) under [path], the states
     * and containers that lead to it from the screen. Every caller passes its path twice; the second is not read.
     */
    @JvmStatic
    fun create(key: String, version: Int, path: List<VersionedRef>, @Suppress("UNUSED_PARAMETER") parents: List<VersionedRef>): ConfigList =
        ConfigList(path + VersionedRef(key, version, 0))

    /**
     * For `app/resultscreen/ResultScreenContent.kt`: the path of the state [name] (of [version]) of the
     * current container under [path]; the screen's content lies under it.
     */
    @JvmStatic
    fun forScreen(name: String, version: Int, path: List<VersionedRef>, @Suppress("UNUSED_PARAMETER") parents: List<VersionedRef>): ConfigList =
        ConfigList(path + VersionedRef(name, version, 2))

    /**
     * For `cg/OrderDetailsResolverImpl`: as [forScreen], and the state is also appended to [keys], the base
     * keys that the resolver then copies into each of its lists of keys.
     */
    @JvmStatic
    fun appendScreenKey(name: String, version: Int, path: List<VersionedRef>, keys: MutableList<VersionedRef>): ConfigList =
        forScreen(name, version, path, keys).also { keys.add(it.entries.last()) }

    /** For `app/resultscreen/ResultScreenContent.kt`: the element [key] under [path], as [create] gives. */
    @JvmStatic
    fun forKey(key: String, version: Int, path: List<VersionedRef>, parents: List<VersionedRef>): ConfigList =
        create(key, version, path, parents)
}
