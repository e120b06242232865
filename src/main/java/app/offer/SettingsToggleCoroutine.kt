package app.offer

internal class SettingsToggleCoroutine(
    private val enabled: Boolean,
    private val store: ProductCardViewModel,
    private val key: String,
) {

    /**
     * When enabled, adds the product key to the favourites and shows the sign-in dialog its answer names; otherwise
     * removes it.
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
