package app.viewmodel.extras

/**
 * [ExtrasBase] that starts with a copy of the given extras.
 *
 * @param [initialExtras] - extras copied into this object.
 */
class ExtrasCopy(initialExtras: ExtrasBase = EmptyExtras) : ExtrasBase() {
    init {
        // Copies the entries once; later changes to either object do not reach the other map.
        extras.putAll(initialExtras.extras)
    }

    /**
     * Returns null both for an absent key and when no value is stored.
     */
    override fun get(key: ExtrasKey): Any? = extras[key]
}
