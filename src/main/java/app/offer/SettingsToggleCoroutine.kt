package app.offer

class SettingsToggleCoroutine(
    private val enabled: Boolean,
    private val store: ProductCardViewModel,
    private val key: String,
) {

    /**
     * When enabled, resolves the value for key and applies it; otherwise only tracks key.
     */
    suspend fun run() {

        if (enabled) {
            
            val alt = store.eventSource.resolve(key)

            applyMode(store, alt)

        } else {
            store.navigator.track(key)
        }
        
    }
}
